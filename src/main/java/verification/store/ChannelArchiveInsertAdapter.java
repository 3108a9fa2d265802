/*
 * Supplies Room's insert adapter with the INSERT OR REPLACE statement for channel_archive and
 * binds an entity's three text fields to it.
 */
package verification.store;

import app.cache2.ChannelArchiveEntity;
import androidx.sqlite.SQLiteStatement;
import androidx.room.EntityInsertAdapter;

public final class ChannelArchiveInsertAdapter extends EntityInsertAdapter {

    @Override
    public final void bind(SQLiteStatement sq, Object v) {
        ChannelArchiveEntity entity = (ChannelArchiveEntity) v;
        // Placeholders are 1-based and follow the column order in createQuery (channel_jid,
        // startId, endId); each null field binds SQL NULL instead of text.
        if (entity.getChannelJid() == null) {
            sq.bindNull(1);
        } else {
            sq.bindText(1, entity.getChannelJid());
        }
        if (entity.getStartId() == null) {
            sq.bindNull(2);
        } else {
            sq.bindText(2, entity.getStartId());
        }
        if (entity.getEndId() == null) {
            sq.bindNull(3);
        } else {
            sq.bindText(3, entity.getEndId());
        }
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `channel_archive` (`channel_jid`,`startId`,`endId`) VALUES (?,?,?)";
    }
}
