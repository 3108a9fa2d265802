/*
 * Empties the favorite_sticker table with a single DELETE run on the connection it is handed, and
 * returns Unit; removeAllStickers runs it as a write.
 */
package app.sticker.data;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DeleteAllFavoriteStickersQuery implements Function1 {
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object connection) {
        SQLiteStatement statement = ((SQLiteConnection) connection).prepare("DELETE FROM favorite_sticker");
        try {
            statement.step();
            return Unit.INSTANCE;
        } finally {
            // Runs even when step throws, so the prepared statement is released on every path.
            statement.close();
        }
    }
}
