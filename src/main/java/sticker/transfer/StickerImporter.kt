/*
 * Reads a JSON array of sticker objects from a file and saves every object that parses to the
 * repository in one call, then invokes onDone. A failure inside one object is logged, the rest of
 * that object is skipped, and reading goes on with the next object. A failure outside an object
 * ends reading, but the stickers already collected are still saved. onDone runs whether or not
 * anything was saved, but it is not reached if saving throws.
 */
package sticker.transfer

import com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.repository.FavoriteStickerRepositoryImpl
import com.newrelic.com.google.gson.stream.JsonReader
import com.newrelic.com.google.gson.stream.JsonToken
import dates.DateUtils
import app.util4.classTag as TAG
import app.util4.empty
import json.readJsonString
import app.log.Logger2
import app.sticker2.FavoriteSticker
import java.io.File

class StickerImporter(private val repository: FavoriteStickerRepositoryImpl) {

    suspend fun importStickers(file: File, onDone: () -> Unit) {
        // Holds only the objects that were read to the end without error.
        val listOfStickers = arrayListOf<FavoriteSticker>()
        file.reader().buffered().use {
            JsonReader(it).apply {
                try {
                    beginArray()
                    while (hasNext()) {
                        beginObject()
                        var stickerUrl: String? = null
                        // packId stays empty when the key is missing or reads as null; the other
                        // fields keep null or their defaults.
                        var packId = String.empty()
                        var packName: String? = null
                        var isAnimated = false
                        var stickerName: String? = null
                        // createdAt stays 0 only when the key is absent. A value that is present
                        // but does not parse, or parses to 0 or less, throws and drops the object;
                        // for example, "0" fails takeIf.
                        var createdAt = 0L
                        try {
                            while (hasNext()) {
                                when (nextName()) {
                                    "sticker_url" -> stickerUrl =
                                        readJsonString() ?: run {
                                            throw NullPointerException("createdAt can not be null while reading sticker json")
                                        }

                                    "created_at" -> {
                                        createdAt = readJsonString()
                                            ?.let { value -> DateUtils.parseLongOrNull(value) }
                                            ?.takeIf { it > 0 } ?: run {
                                            throw NullPointerException("createdAt can not be null while reading sticker json")
                                        }
                                    }

                                    "pack_id" -> packId = readJsonString() ?: packId
                                    "pack_name" -> packName = readJsonString()
                                    "is_animated" -> isAnimated = if (peek() == JsonToken.NULL) {
                                        // A JSON null has to be consumed with nextNull before the
                                        // next name can be read, and it maps to false.
                                        nextNull()
                                        false
                                    } else {
                                        nextBoolean()
                                    }
                                    "name" -> stickerName = readJsonString()
                                    // Other keys, such as "is_favorite", still carry a value that must be consumed
                                    else -> skipValue()
                                }
                            }
                            // A missing sticker_url makes the !! throw, which drops the object.
                            // The icon storage path is always empty.
                            listOfStickers.add(
                                FavoriteSticker(
                                    stickerUrl = stickerUrl!!,
                                    packId = packId,
                                    packName = packName,
                                    isAnimated = isAnimated,
                                    name = stickerName,
                                    iconStoragePath = "",
                                    createdAt = createdAt,
                                )
                            )
                        } catch (ex: Exception) {
                            Logger2.log(
                                this@StickerImporter.TAG,
                                "appTransferCrossPlatform::  Stickers exception inside loop | ${ex.message}"
                            )
                            // Consume whatever is left of this object so endObject can close it.
                            while (hasNext()) {
                                // After a failure the cursor may sit on either a name or a value,
                                // so a pending name is read before its value is skipped.
                                if (peek() == JsonToken.NAME) nextName()
                                skipValue()
                            }
                        }
                        // Reached after both the normal path and the recovery path, so each object
                        // is closed before the next one starts.
                        endObject()
                    }
                    endArray()
                } catch (ex: Exception) {
                    // Catches a malformed array or a failure during recovery; the stickers
                    // gathered so far stay in the list.
                    Logger2.log(
                        this@StickerImporter.TAG,
                        "appTransferCrossPlatform::  Stickers exception after loop | ${ex.message}"
                    )
                }
            }

            // Saving runs inside use, so the file stays open until it finishes. An empty list
            // skips the repository.
            if (listOfStickers.isEmpty()) {
                onDone()
            } else {
                repository.saveAllStickers(listOfStickers)
                onDone()
            }
        }
    }
}
