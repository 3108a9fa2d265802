/*
 * Inserts a list of sticker packs through StickerPackDaoImpl's pack insert adapter;
 * insertStickersPacks runs it in one transaction.
 */
package app.sticker.data;

import androidx.sqlite.SQLiteConnection;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class InsertStickersPacksTransaction implements Function1 {
    public final StickerPackDaoImpl dao;
    public final List stickersPacks;

    public InsertStickersPacksTransaction(StickerPackDaoImpl stickersPackDaoImpl, List list) {
        this.dao = stickersPackDaoImpl;
        this.stickersPacks = list;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object connection) {
        // Packs that clash on a key replace the stored row, because the adapter uses INSERT OR
        // REPLACE.
        this.dao.__insertAdapterOfStickersPack.insert((SQLiteConnection) connection, this.stickersPacks);
        return Unit.INSTANCE;
    }
}
