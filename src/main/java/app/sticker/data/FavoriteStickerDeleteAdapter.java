/*
 * Supplies Room's delete adapter with the SQL and the binding that remove a favorite sticker by
 * its stickerUrl.
 */
package app.sticker.data;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.sqlite.SQLiteStatement;
import app.sticker2.FavoriteSticker;

public final class FavoriteStickerDeleteAdapter extends EntityDeleteOrUpdateAdapter {
    @Override // F3.d_2
    protected final void bind(SQLiteStatement statement, Object entity) {
        FavoriteSticker favoriteSticker = (FavoriteSticker) entity;
        // A null stickerUrl is bound as NULL, which `= ?` never matches, so nothing is deleted.
        if (favoriteSticker.getStickerUrl() == null) {
            statement.bindNull(1);
        } else {
            statement.bindText(1, favoriteSticker.getStickerUrl());
        }
    }

    @Override // F3.d_2
    protected final String createQuery() {
        return "DELETE FROM `favorite_sticker` WHERE `stickerUrl` = ?";
    }
}
