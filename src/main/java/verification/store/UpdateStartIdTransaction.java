/*
 * Sets startId on the channel_archive rows whose channel_jid matches, leaving the other columns
 * unchanged.
 */
package verification.store;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.jvm.functions.Function1;

public final class UpdateStartIdTransaction implements Function1 {

    public final String startId;

    public final String channelJid;

    public UpdateStartIdTransaction(String startId, String channelJid) {
        this.startId = startId;
        this.channelJid = channelJid;
    }

    @Override
    public final Object invoke(Object conn) {
        var sqc = (SQLiteConnection) conn;
        SQLiteStatement stmt = sqc.prepare("UPDATE channel_archive SET startId=? WHERE channel_jid = ?");
        try {
            // Placeholder 1 is the new startId and placeholder 2 is the jid, in the order of the ?
            // marks; a null startId sets the column to NULL.
            if (startId == null) {
                stmt.bindNull(1);
            } else {
                stmt.bindText(1, startId);
            }
            // A null jid binds SQL NULL, which matches no row, so nothing is updated.
            if (channelJid == null) {
                stmt.bindNull(2);
            } else {
                stmt.bindText(2, channelJid);
            }
            // If no row has this jid, step changes nothing and no row is inserted.
            stmt.step();
            return null;
        } finally {
            stmt.close();
        }
    }
}
