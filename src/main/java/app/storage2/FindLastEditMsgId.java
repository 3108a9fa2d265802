/*
 * Looks up the lastEditMsgId stored for one editMsgId in edit_messages_ids, as a read function run
 * on a Room connection.
 */
package app.storage2;

import kotlin.jvm.functions.Function1;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

public final class FindLastEditMsgId implements Function1 {
  public final String editMsgId;

  public FindLastEditMsgId(String editMsgId) {
    this.editMsgId = editMsgId;
  }

  @Override
  public final Object invoke(Object _connection) {
    try {
      SQLiteStatement statement = ((SQLiteConnection) _connection).prepare("SELECT lastEditMsgId FROM edit_messages_ids where editMsgId = ?");
      String editMsgId = this.editMsgId;
      try {
        // A null key binds NULL. Since "= NULL" never matches in SQL, such a lookup always returns
        // null.
        if (editMsgId == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, editMsgId);
        }
        // Only the first row is read; both no row and a NULL column give null.
        return statement.step() && !statement.isNull(0) ? statement.getText(0) : null;
      } finally {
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
