/*
 * Stores a new iconStoragePath on the stickers_pack row with the given id;
 * StickerPackDaoImpl.updatePackIconPath runs it in a write transaction.
 */
package app.sticker.data;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class UpdatePackIconQuery implements Function1 {
    public final String iconStoragePath;
    public final String id;

    public UpdatePackIconQuery(String iconStoragePath, String id) {
        this.iconStoragePath = iconStoragePath;
        this.id = id;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object connection) {
        SQLiteStatement statement = ((SQLiteConnection) connection).prepare("UPDATE stickers_pack SET iconStoragePath = ? WHERE id =?");
        Unit unit;
        try {
            statement.bindText(1, this.iconStoragePath);
            String id = this.id;
            // A null id binds NULL, which `id = ?` never matches, so no row changes.
            if (id == null) {
                statement.bindNull(2);
            } else {
                statement.bindText(2, id);
            }
            // step runs the UPDATE once; matching zero rows is not an error, and Unit is returned
            // either way.
            statement.step();
            unit = Unit.INSTANCE;
        } catch (Throwable error) {
            statement.close();
            throw error;
        }
        statement.close();
        return unit;
    }
}
