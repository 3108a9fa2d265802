/*
 * Stores and reads recent emojis through a SyncHandler: getConfig supplies the flow of stored
 * entities, and each save writes an EmojiEntity stamped with the current time.
 */
package com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.repository

import app.sync2.SyncHandler
import com.velvilix.data.local.entity.emoji.EmojiEntity
import kotlinx.coroutines.flow.Flow

class EmojiRepositoryImpl(private val emojiDao: SyncHandler) : EmojiRepositorySource {

    override fun getRecentEmojisFromDB(): Flow<List<EmojiEntity>> {
       return emojiDao.getConfig()
    }

    override suspend fun saveEmojiInDB(emoji: String) {
        // The time is taken in epoch milliseconds at the moment of saving.
        emojiDao.handle(EmojiEntity(emoji, System.currentTimeMillis()))
    }
}
