/*
 * Reads every favorite sticker, newest first, into a list of FavoriteSticker for
 * FavoriteStickerDaoImpl.getAllStickers. invoke prepares the SELECT on the given connection,
 * resolves each column position by name, then steps through the rows and maps each one into an
 * entity. The statement is closed in finally whatever happens.
 */
package app.sticker.data;

import androidx.sqlite.SQLiteConnection;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;
import app.sticker2.FavoriteSticker;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public final class FavoriteStickersQuery implements Function1 {
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object connection) {
        // ORDER BY createdAt DESC: a sticker with createdAt 200 comes before one with 100.
        SQLiteStatement statement = ((SQLiteConnection) connection).prepare("SELECT * FROM favorite_sticker ORDER BY createdAt DESC");
        try {
            int stickerUrlIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "stickerUrl");
            int packIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "packId");
            int packNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "packName");
            int isAnimatedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isAnimated");
            int nameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name");
            int iconStoragePathIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "iconStoragePath");
            int createdAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "createdAt");
            // An empty table yields an empty list, never null.
            ArrayList<FavoriteSticker> favoriteStickers = new ArrayList<>();
            while (statement.step()) {
                // Text columns are null-checked first, so a NULL cell becomes a Java null instead
                // of going through getText.
                String stickerUrl = statement.isNull(stickerUrlIndex) ? null : statement.getText(stickerUrlIndex);
                String packId = statement.isNull(packIdIndex) ? null : statement.getText(packIdIndex);
                String packName = statement.isNull(packNameIndex) ? null : statement.getText(packNameIndex);
                // Integer-stored flag: any non-zero value reads as true, so 1 gives true and 0
                // gives false.
                boolean isAnimated = ((int) statement.getLong(isAnimatedIndex)) != 0;
                String name = statement.isNull(nameIndex) ? null : statement.getText(nameIndex);
                String iconStoragePath = statement.isNull(iconStoragePathIndex) ? null : statement.getText(iconStoragePathIndex);
                long createdAt = statement.getLong(createdAtIndex);
                favoriteStickers.add(new FavoriteSticker(stickerUrl, packId, packName, isAnimated, name, iconStoragePath, createdAt));
            }
            return favoriteStickers;
        } finally {
            statement.close();
        }
    }
}
