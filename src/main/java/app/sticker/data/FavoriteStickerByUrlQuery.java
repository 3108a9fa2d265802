package app.sticker.data;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import app.sticker2.FavoriteSticker;

import kotlin.jvm.functions.Function1;

/**
 * Looks up one favorite sticker by URL and returns null when no row matches.
 */
public final class FavoriteStickerByUrlQuery implements Function1 {
    public final String stickerUrl;

    public FavoriteStickerByUrlQuery(String stickerUrl) {
        this.stickerUrl = stickerUrl;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object connection) {
        // LIMIT 1 means at most one row is read, even if several rows share this URL.
        SQLiteStatement statement = ((SQLiteConnection) connection).J2("SELECT * FROM favorite_sticker WHERE stickerUrl = ? LIMIT 1");
        String url = this.stickerUrl;
        try {
            if (url == null) {
                statement.u(1);
            } else {
                statement.Y(1, url);
            }
            // Columns are found by name, not position, so the order of columns in the table does
            // not affect the mapping.
            int stickerUrlIndex = L3.j_2.c(statement, "stickerUrl");
            int packIdIndex = L3.j_2.c(statement, "packId");
            int packNameIndex = L3.j_2.c(statement, "packName");
            int isAnimatedIndex = L3.j_2.c(statement, "isAnimated");
            int nameIndex = L3.j_2.c(statement, "name");
            int iconStoragePathIndex = L3.j_2.c(statement, "iconStoragePath");
            int createdAtIndex = L3.j_2.c(statement, "createdAt");
            if (statement.F2()) {
                String foundUrl = statement.isNull(stickerUrlIndex) ? null : statement.W1(stickerUrlIndex);
                String packId = statement.isNull(packIdIndex) ? null : statement.W1(packIdIndex);
                String packName = statement.isNull(packNameIndex) ? null : statement.W1(packNameIndex);
                // isAnimated is stored as an integer; any nonzero value reads as true.
                boolean isAnimated = ((int) statement.getLong(isAnimatedIndex)) != 0;
                String name = statement.isNull(nameIndex) ? null : statement.W1(nameIndex);
                String iconStoragePath = statement.isNull(iconStoragePathIndex) ? null : statement.W1(iconStoragePathIndex);
                long createdAt = statement.getLong(createdAtIndex);
                return new FavoriteSticker(foundUrl, packId, packName, isAnimated, name, iconStoragePath, createdAt);
            }
            // Reached when the query returns no rows.
            return null;
        } finally {
            // The statement is closed on every path, including when the row is returned early.
            statement.close();
        }
    }
}
