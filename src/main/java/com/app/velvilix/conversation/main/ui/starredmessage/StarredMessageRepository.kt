/*
 * Contract for reading starred messages, either from memory or page by page from the database for
 * one conversation UUID, and for setting their starred flag in bulk; every call suspends.
 */
package com.app.velvilix.conversation.main.ui.starredmessage

import android.content.Context

import com.app.velvilix.conversation.main.entities.Message

interface StarredMessageRepository {
    suspend fun getAllStarredMessagesFromConversation(): List<Message>?
    suspend fun getAllStarredMessagesFromDatabase(
        context: Context,
        conversationUUID: String,
        pageNo: Int
    ): List<Message>?

    suspend fun starUnstarMessagesOperation(context: Context, messages: List<Message>, checked: Boolean)
}
