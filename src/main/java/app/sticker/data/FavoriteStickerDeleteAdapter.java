package app.sticker.data;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.sqlite.SQLiteStatement;
import app.sticker2.FavoriteSticker;

/**
 * Deletes a favorite by its stickerUrl; other fields are ignored.
 */
public final class FavoriteStickerDeleteAdapter extends EntityDeleteOrUpdateAdapter {
    @Override // F3.d_2
    public final void a(SQLiteStatement statement, Object entity) {
        FavoriteSticker favoriteSticker = (FavoriteSticker) entity;
        if (favoriteSticker.getStickerUrl() == null) {
            statement.u(1);
        } else {
            statement.Y(1, favoriteSticker.getStickerUrl());
        }
    }

    @Override // F3.d_2
    public final String b() {
        // A null URL matches no row, because `= NULL` is never true in SQL.
        return "DELETE FROM `favorite_sticker` WHERE `stickerUrl` = ?";
    }
}
