package app.cache2

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * A row of channel_archive: for one channel, the ids of the first and last archived message the app
 * has fetched, so the next archive query starts where the last one stopped.
 */
@Entity(tableName = "channel_archive", indices = [Index(value = ["channel_jid"], unique = true)])
data class ChannelArchiveEntity(
    @PrimaryKey @ColumnInfo(name = "channel_jid") val channelJid: String,
    @ColumnInfo(name = "startId") val startId: String,
    @ColumnInfo(name = "endId") val endId: String,
)
