package com.bumptech.glide

import com.app.velvilix.conversation.main.entities.Conversation

/**
 * The app's hidden-chat check (its own class, kept under the name the code gives it): a chat the user
 * hid carries the "hidden_chat" attribute "1" (ConversationDataBaseManager sets it). Hidden chats ask for
 * the PIN before they open and are left out of the lists that span all chats.
 */
object b_2 {
    @JvmStatic
    fun b(conversation: Conversation): Boolean = conversation.getAttribute("hidden_chat") == "1"
}
