/*
 * Shows the conversation's name as the title when it is non-empty, and otherwise leaves the title
 * unchanged.
 */
package com.app.velvilix.conversation.main.ui.conversation

import android.text.TextUtils
import com.app.velvilix.conversation.main.entities.Conversation

internal fun NewConversationFragment.updateTitleFromConversation(updatedModel: Any) {
    // updatedModel must be a Conversation, or this cast throws.
    val title: String? = if (!TextUtils.isEmpty((updatedModel as Conversation).conversationName)) {
        updatedModel.conversationName
    } else {
        null
    }
    title?.let {
        binding?.titleText?.text = it
    }
}
