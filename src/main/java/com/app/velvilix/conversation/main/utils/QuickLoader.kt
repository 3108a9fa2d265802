package com.app.velvilix.conversation.main.utils

import com.app.velvilix.conversation.main.entities.Conversation

/**
 * Remembers the uuid of the conversation to restore first, so that on a restart its messages are
 * loaded before those of all other conversations (BaseXmppConnectionService.createRestoreMessagesRunnable).
 */
object QuickLoader {
    private val lock = Any()
    private var conversationUuid: String? = null

    @JvmStatic
    fun set(uuid: String?) {
        synchronized(lock) { conversationUuid = uuid }
    }

    /** The conversation of [conversations] whose uuid was set, or null. */
    @JvmStatic
    fun get(conversations: List<Conversation>): Conversation? {
        synchronized(lock) {
            val uuid = conversationUuid ?: return null
            return conversations.firstOrNull { it.uuid == uuid }
        }
    }
}
