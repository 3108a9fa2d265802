/*
 * Helpers that build schedule-message ids and ScheduleMessage entries from Message objects, and
 * filter lists of messages.
 */
package com.app.velvilix.conversation.schedulemessage.utils

import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.schedulemessage.model.ScheduleMessage

/**
 * Joins the uuid and the conversation's local JID part with an underscore; for example, uuid "ab"
 * with local part "bob" gives "ab_bob".
 */
fun getScheduleMessageId(message: Message): String {
    return message.uuid + "_" + message.conversation.jid.local
}

fun getScheduledMessages(scheduledMessages: LinkedHashMap<Message, String>): List<ScheduleMessage> {
    val scheduledMessageList = mutableListOf<ScheduleMessage>()
    // The output follows the map's insertion order, and a missing value becomes an empty message.
    scheduledMessages.keys.forEach { message ->
        scheduledMessageList.add(
            ScheduleMessage(
                id = getScheduleMessageId(message),
                message = scheduledMessages[message] ?: "",
                scheduledAt = message.timeSent,
            )
        )
    }
    return scheduledMessageList
}

/**
 * Keeps, in input order, only messages with status 1 or 5 that are not files or images.
 */
fun getUnsentScheduledMessages(scheduledMessages: List<Message>): List<Message> {
    val scheduledMsgs = mutableListOf<Message>()
    scheduledMessages.forEach { msg ->
        val condition =
            (msg.status == 5 || msg.status == 1)
        if (condition && !msg.isFileOrImage())
            scheduledMsgs.add(msg)
    }
    return scheduledMsgs
}
