/*
 * Models one user's reaction on one message as a row of the message_reaction table. fromCursor
 * reads a row by column name, and getContentValues writes the same keys back, so a reaction
 * round-trips through the database unchanged. copy builds a changed instance. Equality looks only
 * at the message and the user, so a set or map holds at most one reaction per user per message.
 */
package com.app.velvilix.conversation.main.entities

import android.content.ContentValues
import android.database.Cursor
import app.call.bridge.ChatUtils2
import java.io.Serializable
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

class MessageReaction(
    uuid: String,
    val userId: String = "",
    val uniCode: String = "",
    val reactionTime: Long = ChatUtils2.adjustTimeWithDelta(
        System.currentTimeMillis(), false),
    var status: Int = -1,
    var msgUuid: String,
    val conversationUid: String
) : AbstractEntity(), Serializable {

    init {
        this.uuid = uuid
    }

    companion object {
        const val TABLE_NAME = "message_reaction"
        const val USER_ID = "user_id"
        const val UNI_CODE = "uni_code"
        const val REACTION_TIME = "reactionTime"
        const val STATUS = "status"
        const val MSG_UUID = "msg_uuid"
        const val CONVERSATION_UUID = "conversation_uuid"

        const val DATE_FORMAT_REACTION = "hh:mm a, dd MMMM yyyy"
        const val STATUS_WAITING = 1
        const val STATUS_SENT = 2
        const val STATUS_RECEIVED = 3
        fun fromCursor(cursor: Cursor): MessageReaction {
            // getColumnIndexOrThrow throws IllegalArgumentException when a column is absent, and
            // the cursor must already sit on a row.
            val uuid = cursor.getString(cursor.getColumnIndexOrThrow(UUID))
            val userId = cursor.getString(cursor.getColumnIndexOrThrow(USER_ID))
            val uniCode = cursor.getString(cursor.getColumnIndexOrThrow(UNI_CODE))
            val reactionTime = cursor.getLong(cursor.getColumnIndexOrThrow(REACTION_TIME))
            val status = cursor.getInt(cursor.getColumnIndexOrThrow(STATUS))
            val msgUuid = cursor.getString(cursor.getColumnIndexOrThrow(MSG_UUID))
            val conversationUid = cursor.getString(cursor.getColumnIndexOrThrow(CONVERSATION_UUID))
            return MessageReaction(uuid, userId, uniCode, reactionTime, status, msgUuid , conversationUid)
        }
    }

    fun copy(
        uuid: String? = null,
        userId: String? = null,
        uniCode: String? = null,
        reactionTime: Long? = null,
        status: Int? = null,
        msgUuid: String? = null,
        conversationUuid: String? = null
    ): MessageReaction {
        // A null argument keeps the current value, so no field can be cleared through copy;
        // this.uuid!! throws when no uuid is passed and this entity's uuid is null.
        return MessageReaction(
            uuid = uuid ?: this.uuid!!,
            userId = userId ?: this.userId,
            uniCode = uniCode ?: this.uniCode,
            reactionTime = reactionTime ?: this.reactionTime,
            status = status ?: this.status,
            msgUuid = msgUuid ?: this.msgUuid,
            conversationUid = conversationUuid ?: this.conversationUid
        )
    }

    override fun equals(other: Any?): Boolean {
        // Any other type gives null, which never equals the non-null msgUuid, so the result is
        // false; uniCode, status and reactionTime are ignored.
        return (other as? MessageReaction)?.msgUuid == msgUuid && (other as? MessageReaction)?.userId == userId
    }


    override fun hashCode(): Int {
        // Adding the two hashes keeps equal reactions, which share msgUuid and userId, on the same
        // hash.
        var result = msgUuid.hashCode()
        result += userId.hashCode()
        return result
    }

    override fun getContentValues(): ContentValues {
        val values =  ContentValues().apply {
            put(UUID, uuid)
            put(USER_ID, userId)
            put(UNI_CODE, uniCode)
            put(REACTION_TIME, reactionTime)
            put(STATUS, status)
            put(MSG_UUID, msgUuid)
            put(CONVERSATION_UUID, conversationUid)
        }
        return values
    }

    fun getFormattedReactionDate(): String {
        return try {
            // The Long is read as epoch milliseconds. hh is a 12-hour clock, a is the AM/PM marker
            // and MMMM is the full month name in the default locale.
            SimpleDateFormat(DATE_FORMAT_REACTION, Locale.getDefault()).format(reactionTime)
        } catch (e: ParseException) {
            ""
        }
    }

}
