/*
 * Wraps an unconditional delete of every row in edit_messages_ids as a function on a SQLite
 * connection, which the DAO runs through Room's suspending helper.
 */
package app.storage2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

public final class DeleteAllEditMsgs implements Function1 {
  public DeleteAllEditMsgs() {
  }

  @Override
  public final Object invoke(Object _connection) {
    try {
      SQLiteStatement statement = ((SQLiteConnection) _connection).prepare("DELETE FROM edit_messages_ids");
      try {
        statement.step();
        return Unit.INSTANCE;
      } finally {
        // Closing in finally releases the prepared statement even when step fails; the failure
        // then reaches the catch and is rethrown unchanged.
        statement.close();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  // Rethrows any throwable, checked ones included, without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
