package app.sticker.data;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import app.sticker2.FavoriteSticker;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

/**
 * Returns every favorite sticker with the newest createdAt first; an empty table gives an empty
 * list, never null.
 */
public final class FavoriteStickersQuery implements Function1 {
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object connection) {
        SQLiteStatement statement = ((SQLiteConnection) connection).J2("SELECT * FROM favorite_sticker ORDER BY createdAt DESC");
        try {
            int stickerUrlIndex = L3.j_2.c(statement, "stickerUrl");
            int packIdIndex = L3.j_2.c(statement, "packId");
            int packNameIndex = L3.j_2.c(statement, "packName");
            int isAnimatedIndex = L3.j_2.c(statement, "isAnimated");
            int nameIndex = L3.j_2.c(statement, "name");
            int iconStoragePathIndex = L3.j_2.c(statement, "iconStoragePath");
            int createdAtIndex = L3.j_2.c(statement, "createdAt");
            ArrayList<FavoriteSticker> favoriteStickers = new ArrayList<>();
            // Each row becomes one FavoriteSticker, and nullable text columns stay null.
            while (statement.F2()) {
                String stickerUrl = statement.isNull(stickerUrlIndex) ? null : statement.W1(stickerUrlIndex);
                String packId = statement.isNull(packIdIndex) ? null : statement.W1(packIdIndex);
                String packName = statement.isNull(packNameIndex) ? null : statement.W1(packNameIndex);
                boolean isAnimated = ((int) statement.getLong(isAnimatedIndex)) != 0;
                String name = statement.isNull(nameIndex) ? null : statement.W1(nameIndex);
                String iconStoragePath = statement.isNull(iconStoragePathIndex) ? null : statement.W1(iconStoragePathIndex);
                long createdAt = statement.getLong(createdAtIndex);
                favoriteStickers.add(new FavoriteSticker(stickerUrl, packId, packName, isAnimated, name, iconStoragePath, createdAt));
            }
            return favoriteStickers;
        } finally {
            statement.close();
        }
    }
}
