/*
 * Keeps pipe-separated lists of conversation uuids in shared preferences: one list each for
 * single, group and channel chats, plus one for all chats. updateUUIDSWhenOffline sorts a
 * conversation into one category list and, if a category matched, into the all-chats list.
 * removeConversationFromCache takes the uuid out of the all-chats list and out of its category
 * list. Every list is read through getStaticString and written back whole through cacheUuids.
 */
package com.app.velvilix.conversation.main.ui.fragments.cache

import com.app.velvilix.conversation.main.entities.Conversation
import app.config3.CommunicationUrlHolder
import app.ui.helpers.isAdminAddress
import app.call.SecureSettings

class ConversationCacheManager(private val preferenceManager: SecureSettings) {

    fun updateUUIDSWhenOffline(conversation: Conversation) {
        // Archived conversations are kept out of every list.
        if (conversation.considerConversationAsArchived()) return

        val uuid = conversation.uuid

        // The branches are tried in order. A hidden or admin single chat falls through to the
        // later checks. With no match, the method returns before the all-chats list is touched.
        when {
            conversation.jid?.local != "admin" && conversation.mode == Conversation.MODE_SINGLE && !isHidden(conversation) -> {
                // uuid!! throws if the conversation has no uuid.
                updateCacheForKey(uuid!!, "UUIDS_SINGLE_CHAT")
            }
            // Broadcast conversations are group mode on the broadcast domain and are not cached
            conversation.mode == Conversation.MODE_MULTI && !conversation.jid.domain.toString().contains(
                CommunicationUrlHolder.ConversationInfo.broadcastDomain
            ) -> {
                updateCacheForKey(uuid!!, "UUIDS_GROUP_CHAT")
            }
            conversation.mode == 2 || conversation.jid?.local == "admin" -> {
                updateCacheForKey(uuid!!, "UUIDS_CHANNEL_CHAT")
            }
            else -> return
        }

        updateCacheForKey(uuid!!, "UUIDS_ALL_CHAT")
    }

    // Puts the uuid in front of the uuids already cached under the key
    private fun updateCacheForKey(uuid: String, key: String) {
        val uuids = preferenceManager.getStaticString(key)
        // If the stored value is blank, nothing is written.
        if (uuids.isNotBlank() && !uuids.contains(uuid)) {
            // All cached uuids are kept, so "a|b|c" plus "x" becomes "x|a|b|c".
            cacheUuids(key, uuid + "|" + uuids)
        }
    }

    fun cacheUuids(key: String, uuids: String) {
        // Replaces the whole stored value for the key, and apply writes it in the background.
        preferenceManager.commonPrefs.value.edit().putString(key, uuids).apply()
    }

    fun getUUIDS(key: String): String {
        return preferenceManager.getStaticString(key)
    }

    fun removeConversationFromCache(conversation: Conversation) {
        // The all-chats entry is removed in every case, before the category list.
        removeFromCache(conversation, "UUIDS_ALL_CHAT")
        when {
            conversation.mode == Conversation.MODE_SINGLE && !isAdminAddress(conversation.jid) -> {
                removeFromCache(conversation, "UUIDS_SINGLE_CHAT")
            }
            // Among non-admin chats that are not single-mode, only multi-mode ones touch the group
            // list. Other modes except 2 change no category list.
            conversation.mode != 2 && !isAdminAddress(conversation.jid) -> {
                if (conversation.mode == Conversation.MODE_MULTI) {
                    removeFromCache(conversation, "UUIDS_GROUP_CHAT")
                }
            }
            else -> {
                removeFromCache(conversation, "UUIDS_CHANNEL_CHAT")
            }
        }
    }

    private fun removeFromCache(conversation: Conversation, key: String) {
        val id = conversation.uuid
        // The flag is cleared even when the uuid is not in any list.
        conversation.addedFromCached = false
        val uuids = preferenceManager.getStaticString(key).takeIf { it.isNotEmpty() && it.contains(id!!) }
        uuids?.split('|')?.toMutableList()?.let {
            // Only the first exact match is removed, so "x|a|b" without "a" is saved as "x|b".
            if (it.remove(id)) {
                cacheUuids(key, it.joinToString("|"))
            }
        }
    }
}

// A chat the user hid (the "hidden_chat" attribute is "1") is kept out of the single-chat list.
fun isHidden(conversation: Conversation): Boolean = conversation.getAttribute("hidden_chat") == "1"
