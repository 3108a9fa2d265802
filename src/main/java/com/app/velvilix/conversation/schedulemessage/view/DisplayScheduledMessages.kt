/*
 * Stores a loaded scheduled-message list on the conversation, adds date separators, shows the list
 * and then runs the security-code check with the resulting size.
 */
package com.app.velvilix.conversation.schedulemessage.view

import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.ui.util.DateSeparator

internal suspend fun ScheduledMessagesFragment.handleScheduledMessageList(messageList: List<Message>){
    // Separators go into this copy, not into the list handed to the conversation.
    val combined = messageList.toMutableList()

    conversation?.addAllScheduledMessage(messageList)

    // add date separators to the collection
    DateSeparator.addAll(combined)

    publishListToAdapter(combined)

    checkForSecurityCodeChange(combined.size)
}
