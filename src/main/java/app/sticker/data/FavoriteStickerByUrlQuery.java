/*
 * Loads at most one favorite sticker whose stickerUrl equals the given value and maps it to a
 * FavoriteSticker, or returns null when nothing matches. FavoriteStickerDaoImpl.getStickerByUrl
 * runs it as a read-only call, passing a connection to invoke, which prepares, binds and reads the
 * statement and closes it in finally.
 */
package app.sticker.data;

import androidx.sqlite.SQLiteConnection;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;
import app.sticker2.FavoriteSticker;

import kotlin.jvm.functions.Function1;

public final class FavoriteStickerByUrlQuery implements Function1 {
    public final String stickerUrl;

    public FavoriteStickerByUrlQuery(String stickerUrl) {
        this.stickerUrl = stickerUrl;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object connection) {
        SQLiteStatement statement = ((SQLiteConnection) connection).prepare("SELECT * FROM favorite_sticker WHERE stickerUrl = ? LIMIT 1");
        String url = this.stickerUrl;
        try {
            // A null url is bound as SQL NULL; since `stickerUrl = NULL` is never true in SQL,
            // that case finds no row and the result is null.
            if (url == null) {
                statement.bindNull(1);
            } else {
                statement.bindText(1, url);
            }
            // Column positions are looked up by name once, before stepping; if a column is absent
            // from the result, this throws rather than reading the wrong slot.
            int stickerUrlIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "stickerUrl");
            int packIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "packId");
            int packNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "packName");
            int isAnimatedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isAnimated");
            int nameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name");
            int iconStoragePathIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "iconStoragePath");
            int createdAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "createdAt");
            if (statement.step()) {
                String foundUrl = statement.isNull(stickerUrlIndex) ? null : statement.getText(stickerUrlIndex);
                String packId = statement.isNull(packIdIndex) ? null : statement.getText(packIdIndex);
                String packName = statement.isNull(packNameIndex) ? null : statement.getText(packNameIndex);
                // isAnimated is stored as an integer: 1 reads as true and 0 as false.
                boolean isAnimated = ((int) statement.getLong(isAnimatedIndex)) != 0;
                String name = statement.isNull(nameIndex) ? null : statement.getText(nameIndex);
                String iconStoragePath = statement.isNull(iconStoragePathIndex) ? null : statement.getText(iconStoragePathIndex);
                long createdAt = statement.getLong(createdAtIndex);
                return new FavoriteSticker(foundUrl, packId, packName, isAnimated, name, iconStoragePath, createdAt);
            }
            // No row means no match, so the caller gets null rather than an exception.
            return null;
        } finally {
            statement.close();
        }
    }
}
