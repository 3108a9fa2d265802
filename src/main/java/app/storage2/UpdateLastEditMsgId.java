/*
 * Repoints rows in edit_messages_ids: every row whose lastEditMsgId equals the old id gets the new
 * id, as a write function run on a Room connection.
 */
package app.storage2;

import kotlin.jvm.functions.Function1;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

public final class UpdateLastEditMsgId implements Function1 {
  public final String lastEditMsgId;
  /**
   * This id is matched against lastEditMsgId, not editMsgId, so all rows holding it change at
   * once. With old "a" and new "b", each row holding "a" ends up holding "b".
   */
  public final String oldEditMessageId;

  public UpdateLastEditMsgId(String lastEditMsgId, String oldEditMessageId) {
    this.lastEditMsgId = lastEditMsgId;
    this.oldEditMessageId = oldEditMessageId;
  }

  @Override
  public final Object invoke(Object _connection) {
    try {
      SQLiteStatement statement = ((SQLiteConnection) _connection).prepare("UPDATE edit_messages_ids SET lastEditMsgId=? WHERE lastEditMsgId = ?");
      String lastEditMsgId = this.lastEditMsgId;
      String oldEditMessageId = this.oldEditMessageId;
      try {
        if (lastEditMsgId == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, lastEditMsgId);
        }
        // A null old id binds NULL, and the WHERE clause then matches no row, so the update
        // changes nothing.
        if (oldEditMessageId == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, oldEditMessageId);
        }
        statement.step();
      } finally {
        statement.close();
      }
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
