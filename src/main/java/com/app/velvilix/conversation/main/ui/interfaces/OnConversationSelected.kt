/*
 * Selection callback taking a nullable Conversation; closeCurrentActivity is true unless the
 * caller passes otherwise.
 */
package com.app.velvilix.conversation.main.ui.interfaces

import com.app.velvilix.conversation.main.entities.Conversation

interface OnConversationSelected {
    fun onConversationSelected(conversation: Conversation?, closeCurrentActivity: Boolean = true)
}
