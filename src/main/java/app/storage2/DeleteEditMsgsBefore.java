/*
 * Deletes every edit_messages_ids row whose msgTime is strictly below a cutoff, as a function the
 * DAO passes to a blocking Room call.
 */
package app.storage2;

import kotlin.jvm.functions.Function1;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

public final class DeleteEditMsgsBefore implements Function1 {
    /**
     * The cutoff is bound as the single query argument, and rows equal to it are kept. With 1000,
     * a row at 999 is deleted and one at 1000 stays.
     */
    public final long msgTime;

    public DeleteEditMsgsBefore(long msgTime) {
        this.msgTime = msgTime;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object _connection) {
        try {
            long msgTime = this.msgTime;
            SQLiteStatement statement = ((SQLiteConnection) _connection).prepare("delete from edit_messages_ids where msgTime < ?");
            try {
                statement.bindLong(1, msgTime);
                statement.step();
            } finally {
                statement.close();
            }
            // Returns null rather than a value, since the DAO's setExpiry ignores the result.
            return null;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
