package com.app.velvilix.conversation.main.services

import javax.inject.Inject

/**
 * Keeps the number of unread messages of each conversation, by conversation uuid, that the chat
 * list and the chats tab badge show. Only conversations with unread messages have an entry; the
 * counts are taken again from the running service's conversations on [updateAllUnReadCount].
 */
class UnReadConversationHelper @Inject constructor() {

    @Suppress("UNCHECKED_CAST")
    @get:JvmName("unReadConversationMapValue")
    val unReadConversationMap: HashMap<String, Int> by lazy(SelectedServiceFunction0(0) as () -> HashMap<String, Int>)

    /** [unReadConversationMap] in the call form the chat list uses. */
    fun getUnReadConversationMap(): HashMap<String, Int> = unReadConversationMap

    /** Counts the unread messages of every conversation again; does nothing while the service is not running. */
    fun updateAllUnReadCount() {
        val conversations = XmppConnectionService.xmppConnectionServiceRef?.conversations ?: return
        synchronized(unReadConversationMap) {
            unReadConversationMap.clear()
            for (conversation in conversations) {
                val count = conversation.getUnReadMessagesCount()
                if (count > 0) unReadConversationMap[conversation.uuid] = count
            }
        }
    }

    /** The number of chats with unread messages, shown on the chats tab. */
    fun getNavUnopenedChatCount(): Int = synchronized(unReadConversationMap) { unReadConversationMap.size }

    /** The deleted account's chats are gone, and so are their counts. */
    fun onAccountDelete() {
        synchronized(unReadConversationMap) { unReadConversationMap.clear() }
    }

    companion object {
        @JvmStatic
        fun createUnReadConversationMap(): HashMap<String, Int> = HashMap()
    }
}
