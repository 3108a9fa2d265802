/*
 * Deletes the channel_archive rows whose channel_jid equals the stored jid.
 */
package verification.store;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.jvm.functions.Function1;

public final class DeleteArchiveByJidTransaction implements Function1 {

    public final String jid;

    public DeleteArchiveByJidTransaction(String jid) {
        this.jid = jid;
    }

    @Override
    public final Object invoke(Object connection) {
        SQLiteStatement statement = ((SQLiteConnection) connection).prepare("delete from channel_archive where channel_jid = ?");
        try {
            // A null jid binds SQL NULL, and because NULL = NULL is not true in SQL, nothing is
            // deleted in that case.
            if (jid == null) {
                statement.bindNull(1);
            } else {
                statement.bindText(1, jid);
            }
            statement.step();
            // Returns null as the result, which the blocking caller discards.
            return null;
        } finally {
            statement.close();
        }
    }
}
