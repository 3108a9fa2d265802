package com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.repository

import androidx.room.RoomDatabase
import app.sticker2.Sticker
import com.data.local.VelvilixDatabase_Impl
import com.velvilix.data.local.VelvilixDatabase
import com.velvilix.data.local.entity.stickers.StickersPack
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import javax.inject.Provider

/** Sticker packs and their stickers are stored, marked downloaded, found, favourites removed and packs deleted in the app database. */
@RunWith(RobolectricTestRunner::class)
class StickerRepositoryViewToSourceImplTest {
    private val db = RoomDatabase.Builder(VelvilixDatabase::class, null, { VelvilixDatabase_Impl() },
        RuntimeEnvironment.getApplication()).allowMainThreadQueries().build()
    private val repo = StickerRepositoryViewToSourceImpl_Factory.create(Provider { db.stickersPackDao() }).get()!!

    private fun pack(id: String, isDefault: Boolean) = StickersPack().apply { this.id = id; name = "N$id"; this.isDefault = isDefault }

    @Test
    fun packsAndStickersAreStoredFoundAndDeleted() = runBlocking {
        repo.addStickerPacksOnDb(listOf(pack("p1", true), pack("p2", false), pack("favorite", false)))
        repo.addStickersOnDb(listOf(Sticker(id = "s1", stickerUrl = "u1", tags = listOf("a", "b")), Sticker(id = "s2", stickerUrl = "u2")), "p1")
        repo.addSticker(listOf(Sticker(id = "f1", iconStoragePath = "/f1")), repo.getStickersPackFromDatabase(false).first { it.id == "favorite" })
        repo.addSticker(listOf(Sticker(id = "x")), null)

        assertEquals("p1", repo.getStickerByUrl("u1")!!.packId)
        assertEquals(listOf("a", "b"), repo.getStickerByUrl("u1")!!.tags)
        assertEquals("Np1", repo.getPackNameById("p1"))
        assertEquals(listOf("p1"), repo.getStickersPackFromDatabase(true).map { it.id })

        repo.setStickersPackAsDownloaded("p2")
        assertEquals(listOf("p2"), repo.getDownloadedStickersPackFromDatabase().map { it.id })
        repo.updateSticker("s1", "/local/s1")
        assertEquals("/local/s1", repo.getStickerByUrl("u1")!!.iconStoragePath)
        assertEquals("/local/s1", repo.getStickerLocalPath("s1"))

        repo.removeFavoriteSticker("/f1")
        assertEquals(emptyList<Sticker>(), repo.getStickersFromDatabase("favorite"))
        repo.deleteStickersPack(pack("p1", true))
        assertEquals(emptyList<Sticker>(), repo.getStickersFromDatabase("p1"))
        assertEquals(listOf("favorite", "p2"), repo.getStickersPackFromDatabase(false).map { it.id }.sorted())
        db.close()
    }
}
