/*
 * Body of the schedule POST, sending a list of ScheduleMessage entries.
 */
package com.app.velvilix.conversation.schedulemessage.model

data class ScheduleMessageRequest(
    val messages: List<ScheduleMessage>
)
