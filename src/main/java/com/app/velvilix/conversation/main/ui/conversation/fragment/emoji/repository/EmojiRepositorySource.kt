/*
 * Declares the emoji storage contract: a stream of recent emoji entities and a suspending save of
 * one emoji string.
 */
package com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.repository

import com.velvilix.data.local.entity.emoji.EmojiEntity
import kotlinx.coroutines.flow.Flow

interface EmojiRepositorySource {
    fun getRecentEmojisFromDB() : Flow<List<EmojiEntity>>
    suspend fun saveEmojiInDB(emoji: String)
}
