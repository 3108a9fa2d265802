/*
 * Tells Room's insert adapter how to write a StickersPack: createQuery lists ten columns, and bind
 * fills the matching placeholders from the pack's getters, turning null text into NULL and
 * booleans into 0 or 1.
 */
package app.sticker.data;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;
import com.velvilix.data.local.entity.stickers.StickersPack;

public final class StickersPackInsertAdapter extends EntityInsertAdapter {
    @Override // F3.f_2
    protected final void bind(SQLiteStatement statement, Object entity) {
        StickersPack stickersPack = (StickersPack) entity;
        // Placeholder numbers are 1-based and must follow the column list in createQuery exactly:
        // id is 1 and isDownloaded is 10.
        if (stickersPack.getId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindText(1, stickersPack.getId());
        }
        // createdAt and updatedAt, like packSize below, are bound as text, so they are stored as
        // the strings given.
        if (stickersPack.getCreatedAt() == null) {
            statement.bindNull(2);
        } else {
            statement.bindText(2, stickersPack.getCreatedAt());
        }
        if (stickersPack.getIconUrl() == null) {
            statement.bindNull(3);
        } else {
            statement.bindText(3, stickersPack.getIconUrl());
        }
        // isActive, isDefault and isDownloaded are stored as integers, 1 for true and 0 for false.
        statement.bindLong(4, stickersPack.isActive() ? 1L : 0L);
        if (stickersPack.getName() == null) {
            statement.bindNull(5);
        } else {
            statement.bindText(5, stickersPack.getName());
        }
        if (stickersPack.getUpdatedAt() == null) {
            statement.bindNull(6);
        } else {
            statement.bindText(6, stickersPack.getUpdatedAt());
        }
        String iconStoragePath = stickersPack.getIconStoragePath();
        if (iconStoragePath == null) {
            statement.bindNull(7);
        } else {
            statement.bindText(7, iconStoragePath);
        }
        statement.bindLong(8, stickersPack.isDefault() ? 1L : 0L);
        if (stickersPack.getPackSize() == null) {
            statement.bindNull(9);
        } else {
            statement.bindText(9, stickersPack.getPackSize());
        }
        statement.bindLong(10, stickersPack.isDownloaded() ? 1L : 0L);
    }

    @Override // F3.f_2
    protected final String createQuery() {
        // A row that clashes on a key is replaced whole, so every column, including isDownloaded,
        // takes the new pack's value.
        return "INSERT OR REPLACE INTO `stickers_pack` (`id`,`createdAt`,`iconUrl`,`isActive`,`name`,`updatedAt`,`iconStoragePath`,`isDefault`,`packSize`,`isDownloaded`) VALUES (?,?,?,?,?,?,?,?,?,?)";
    }
}
