/*
 * Inserts a list of stickers through StickerPackDaoImpl's sticker insert adapter; insertStickers
 * runs it inside one write transaction.
 */
package app.sticker.data;

import androidx.sqlite.SQLiteConnection;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class InsertStickersTransaction implements Function1 {
    public final StickerPackDaoImpl dao;
    public final List stickers;

    public InsertStickersTransaction(StickerPackDaoImpl stickersPackDaoImpl, List list) {
        this.dao = stickersPackDaoImpl;
        this.stickers = list;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object connection) {
        // Each list element goes through the adapter's insert in turn; an empty list inserts
        // nothing.
        this.dao.__insertAdapterOfSticker.insert((SQLiteConnection) connection, this.stickers);
        return Unit.INSTANCE;
    }
}
