/*
 * Sets name and packName on the favorite_sticker row whose stickerUrl matches, for
 * FavoriteStickerDaoImpl.updateNameAndPackName. invoke binds the three values in placeholder
 * order, steps once and returns Unit.
 */
package app.sticker.data;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class UpdateNameAndPackNameQuery implements Function1 {
    public final String name;
    public final String packName;
    public final String stickerUrl;

    /**
     * Constructor order is (name, packName, stickerUrl), matching placeholders 1 to 3, which
     * differs from the DAO method's (stickerUrl, name, packName).
     */
    public UpdateNameAndPackNameQuery(String name, String packName, String stickerUrl) {
        this.name = name;
        this.packName = packName;
        this.stickerUrl = stickerUrl;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object connection) {
        SQLiteStatement statement = ((SQLiteConnection) connection).prepare("UPDATE favorite_sticker SET name = ?, packName = ? WHERE stickerUrl = ?");
        Unit unit;
        try {
            String name = this.name;
            // A null name or packName is written as NULL, while a null stickerUrl matches no row,
            // so the update then changes nothing.
            if (name == null) {
                statement.bindNull(1);
            } else {
                statement.bindText(1, name);
            }
            String packName = this.packName;
            if (packName == null) {
                statement.bindNull(2);
            } else {
                statement.bindText(2, packName);
            }
            String stickerUrl = this.stickerUrl;
            if (stickerUrl == null) {
                statement.bindNull(3);
            } else {
                statement.bindText(3, stickerUrl);
            }
            statement.step();
            unit = Unit.INSTANCE;
        } catch (Throwable error) {
            // The statement is closed here before rethrowing and again after success below, so
            // each path closes it exactly once.
            statement.close();
            throw error;
        }
        statement.close();
        return unit;
    }
}
