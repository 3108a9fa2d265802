package com.bumptech.glide

import com.app.velvilix.conversation.main.entities.Conversation

/**
 * The app's hidden-chat check, which the shrinker moved into this package: a conversation the user
 * hid (CyroVo) carries the attribute "hidden_chat" = "1", as ConversationDataBaseManager writes it.
 * Callers ask for the PIN before opening such a chat and keep it out of lists and previews.
 */
object HiddenChat {
    @JvmStatic
    fun isHidden(conversation: Conversation): Boolean = conversation.getAttribute("hidden_chat") == "1"
}
