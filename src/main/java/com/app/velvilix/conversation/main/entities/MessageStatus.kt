/*
 * Records one user's status for a message as a row of the messageStatus table. fromCursor and
 * getContentValues use the same column keys, so a row round-trips. The received and displayed
 * times are kept as strings, and the opened time as a long that defaults to 0. The getters give
 * read-only access to the private fields.
 */
package com.app.velvilix.conversation.main.entities

import android.content.ContentValues
import android.database.Cursor

class MessageStatus(
    uuid: String?,
    private var status: Int,
    var userId: String,
    private val messageReceivedTimeStamp: String = "",
    private val messageDisplayedTimeStamp: String = "",
    private val messageOpenedTimeStamp: Long = 0L
) : AbstractEntity() {

    init {
        this.uuid = uuid
    }

    companion object {
        const val TABLE_NAME = "messageStatus"
        const val STATUS = "status"
        const val USER_ID = "userId"
        const val RECEIVED_TIME = "msg_received_time"
        const val DISPLAYED_TIME = "msg_displayed_time"
        const val MEDIA_MSG_OPENED_TIME = "msg_opened_time"

        fun fromCursor(cursor: Cursor): MessageStatus {
            // Arguments are positional and follow the constructor order; getColumnIndexOrThrow
            // throws IllegalArgumentException if any column is missing.
            return MessageStatus(
                cursor.getString(cursor.getColumnIndexOrThrow(UUID)),
                cursor.getInt(cursor.getColumnIndexOrThrow(STATUS)),
                cursor.getString(cursor.getColumnIndexOrThrow(USER_ID)),
                cursor.getString(cursor.getColumnIndexOrThrow(RECEIVED_TIME)),
                cursor.getString(cursor.getColumnIndexOrThrow(DISPLAYED_TIME)),
                cursor.getLong(cursor.getColumnIndexOrThrow(MEDIA_MSG_OPENED_TIME))
            )
        }
    }

    override fun getContentValues(): ContentValues {
        return ContentValues().apply {
            // A null uuid is stored as a null value under the UUID key.
            put(UUID, uuid)
            put(STATUS, status)
            put(USER_ID, userId)
            put(RECEIVED_TIME, messageReceivedTimeStamp)
            put(DISPLAYED_TIME, messageDisplayedTimeStamp)
            put(MEDIA_MSG_OPENED_TIME, messageOpenedTimeStamp)
        }
    }

    fun getDeliveredTime() = messageReceivedTimeStamp

    fun getDisplayedTime() = messageDisplayedTimeStamp

    fun getMessageStatus() = status

    fun getOpenedTime() = messageOpenedTimeStamp
}
