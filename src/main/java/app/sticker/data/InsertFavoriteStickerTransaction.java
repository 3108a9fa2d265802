/*
 * Writes one favorite sticker through the DAO's shared insert adapter when given a connection;
 * FavoriteStickerDaoImpl.insertSticker runs it inside a transaction.
 */
package app.sticker.data;

import androidx.sqlite.SQLiteConnection;
import app.sticker2.FavoriteSticker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class InsertFavoriteStickerTransaction implements Function1 {
    public final FavoriteStickerDaoImpl dao;
    public final FavoriteSticker sticker;

    public InsertFavoriteStickerTransaction(FavoriteStickerDaoImpl favoriteStickerDaoImpl, FavoriteSticker favoriteSticker) {
        this.dao = favoriteStickerDaoImpl;
        this.sticker = favoriteSticker;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object connection) {
        // Going through dao keeps a single adapter instance per DAO; a row with the same key is
        // replaced.
        this.dao.insertAdapter.insert((SQLiteConnection) connection, this.sticker);
        return Unit.INSTANCE;
    }
}
