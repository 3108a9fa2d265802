/*
 * Implements the favorite-sticker DAO by wrapping each operation in a small Function1 object and
 * handing it, with the database, to Room's DBUtil.performSuspending, which supplies a connection
 * and resumes the continuation with the result. Reads go to query classes that map rows to
 * FavoriteSticker. Writes use either the insert and delete adapters held here or standalone
 * statement classes. The adapters are created once per DAO and reached by the transaction objects
 * through the dao reference they receive.
 */
package app.sticker.data;

import app.sticker2.FavoriteSticker;
import androidx.room.util.DBUtil;
import com.data.local.VelvilixDatabase_Impl;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

// Every call runs through DBUtil.performSuspending: reads pass (true, false), writes pass (false, true).
public final class FavoriteStickerDaoImpl implements StickerDao {
    public final VelvilixDatabase_Impl database;
    /**
     * Shared by insertSticker and insertStickers; because its SQL is INSERT OR REPLACE, re-adding
     * a sticker with a conflicting key overwrites the stored row.
     */
    public final FavoriteStickerInsertAdapter insertAdapter;
    /**
     * Used by removeSticker; it matches rows only by stickerUrl.
     */
    public final FavoriteStickerDeleteAdapter deleteAdapter;

    public FavoriteStickerDaoImpl(VelvilixDatabase_Impl database) {
        this.database = database;
        this.insertAdapter = new FavoriteStickerInsertAdapter();
        this.deleteAdapter = new FavoriteStickerDeleteAdapter();
    }

    @Override // app.sticker.data.StickerDao
    public final Object getAllStickers(Continuation<? super List<FavoriteSticker>> continuation) {
        return DBUtil.performSuspending(this.database, true, false, new FavoriteStickersQuery(), continuation);
    }

    @Override // app.sticker.data.StickerDao
    public final Object getStickerByUrl(String stickerUrl, Continuation<? super FavoriteSticker> continuation) {
        return DBUtil.performSuspending(this.database, true, false, new FavoriteStickerByUrlQuery(stickerUrl), continuation);
    }

    @Override // app.sticker.data.StickerDao
    public final Object insertSticker(FavoriteSticker favoriteSticker, Continuation<? super Unit> continuation) {
        return DBUtil.performSuspending(this.database, false, true, new InsertFavoriteStickerTransaction(this, favoriteSticker), continuation);
    }

    @Override // app.sticker.data.StickerDao
    public final Object insertStickers(List<FavoriteSticker> list, Continuation<? super Unit> continuation) {
        return DBUtil.performSuspending(this.database, false, true, new InsertFavoriteStickersTransaction(this, list), continuation);
    }

    @Override // app.sticker.data.StickerDao
    public final Object updateNameAndPackName(String stickerUrl, String name, String packName, Continuation<? super Unit> continuation) {
        // Arguments are reordered here: the query takes (name, packName, stickerUrl), the order in
        // which its UPDATE binds them.
        return DBUtil.performSuspending(this.database, false, true, new UpdateNameAndPackNameQuery(name, packName, stickerUrl), continuation);
    }

    @Override // app.sticker.data.StickerDao
    public final Object removeAllStickers(Continuation<? super Unit> continuation) {
        return DBUtil.performSuspending(this.database, false, true, new DeleteAllFavoriteStickersQuery(), continuation);
    }

    @Override // app.sticker.data.StickerDao
    public final Object removeSticker(FavoriteSticker favoriteSticker, Continuation<? super Unit> continuation) {
        return DBUtil.performSuspending(this.database, false, true, new RemoveFavoriteStickerTransaction(this, favoriteSticker), continuation);
    }

    @Override // app.sticker.data.StickerDao
    public final Object updateStickerIconPath(String stickerUrl, String iconPath, Continuation<? super Unit> continuation) {
        // Unlike the other writes, this goes through StickerActionFunction with a leading 0 and
        // passes iconPath before stickerUrl, the reverse of this method's parameters.
        return DBUtil.performSuspending(this.database, false, true, new StickerActionFunction(0, iconPath, stickerUrl), (Continuation) continuation);
    }
}
