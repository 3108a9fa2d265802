package app.sticker.data;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;
import app.sticker2.FavoriteSticker;

/**
 * Binds a FavoriteSticker to the seven placeholders, in the same order as the columns listed in
 * b().
 */
public final class FavoriteStickerInsertAdapter extends EntityInsertAdapter {
    @Override // F3.f_2
    public final void a(SQLiteStatement statement, Object entity) {
        FavoriteSticker favoriteSticker = (FavoriteSticker) entity;
        if (favoriteSticker.getStickerUrl() == null) {
            statement.u(1);
        } else {
            statement.Y(1, favoriteSticker.getStickerUrl());
        }
        if (favoriteSticker.getPackId() == null) {
            statement.u(2);
        } else {
            statement.Y(2, favoriteSticker.getPackId());
        }
        if (favoriteSticker.getPackName() == null) {
            statement.u(3);
        } else {
            statement.Y(3, favoriteSticker.getPackName());
        }
        // The boolean is stored as 1 or 0.
        statement.s(4, favoriteSticker.isAnimated() ? 1L : 0L);
        if (favoriteSticker.getName() == null) {
            statement.u(5);
        } else {
            statement.Y(5, favoriteSticker.getName());
        }
        String iconStoragePath = favoriteSticker.iconStoragePath;
        if (iconStoragePath == null) {
            statement.u(6);
        } else {
            statement.Y(6, iconStoragePath);
        }
        statement.s(7, favoriteSticker.getCreatedAt());
    }

    @Override // F3.f_2
    public final String b() {
        // INSERT OR REPLACE makes inserting the same key again overwrite the stored row instead of
        // failing.
        return "INSERT OR REPLACE INTO `favorite_sticker` (`stickerUrl`,`packId`,`packName`,`isAnimated`,`name`,`iconStoragePath`,`createdAt`) VALUES (?,?,?,?,?,?,?)";
    }
}
