package com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.usecase

import androidx.room.RoomDatabase
import app.sticker2.Sticker
import com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.data.ExtraStickerData
import com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.data.StickerDetail
import com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.repository.StickerRepositoryViewToSourceImpl_Factory
import com.data.local.VelvilixDatabase_Impl
import com.velvilix.data.local.VelvilixDatabase
import com.velvilix.data.local.entity.stickers.StickersPack
import javax.inject.Provider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A sticker stored with its pack is found by its URL as a detail with the pack's name, never as a favourite. */
@RunWith(RobolectricTestRunner::class)
class FindStickerInLocalUseCaseTest {
    private val db = RoomDatabase.Builder(VelvilixDatabase::class, null, { VelvilixDatabase_Impl() },
        RuntimeEnvironment.getApplication()).allowMainThreadQueries().build()
    private val repo = StickerRepositoryViewToSourceImpl_Factory.create(Provider { db.stickersPackDao() }).get()!!
    private val useCase = FindStickerInLocalUseCase_Factory.create(Provider { repo }).get()!!

    @Test
    fun aStoredStickerIsFoundWithItsPackName() = runBlocking {
        repo.addStickerPacksOnDb(listOf(StickersPack().apply { id = "p1"; name = "Cats" }))
        repo.addStickersOnDb(listOf(Sticker(id = "s1", name = "Wave", isAnimated = true, stickerUrl = "u1", iconStoragePath = "/f/s1")), "p1")

        assertEquals(StickerDetail("u1", "/f/s1", "Cats", "Wave", false, ExtraStickerData("p1", true, "Wave")), useCase("u1"))
        assertNull(useCase("u2"))
        db.close()
    }
}
