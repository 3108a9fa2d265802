/*
 * Callbacks for a schedule-message screen: it receives the message list and delete outcomes, while
 * the progress and alert hooks default to no-ops.
 */
package com.app.velvilix.conversation.schedulemessage.utils

import com.app.velvilix.base.BaseNavigator
import com.app.velvilix.conversation.main.entities.Message

interface ScheduleMessageNavigator: BaseNavigator {
    fun displayScheduledMessages(scheduledMessageList: List<Message?>?)
    fun onMessageFailedToDelete()
    fun onScheduledMessagesDeleted()
    override fun setProgressVisibility(visibility: Int) {}

    override fun prepareAlert(alertType: Int, alertCode: Int, message: String) {}
}
