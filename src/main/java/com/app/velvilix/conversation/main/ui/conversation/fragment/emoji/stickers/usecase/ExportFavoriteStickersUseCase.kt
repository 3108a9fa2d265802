package com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.usecase

import com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.repository.FavoriteStickerRepository
import com.google.gson.Gson
import app.util4.empty
import java.io.Writer

/**
 * UseCase responsible for exporting all favorite stickers to a JSON format.
 * It retrieves the stored stickers and writes them to a provided Writer.
 *
 * @param gson Gson instance used for JSON serialization.
 * @param repository Repository to access favorite stickers in storage.
 */
class ExportFavoriteStickersUseCase(
    private val gson: Gson,
    private val repository: FavoriteStickerRepository
) {
    /**
     * Exports all favorite stickers as a JSON string using the provided writer.
     *
     * @param writer The Writer instance to which the JSON string will be written.
     */
    suspend operator fun invoke(writer: Writer) {
        // An empty repository writes nothing at all, not even the prefix, so the reader of this
        // output must accept an empty export.
        val tmpFavoriteStickers = repository.getAllStickers()
        if (tmpFavoriteStickers.isNotEmpty()) {
            // Ensure any file paths are cleared for export
            tmpFavoriteStickers.forEach {
                it.iconStoragePath=String.empty()
            }
            // The "_velvilix_stickers" prefix sits directly before the JSON array with no separator,
            // so an importer must strip exactly this text before parsing.
            writer.write("_velvilix_stickers".plus(gson.toJson(tmpFavoriteStickers)))
        }
    }
}
