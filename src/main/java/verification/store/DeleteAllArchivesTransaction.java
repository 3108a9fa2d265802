/*
 * Deletes every row of channel_archive on the connection Room passes in, then returns Unit for the
 * suspending caller.
 */
package verification.store;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DeleteAllArchivesTransaction implements Function1 {

    @Override
    public final Object invoke(Object connection) {
        SQLiteStatement stmt = ((SQLiteConnection) connection).prepare("DELETE FROM channel_archive");
        try {
            stmt.step();
            return Unit.INSTANCE;
        } finally {
            // Closing the statement in finally releases it even when step throws.
            stmt.close();
        }
    }

}
