/*
 * Writes a list of favorite stickers through the DAO's insert adapter, within the single
 * transaction that insertStickers opens.
 */
package app.sticker.data;

import androidx.sqlite.SQLiteConnection;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class InsertFavoriteStickersTransaction implements Function1 {
    public final FavoriteStickerDaoImpl dao;
    public final List stickers;

    public InsertFavoriteStickersTransaction(FavoriteStickerDaoImpl favoriteStickerDaoImpl, List list) {
        this.dao = favoriteStickerDaoImpl;
        this.stickers = list;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object connection) {
        // Each element is bound and inserted in turn; an empty list writes nothing.
        this.dao.insertAdapter.insert((SQLiteConnection) connection, this.stickers);
        return Unit.INSTANCE;
    }
}
