package com.app.velvilix.conversation.main.ui.fragments.cache

import app.call.SecureSettings
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.xmpp.Jid
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The offline chat-list cache puts a chat's uuid in front of its type's list and the all-chat list, and removes it again. */
@RunWith(RobolectricTestRunner::class)
class ConversationCacheManagerTest {
    private val cache = ConversationCacheManager(SecureSettings(RuntimeEnvironment.getApplication()))
    private fun chat(local: String, mode: Int) = Conversation(local, null, Jid.of("$local@chat.example"), mode)

    @Test
    fun singleChatIsCachedInFrontAndRemovedAgain() {
        cache.cacheUuids("UUIDS_SINGLE_CHAT", "a|b|c")
        cache.cacheUuids("UUIDS_ALL_CHAT", "z")
        val bob = chat("bob", 0)

        cache.updateUUIDSWhenOffline(bob)
        assertEquals("${bob.uuid}|a|b|c", cache.getUUIDS("UUIDS_SINGLE_CHAT"))
        assertEquals("${bob.uuid}|z", cache.getUUIDS("UUIDS_ALL_CHAT"))

        cache.removeConversationFromCache(bob)
        assertEquals("a|b|c", cache.getUUIDS("UUIDS_SINGLE_CHAT"))
        assertEquals("z", cache.getUUIDS("UUIDS_ALL_CHAT"))
    }

    @Test
    fun hiddenArchivedAndUncachedListsAreLeftAlone() {
        cache.cacheUuids("UUIDS_SINGLE_CHAT", "a")
        cache.cacheUuids("UUIDS_ALL_CHAT", "z")
        val hidden = chat("carol", 0).apply { setAttribute("hidden_chat", "1") }
        val archived = chat("dave", 0).apply { setStatus(1) }
        cache.updateUUIDSWhenOffline(hidden)
        cache.updateUUIDSWhenOffline(archived)
        assertEquals("a", cache.getUUIDS("UUIDS_SINGLE_CHAT"))
        assertEquals("z", cache.getUUIDS("UUIDS_ALL_CHAT"))

        // Nothing cached yet for groups: nothing is written.
        cache.updateUUIDSWhenOffline(chat("team", 1))
        assertEquals("", cache.getUUIDS("UUIDS_GROUP_CHAT"))

        // The "admin" chat goes to the channel list.
        cache.cacheUuids("UUIDS_CHANNEL_CHAT", "k")
        val admin = chat("admin", 0)
        cache.updateUUIDSWhenOffline(admin)
        assertEquals("${admin.uuid}|k", cache.getUUIDS("UUIDS_CHANNEL_CHAT"))
    }
}
