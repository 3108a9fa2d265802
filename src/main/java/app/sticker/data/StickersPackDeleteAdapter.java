/*
 * Gives Room's delete adapter the SQL and the binding that remove a stickers_pack row by id.
 */
package app.sticker.data;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.sqlite.SQLiteStatement;
import com.velvilix.data.local.entity.stickers.StickersPack;

public final class StickersPackDeleteAdapter extends EntityDeleteOrUpdateAdapter {
    @Override // F3.d_2
    protected final void bind(SQLiteStatement statement, Object entity) {
        StickersPack stickersPack = (StickersPack) entity;
        // A null id is bound as NULL and so matches no row; nothing is deleted.
        if (stickersPack.getId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindText(1, stickersPack.getId());
        }
    }

    @Override // F3.d_2
    protected final String createQuery() {
        return "DELETE FROM `stickers_pack` WHERE `id` = ?";
    }
}
