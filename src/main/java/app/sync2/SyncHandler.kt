package app.sync2

import kotlinx.coroutines.flow.Flow
import com.velvilix.data.local.entity.emoji.EmojiEntity

/**
 * Handles emoji entities off the caller's thread and exposes the sync configuration.
 */
interface SyncHandler {

    /**
     * Handle emoji entity asynchronously
     *
     * @param emojiEntity The entity to be processed.
     */
    suspend fun handle(emojiEntity: EmojiEntity)

    /**
     * Returns the sync configuration.
     */
    fun getConfig(): Flow<List<EmojiEntity>>
}
