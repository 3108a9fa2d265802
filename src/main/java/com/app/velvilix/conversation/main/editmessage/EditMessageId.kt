package com.app.velvilix.conversation.main.editmessage

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A row of edit_messages_ids: a message id that was edited ([editMsgId]), the id the latest edit
 * gave it ([lastEditMsgId]), and the message time, by which old rows are removed.
 */
@Entity(tableName = "edit_messages_ids")
data class EditMessageId(
    @PrimaryKey val editMsgId: String,
    val lastEditMsgId: String,
    val msgTime: Long
)
