/*
 * Sets endId on the channel_archive rows whose channel_jid matches, leaving the other columns
 * unchanged.
 */
package verification.store;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.jvm.functions.Function1;

public final class UpdateEndIdTransaction implements Function1 {

    public final String endId;
    public final String channelJid;

    public UpdateEndIdTransaction(String endId, String channelJid) {
        this.endId = endId;
        this.channelJid = channelJid;
    }

    @Override
    public final Object invoke(Object connection) {
        var sqConn = (SQLiteConnection) connection;
        SQLiteStatement statement = sqConn.prepare("UPDATE channel_archive SET endId=? WHERE channel_jid = ?");
        try {
            // Placeholder 1 is the new endId and placeholder 2 is the jid, matching the order of
            // the ? marks; a null endId sets the column to NULL.
            if (endId == null) {
                statement.bindNull(1);
            } else {
                statement.bindText(1, endId);
            }
            // A null jid matches no row, so the update then changes nothing.
            if (channelJid == null) {
                statement.bindNull(2);
            } else {
                statement.bindText(2, channelJid);
            }
            // Rows are only updated, never inserted: if none match, step finishes with no change
            // and no error.
            statement.step();
            return null;
        } finally {
            statement.close();
        }
    }
}
