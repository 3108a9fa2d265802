/*
 * Removes the given conversations' uuids from every "|"-joined string in the map and clears their
 * addedFromCached flag; only entries that lost a uuid are rewritten in place and cached again
 * under their key.
 */
package com.app.velvilix.conversation.main.ui.fragments.usecase

import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.ui.fragments.cache.ConversationCacheManager

class RemoveConversationIdUseCase(
    private val conversationCacheManager: ConversationCacheManager
) {


    operator fun invoke(
        list : List<Conversation>,
        mapOfUUIDS : MutableMap<String, String>
    ) {

        val uuids = list.map {
            it.addedFromCached = false
            it.uuid
        }.toSet()

        mapOfUUIDS.entries.forEach { set ->

            val uuidMap =set.value.split("|").filterNot { entry ->

                uuids.contains(entry)

            }

            // Equal piece counts mean no uuid matched, so the entry is not rewritten.
            if (uuidMap.size == set.value.split("|").size)
                return@forEach

            set.setValue(uuidMap.joinToString("|"))
            conversationCacheManager.cacheUuids(set.key, set.value)
        }

    }

}
