/*
 * Reads the current recording's duration in milliseconds through MediaMetadataRetriever.
 */
package com.app.velvilix.util.recorderview

import android.media.MediaMetadataRetriever
import android.net.Uri
import com.app.velvilix.conversation.main.ui.conversation.NewConversationFragment

fun NewConversationFragment.recordingDuration(): Long {
    val uri = Uri.parse(audioFilePath!!.path)
    val metaRetriever = MediaMetadataRetriever()
    val duration = try {
        metaRetriever.setDataSource(context, uri)
        metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
    } finally {
        metaRetriever.release()
    }
    // A missing duration value becomes 0.
    return (duration ?: "0").toLong()
}
