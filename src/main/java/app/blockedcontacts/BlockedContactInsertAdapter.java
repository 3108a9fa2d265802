/*
 * Binds a BlockedContactJid's jid as the only value of Room's insert into blocked_contacts.
 * Because of OR IGNORE, a row that would break a table constraint is skipped instead of failing
 * the insert.
 */
package app.blockedcontacts;

import contacts.BlockedContactJid;

import androidx.room.EntityInsertAdapter;

import androidx.sqlite.SQLiteStatement;

public final class BlockedContactInsertAdapter extends EntityInsertAdapter {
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
        return "INSERT OR IGNORE INTO `blocked_contacts` (`contact_jid`) VALUES (?)";
    }
}
