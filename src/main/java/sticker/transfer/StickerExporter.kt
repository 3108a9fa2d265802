/*
 * Writes every favorite sticker from the repository as one JSON object inside an array, using the
 * keys that StickerImporter reads. The caller owns the writer and any document around the array.
 */
package sticker.transfer

import com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.repository.FavoriteStickerRepositoryImpl
import app.util4.classTag as TAG
import app.log.Logger2
import com.google.gson.stream.JsonWriter as TransferJsonWriter

class StickerExporter(private val repository: FavoriteStickerRepositoryImpl) {

    suspend fun exportStickers(writer: TransferJsonWriter) {
        val listOfStickerData = repository.getAllStickers()
        writer.beginArray()
        listOfStickerData.forEach { sticker ->
            try {
                writer.beginObject()
                writer.name("sticker_url").value(sticker.stickerUrl)
                // Written as a string, so the importer parses it back into a Long.
                writer.name("created_at").value(sticker.createdAt.toString())
                writer.name("pack_id").value(sticker.packId)
                writer.name("is_animated").value(sticker.isAnimated)
                writer.name("name").value(sticker.name)
                writer.name("pack_name").value(sticker.packName)
                writer.name("is_favorite").value(true)
                writer.endObject()
            } catch (ex: Exception) {
                Logger2.log(
                    TAG,
                    "appTransferCrossPlatform::  | exportStickers ${ex.message}"
                )
                // Rethrowing leaves the current object and the array unclosed, so the caller must
                // treat the output as incomplete.
                throw ex
            }
        }
        writer.endArray()
    }

}
