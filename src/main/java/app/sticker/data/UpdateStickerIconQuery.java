/*
 * Stores a new iconStoragePath on the stickers row with the given id, for
 * StickerPackDaoImpl.updateSticker.
 */
package app.sticker.data;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class UpdateStickerIconQuery implements Function1 {
    public final String iconStoragePath;
    public final String id;

    public UpdateStickerIconQuery(String iconStoragePath, String id) {
        this.iconStoragePath = iconStoragePath;
        this.id = id;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object connection) {
        SQLiteStatement statement = ((SQLiteConnection) connection).prepare("UPDATE stickers SET iconStoragePath = ? WHERE id =?");
        Unit unit;
        try {
            String path = this.iconStoragePath;
            // Both values are null-checked, so a null path sets the column to NULL, while a null
            // id matches no row.
            if (path == null) {
                statement.bindNull(1);
            } else {
                statement.bindText(1, path);
            }
            String id = this.id;
            if (id == null) {
                statement.bindNull(2);
            } else {
                statement.bindText(2, id);
            }
            // No matching row is not an error: step finishes and Unit is returned.
            statement.step();
            unit = Unit.INSTANCE;
        } catch (Throwable error) {
            // Closed here before rethrowing and after success below, so the statement is released
            // once on either path.
            statement.close();
            throw error;
        }
        statement.close();
        return unit;
    }
}
