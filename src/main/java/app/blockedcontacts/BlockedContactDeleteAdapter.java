/*
 * Binds a BlockedContactJid's jid into Room's delete statement, so the blocked_contacts row with
 * that contact_jid is removed. A null jid binds NULL, which the equality never matches, so nothing
 * is deleted.
 */
package app.blockedcontacts;

import contacts.BlockedContactJid;

import androidx.room.EntityDeleteOrUpdateAdapter;

import androidx.sqlite.SQLiteStatement;

public final class BlockedContactDeleteAdapter extends EntityDeleteOrUpdateAdapter {
    @Override
    public final void bind(SQLiteStatement statement, Object entity) {
        String jid = ((BlockedContactJid) entity).getJid();
        if (jid == null) {
            statement.bindNull(1);
        } else {
            statement.bindText(1, jid);
        }
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `blocked_contacts` WHERE `contact_jid` = ?";
    }
}
