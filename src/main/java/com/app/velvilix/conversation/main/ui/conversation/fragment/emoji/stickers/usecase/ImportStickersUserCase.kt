/*
 * Restores favourite stickers from one exported line by stripping the marker, parsing the rest
 * with Gson as a list of FavoriteSticker, resetting each sticker's icon storage path and saving
 * the whole list through the repository. Any failure, including malformed JSON, is logged and
 * swallowed, so nothing is saved and the caller sees no error.
 */
package com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.usecase

import app.log.Logger2
import app.sticker2.FavoriteSticker
import app.util4.ignoreStringCompanion
import app.util4.simpleTagName
import com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.repository.FavoriteStickerRepository
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class ImportStickersUserCase(
    private val gson: Gson,
    private val repository: FavoriteStickerRepository
) {
    suspend operator fun invoke(line: String) {
        try {
            // The line is the "_velvilix_stickers" marker followed by JSON, as the export writes it;
            // a line without the marker is parsed unchanged.
            val content = line.removePrefix("_velvilix_stickers")
            val type = object :
                TypeToken<List<FavoriteSticker>>() {}.type
            val stickers =
                gson.fromJson<MutableList<FavoriteSticker>>(content, type)
            stickers.forEach {
                // The icon path from the export is always overwritten with the value from
                // ignoreStringCompanion.
                it.iconStoragePath = String.ignoreStringCompanion()
            }
            repository.saveAllStickers(stickers)
        } catch (e: Exception) {
            Logger2.error(
                this.simpleTagName(),
                "failed to import stickers while reading file | ${e.message}"
            )
        }
    }
}
