package sticker.transfer

import androidx.room.RoomDatabase
import app.sticker2.FavoriteSticker
import com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.repository.FavoriteStickerRepositoryImpl
import com.data.local.VelvilixDatabase_Impl
import com.google.gson.stream.JsonWriter
import com.velvilix.data.local.VelvilixDatabase
import java.io.File
import java.io.StringWriter
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Favourite stickers exported for a device transfer are read back into the app database as they were. */
@RunWith(RobolectricTestRunner::class)
class StickerTransferTest {
    private val db = RoomDatabase.Builder(VelvilixDatabase::class, null, { VelvilixDatabase_Impl() },
        RuntimeEnvironment.getApplication()).allowMainThreadQueries().build()
    private val repo = FavoriteStickerRepositoryImpl(db.favoriteStickerDao())

    @Test
    fun exportedStickersAreImportedBackAndBadEntriesAreLeftOut() = runBlocking {
        val sticker = FavoriteSticker("https://s/1.webp", "p1", "Faces", true, "smile", "", 1700000000000L)
        repo.saveSticker(sticker)
        val out = StringWriter()
        StickerExporter(repo).exportStickers(JsonWriter(out))
        repo.removeAllStickers()

        // an object without sticker_url is dropped; the ones around it are kept
        val json = out.toString().dropLast(1) + """,{"created_at":"5","name":"a"},
            {"sticker_url":"u2","created_at":"9","name":"b","is_animated":null,"pack_id":null}]"""
        val file = File.createTempFile("stickers", ".json").apply { writeText(json); deleteOnExit() }
        var done = false
        StickerImporter(repo).importStickers(file) { done = true }

        assertTrue(done)
        assertEquals(listOf(sticker, FavoriteSticker("u2", "", null, false, "b", "", 9L)),
            repo.getAllStickers().sortedByDescending { it.createdAt })
        db.close()
    }
}
