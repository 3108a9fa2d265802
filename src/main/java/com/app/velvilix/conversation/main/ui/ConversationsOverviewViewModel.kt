package com.app.velvilix.conversation.main.ui

import com.app.velvilix.base.q_2
import com.app.velvilix.base.r_2
import com.app.velvilix.conversation.main.entities.Conversation

import java.util.HashMap

class ConversationsOverviewViewModel : q_2<r_2>() {
    /**
     * Keyed by a string so one conversation is selected at most once.
     */
    val selectedConversations: HashMap<String, Conversation> = HashMap()
}
