/*
 * Shared SQL selection and ordering for a conversation's non-deleted, non-scheduled messages,
 * newest first.
 */
package com.app.velvilix.conversation.main.persistance

internal object GroupModeCursorConstants {
    const val BASE_WHERE_CLAUSE: String =
        "conversationUuid=? AND deleted_for_me= 0 AND isScheduledMessage= 0"
    const val ORDER_BY: String = "timeSent DESC"
}
