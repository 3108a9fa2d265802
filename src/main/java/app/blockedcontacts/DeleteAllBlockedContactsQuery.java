/*
 * Given a SQLite connection, removes every row of blocked_contacts with a single step of the
 * prepared statement, then returns Unit.
 */
package app.blockedcontacts;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

public final class DeleteAllBlockedContactsQuery implements Function1 {
    @Override
    public final Object invoke(Object arg) {
        try {
            SQLiteStatement statement = ((SQLiteConnection) arg).prepare("delete from blocked_contacts");
            try {
                statement.step();
                return Unit.INSTANCE;
            } finally {
                // Closing in finally frees the statement whether step succeeds or throws; an error
                // then leaves through the catch below.
                statement.close();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable unchanged, checked ones included.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
