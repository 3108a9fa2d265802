/*
 * One scheduled message: its id, its text and a scheduledAt time held as a Long.
 */
package com.app.velvilix.conversation.schedulemessage.model

data class ScheduleMessage(
    val id: String,
    val message: String,
    val scheduledAt: Long
)
