package app.sticker.data;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;
import com.velvilix.data.local.entity.stickers.StickersPack;

/**
 * Binds a StickersPack to the ten placeholders, in the same order as the columns listed in b().
 */
public final class StickersPackInsertAdapter extends EntityInsertAdapter {
    @Override // F3.f_2
    public final void a(SQLiteStatement statement, Object entity) {
        StickersPack stickersPack = (StickersPack) entity;
        if (stickersPack.getId() == null) {
            statement.u(1);
        } else {
            statement.Y(1, stickersPack.getId());
        }
        if (stickersPack.getCreatedAt() == null) {
            statement.u(2);
        } else {
            // createdAt, updatedAt and packSize are bound as text, and a null getter gives a NULL
            // column.
            statement.Y(2, stickersPack.getCreatedAt());
        }
        if (stickersPack.getIconUrl() == null) {
            statement.u(3);
        } else {
            statement.Y(3, stickersPack.getIconUrl());
        }
        // Booleans are stored as 1 or 0; isActive, isDefault and isDownloaded all follow this
        // rule.
        statement.s(4, stickersPack.isActive() ? 1L : 0L);
        if (stickersPack.getName() == null) {
            statement.u(5);
        } else {
            statement.Y(5, stickersPack.getName());
        }
        if (stickersPack.getUpdatedAt() == null) {
            statement.u(6);
        } else {
            statement.Y(6, stickersPack.getUpdatedAt());
        }
        String iconStoragePath = stickersPack.iconStoragePath;
        if (iconStoragePath == null) {
            statement.u(7);
        } else {
            statement.Y(7, iconStoragePath);
        }
        statement.s(8, stickersPack.isDefault() ? 1L : 0L);
        if (stickersPack.getPackSize() == null) {
            statement.u(9);
        } else {
            statement.Y(9, stickersPack.getPackSize());
        }
        statement.s(10, stickersPack.isDownloaded ? 1L : 0L);
    }

    @Override // F3.f_2
    public final String b() {
        // INSERT OR REPLACE lets a pack with an existing key overwrite the stored row.
        return "INSERT OR REPLACE INTO `stickers_pack` (`id`,`createdAt`,`iconUrl`,`isActive`,`name`,`updatedAt`,`iconStoragePath`,`isDefault`,`packSize`,`isDownloaded`) VALUES (?,?,?,?,?,?,?,?,?,?)";
    }
}
