package com.velvilix.data.local.entity.emoji

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * One recently used emoji: its characters and when it was last picked (ms). The table keeps the
 * 100 newest rows (RecentEmojiTrigger).
 */
@Entity(tableName = "recent_emojis", indices = [Index(value = ["unicode"], unique = true)])
data class EmojiEntity(
    @PrimaryKey
    @ColumnInfo(name = "unicode")
    val emoji: String,

    @ColumnInfo(name = "created")
    val created: Long
)
