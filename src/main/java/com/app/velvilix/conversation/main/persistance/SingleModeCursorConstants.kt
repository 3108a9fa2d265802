/*
 * Holds the parts of a single-conversation message query: the messages table left-joined to
 * call_messages on session_id, plus the selected columns, filter, grouping and order. Rows come
 * back newest first, with some call columns renamed, for example call_messages.session_id read as
 * callSessionId.
 */
package com.app.velvilix.conversation.main.persistance

internal object SingleModeCursorConstants {
    private const val TABLE_NAME = "messages.*"
    private const val CALL_DIRECTION =
        "call_messages.call_direction as callDirection"
    private const val CALL_TYPE = "call_messages.call_type as callType"
    private const val CALL_STATUS = "call_messages.call_status"
    private const val CALL_START_TIME = "call_messages.call_start_time"
    private const val CALL_END_TIME = "call_messages.call_end_time"
    private const val GROUP_CALL_JIDS = "call_messages.group_call_jids"
    private const val SESSION_ID =
        "call_messages.session_id as callSessionId"
    val columns: Array<String>

    const val SELECT_QUERY =
        "messages LEFT JOIN call_messages ON messages.session_id = call_messages.session_id"
    /**
     * Takes two placeholders, the conversation uuid and one message type to exclude; rows deleted
     * for me and scheduled messages are always left out.
     */
    const val WHERE_CLAUSE =
        "messages.conversationUuid =? AND messages.type !=? AND messages.deleted_for_me = 0 AND messages.isScheduledMessage = 0"
    /**
     * Grouping by message uuid keeps one row per message even when several call_messages rows
     * share its session_id.
     */
    const val GROUP_BY = "messages.uuid"
    const val ORDER_BY = "messages.timeSent DESC"

    /**
     * columns is filled in this order, so all messages columns come first, followed by the call
     * fields.
     */
    init {
        columns = arrayOf(
            TABLE_NAME,
            CALL_DIRECTION,
            CALL_TYPE,
            CALL_STATUS,
            CALL_START_TIME,
            CALL_END_TIME,
            GROUP_CALL_JIDS,
            SESSION_ID
        )
    }
}
