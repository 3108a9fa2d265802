package app.sticker.data;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.sqlite.SQLiteStatement;
import com.velvilix.data.local.entity.stickers.StickersPack;

/**
 * Deletes a pack by its id; other fields are ignored.
 */
public final class StickersPackDeleteAdapter extends EntityDeleteOrUpdateAdapter {
    @Override // F3.d_2
    public final void a(SQLiteStatement statement, Object entity) {
        StickersPack stickersPack = (StickersPack) entity;
        if (stickersPack.getId() == null) {
            statement.u(1);
        } else {
            statement.Y(1, stickersPack.getId());
        }
    }

    @Override // F3.d_2
    public final String b() {
        // A null id matches no row, because `= NULL` is never true in SQL.
        return "DELETE FROM `stickers_pack` WHERE `id` = ?";
    }
}
