/*
 * Tells Room's insert adapter how to write a FavoriteSticker: createQuery gives an INSERT OR
 * REPLACE over seven columns, and bind fills those placeholders from the entity's getters.
 */
package app.sticker.data;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;
import app.sticker2.FavoriteSticker;

public final class FavoriteStickerInsertAdapter extends EntityInsertAdapter {
    @Override // F3.f_2
    protected final void bind(SQLiteStatement statement, Object entity) {
        // Placeholders are 1-based and follow the column list in createQuery; reordering one side
        // without the other writes values into the wrong columns.
        FavoriteSticker favoriteSticker = (FavoriteSticker) entity;
        if (favoriteSticker.getStickerUrl() == null) {
            statement.bindNull(1);
        } else {
            statement.bindText(1, favoriteSticker.getStickerUrl());
        }
        if (favoriteSticker.getPackId() == null) {
            statement.bindNull(2);
        } else {
            statement.bindText(2, favoriteSticker.getPackId());
        }
        if (favoriteSticker.getPackName() == null) {
            statement.bindNull(3);
        } else {
            statement.bindText(3, favoriteSticker.getPackName());
        }
        // The boolean is stored as an integer, 1 for true and 0 for false, which the read queries
        // turn back with a non-zero test.
        statement.bindLong(4, favoriteSticker.isAnimated() ? 1L : 0L);
        if (favoriteSticker.getName() == null) {
            statement.bindNull(5);
        } else {
            statement.bindText(5, favoriteSticker.getName());
        }
        String iconStoragePath = favoriteSticker.getIconStoragePath();
        if (iconStoragePath == null) {
            statement.bindNull(6);
        } else {
            statement.bindText(6, iconStoragePath);
        }
        statement.bindLong(7, favoriteSticker.getCreatedAt());
    }

    @Override // F3.f_2
    protected final String createQuery() {
        // OR REPLACE turns a key conflict into replacing the old row instead of failing the
        // insert.
        return "INSERT OR REPLACE INTO `favorite_sticker` (`stickerUrl`,`packId`,`packName`,`isAnimated`,`name`,`iconStoragePath`,`createdAt`) VALUES (?,?,?,?,?,?,?)";
    }
}
