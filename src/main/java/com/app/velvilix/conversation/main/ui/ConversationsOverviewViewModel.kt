/*
 * A view model whose only state is a mutable map of selected conversations, keyed by string.
 */
package com.app.velvilix.conversation.main.ui

import com.app.velvilix.base.BaseNavigator
import com.app.velvilix.base.BaseViewModel
import com.app.velvilix.conversation.main.entities.Conversation

import java.util.HashMap

class ConversationsOverviewViewModel : BaseViewModel<BaseNavigator>() {
    val selectedConversations: HashMap<String, Conversation> = HashMap()
}
