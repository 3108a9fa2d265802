/*
 * Clear-chat listener for one conversation. When clearing completes, it posts Unit on the default
 * EventBus, so subscribers get no conversation data.
 */
package com.app.velvilix.conversation.main.parser

import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.ui.contactdetails.listener.ClearChatListener
import org.greenrobot.eventbus.EventBus

class PeerEventClearChatListener(conversation: Conversation) : ClearChatListener {
    private val conversation: Conversation
    override fun onClearChComplete() {
        val eventBus = EventBus.getDefault()
        listOf(conversation.jid)
        eventBus.post(Unit)

    }

    /**
     * The constructor argument is stored here because the field has no initializer.
     */
    init {
        this.conversation = conversation
    }
}
