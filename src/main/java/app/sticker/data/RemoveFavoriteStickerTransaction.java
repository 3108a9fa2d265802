/*
 * Deletes one favorite sticker through the DAO's delete adapter when removeSticker runs it inside
 * a transaction.
 */
package app.sticker.data;

import androidx.sqlite.SQLiteConnection;
import app.sticker2.FavoriteSticker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RemoveFavoriteStickerTransaction implements Function1 {
    public final FavoriteStickerDaoImpl dao;
    public final FavoriteSticker sticker;

    public RemoveFavoriteStickerTransaction(FavoriteStickerDaoImpl favoriteStickerDaoImpl, FavoriteSticker favoriteSticker) {
        this.dao = favoriteStickerDaoImpl;
        this.sticker = favoriteSticker;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object connection) {
        // Only the sticker's stickerUrl decides the row; the other fields of the passed object are
        // ignored, and the deleted-row count is dropped.
        this.dao.deleteAdapter.handle((SQLiteConnection) connection, this.sticker);
        return Unit.INSTANCE;
    }
}
