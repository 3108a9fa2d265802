package com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.usecase

import app.sticker.data.StickerDao
import app.sticker2.FavoriteSticker
import com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.data.ExtraStickerData
import com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.data.StickerDetail
import com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.repository.FavoriteStickerRepositoryImpl
import com.google.gson.Gson
import java.io.StringWriter
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Favorite stickers: marking one, finding it again, and carrying the list over through export and import. */
@RunWith(RobolectricTestRunner::class)
class FavoriteStickersTest {

    /** The favorite_sticker table, keyed by sticker URL as the DAO's queries use it. */
    private class TableDao : StickerDao {
        val rows = LinkedHashMap<String, FavoriteSticker>()
        override suspend fun insertSticker(sticker: FavoriteSticker) { rows[sticker.stickerUrl] = sticker }
        override suspend fun insertStickers(stickers: List<FavoriteSticker>) = stickers.forEach { rows[it.stickerUrl] = it }
        override suspend fun getAllStickers() = rows.values.filter { it.name != "" && it.name != null }
        override suspend fun getStickerByUrl(url: String) = rows[url]
        override suspend fun removeSticker(sticker: FavoriteSticker) { rows.remove(sticker.stickerUrl) }
        override suspend fun removeAllStickers() = rows.clear()
        override suspend fun updateNameAndPackName(stickerUrl: String?, name: String?, packName: String?) {}
        override suspend fun updateStickerIconPath(stickerUrl: String, iconStoragePath: String?) {}
    }

    private val detail = StickerDetail("https://stickers.example/cat.webp", "/files/cat.webp", "Cats", "cat")
    private val extra = ExtraStickerData("pack-1", true, "cat")

    @Test
    fun aMarkedStickerIsFoundAsFavoriteUntilItIsUnmarked() = runBlocking {
        val repository = FavoriteStickerRepositoryImpl(TableDao())
        SaveOrRemoveFavoriteUseCase(repository)(detail, extra, isSave = true)

        val found = FindInFavoriteStickerUseCase(repository)(detail.url)!!
        assertTrue(found.isFavorite)
        assertEquals("Cats", found.packName)
        assertEquals("pack-1", found.data!!.packId)
        // The favourites pack the sticker keyboard shows holds it, flagged, with its local file.
        val favorite = GetAllFavoriteStickersUseCase(repository)().stickers!!.single()
        assertTrue(favorite.isFavorite)
        assertEquals("/files/cat.webp", favorite.iconStoragePath)

        SaveOrRemoveFavoriteUseCase(repository)(detail, extra, isSave = false)
        assertNull(FindInFavoriteStickerUseCase(repository)(detail.url))
    }

    @Test
    fun exportedFavoritesImportOnAnotherDeviceWithoutTheirLocalFiles() = runBlocking {
        val source = FavoriteStickerRepositoryImpl(TableDao())
        SaveOrRemoveFavoriteUseCase(source)(detail, extra, isSave = true)
        val out = StringWriter()
        ExportFavoriteStickersUseCase(Gson(), source)(out)

        val targetDao = TableDao()
        ImportStickersUserCase(Gson(), FavoriteStickerRepositoryImpl(targetDao))(out.toString())

        val imported = targetDao.rows.getValue(detail.url)
        assertEquals("cat", imported.name)
        assertEquals("pack-1", imported.packId)
        assertEquals("", imported.iconStoragePath)
    }
}
