/*
 * Deletes one sticker pack row via the DAO's pack delete adapter; deleteStickersPack creates one
 * of these per call.
 */
package app.sticker.data;

import androidx.sqlite.SQLiteConnection;
import com.velvilix.data.local.entity.stickers.StickersPack;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DeleteStickersPackTransaction implements Function1 {
    public final StickerPackDaoImpl dao;
    public final StickersPack stickersPack;

    public DeleteStickersPackTransaction(StickerPackDaoImpl stickersPackDaoImpl, StickersPack stickersPack) {
        this.dao = stickersPackDaoImpl;
        this.stickersPack = stickersPack;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object connection) {
        // Only the pack's id picks the row; the adapter's changed-row count is dropped and Unit is
        // returned.
        this.dao.__deleteAdapterOfStickersPack.handle((SQLiteConnection) connection, this.stickersPack);
        return Unit.INSTANCE;
    }
}
