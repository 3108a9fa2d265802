package app.sticker.data

import androidx.room.driver.SupportSQLiteConnection
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import app.db.migrations.FavoriteStickerMigration
import app.sticker2.FavoriteSticker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FavoriteStickerQueriesTest {
    @Test
    fun aFavoriteIsSavedRenamedAndCleared() {
        val callback = object : SupportSQLiteOpenHelper.Callback(9) {
            override fun onCreate(db: SupportSQLiteDatabase) = FavoriteStickerMigration(8, 9).migrate(db)
            override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {}
        }
        val config = SupportSQLiteOpenHelper.Configuration.builder(RuntimeEnvironment.getApplication())
            .name(null).callback(callback).build()
        val connection = SupportSQLiteConnection(FrameworkSQLiteOpenHelperFactory().create(config).writableDatabase)

        FavoriteStickerInsertAdapter().insert(connection, FavoriteSticker("u1", "p1", null, true, "", "", 5L))
        UpdateNameAndPackNameQuery("smile", "Faces", "u1").invoke(connection)
        val saved = FavoriteStickerByUrlQuery("u1").invoke(connection) as FavoriteSticker
        assertEquals("smile", saved.name)
        assertEquals("Faces", saved.packName)
        assertTrue(saved.isAnimated)

        DeleteAllFavoriteStickersQuery().invoke(connection)
        assertNull(FavoriteStickerByUrlQuery("u1").invoke(connection))
    }
}
