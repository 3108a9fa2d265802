/*
 * Joins the uuids of a conversation list with "|" and stores that string under a key, both in the
 * caller's map and through the cache manager, skipping both writes when the map already holds the
 * same string.
 */
package com.app.velvilix.conversation.main.ui.fragments.usecase

import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.ui.fragments.cache.ConversationCacheManager

private const val SPLIT_CHAR = "|"

class CacheConversationIdUseCase(
    private val conversationCacheManager: ConversationCacheManager
) {

    operator fun invoke(
        mapOfUUIDS: MutableMap<String, String>,
        conversations: List<Conversation>,
        key: String
    ) {

        // The same uuids in another order give another string, so a reordered list is cached
        // again.
        if (
            mapOfUUIDS[key] ==
            conversations.joinToString(
                separator = SPLIT_CHAR,
                transform = { conv -> conv.uuid }
            )
        )
            return

        val compiledIDS = conversations.joinToString(
            separator = SPLIT_CHAR,
            transform = { it.uuid }
        )

        mapOfUUIDS[key] = compiledIDS
        conversationCacheManager.cacheUuids(key, compiledIDS)

    }

}
