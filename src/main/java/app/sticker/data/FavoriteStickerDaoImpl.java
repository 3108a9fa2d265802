package app.sticker.data;

import app.sticker2.FavoriteSticker;
import com.data.local.VelvilixDatabase_Impl;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

// Every call runs through L3.b_2.d: reads pass (true, false), writes pass (false, true).
public final class FavoriteStickerDaoImpl implements StickerDao {
    /**
     * Every query and transaction from this DAO uses this database.
     */
    public final VelvilixDatabase_Impl database;
    public final FavoriteStickerInsertAdapter insertAdapter;
    public final FavoriteStickerDeleteAdapter deleteAdapter;

    public FavoriteStickerDaoImpl(VelvilixDatabase_Impl database) {
        this.database = database;
        this.insertAdapter = new FavoriteStickerInsertAdapter();
        this.deleteAdapter = new FavoriteStickerDeleteAdapter();
    }

    @Override // app.sticker.data.StickerDao
    public final Object getAllStickers(Continuation<? super List<FavoriteSticker>> continuation) {
        return L3.b_2.d(this.database, continuation, new FavoriteStickersQuery(), true, false);
    }

    @Override // app.sticker.data.StickerDao
    public final Object getStickerByUrl(String stickerUrl, Continuation<? super FavoriteSticker> continuation) {
        return L3.b_2.d(this.database, continuation, new FavoriteStickerByUrlQuery(stickerUrl), true, false);
    }

    @Override // app.sticker.data.StickerDao
    public final Object insertSticker(FavoriteSticker favoriteSticker, Continuation<? super Unit> continuation) {
        return L3.b_2.d(this.database, continuation, new InsertFavoriteStickerTransaction(this, favoriteSticker), false, true);
    }

    @Override // app.sticker.data.StickerDao
    public final Object insertStickers(List<FavoriteSticker> list, Continuation<? super Unit> continuation) {
        return L3.b_2.d(this.database, continuation, new InsertFavoriteStickersTransaction(this, list), false, true);
    }

    @Override // app.sticker.data.StickerDao
    public final Object updateNameAndPackName(String stickerUrl, String name, String packName, Continuation<? super Unit> continuation) {
        // The arguments are reordered here to fit the query's constructor order: (name, packName,
        // stickerUrl).
        return L3.b_2.d(this.database, continuation, new UpdateNameAndPackNameQuery(name, packName, stickerUrl), false, true);
    }

    @Override // app.sticker.data.StickerDao
    public final Object removeAllStickers(Continuation<? super Unit> continuation) {
        // This deletes every favorite at once.
        return L3.b_2.d(this.database, continuation, new DeleteAllFavoriteStickersQuery(), false, true);
    }

    @Override // app.sticker.data.StickerDao
    public final Object removeSticker(FavoriteSticker favoriteSticker, Continuation<? super Unit> continuation) {
        return L3.b_2.d(this.database, continuation, new RemoveFavoriteStickerTransaction(this, favoriteSticker), false, true);
    }

    @Override // app.sticker.data.StickerDao
    public final Object updateStickerIconPath(String stickerUrl, String iconPath, Continuation<? super Unit> continuation) {
        return L3.b_2.d(this.database, continuation, new IconPathUpdateQuery(0, iconPath, stickerUrl), false, true);
    }
}
