/*
 * Reads the length in milliseconds of the fragment's recorded audio file from its media metadata.
 */
package com.app.velvilix.conversation.schedulemessage.view

import android.media.MediaMetadataRetriever
import android.net.Uri

internal suspend fun recordingDurationCalculation(fragment: ScheduledMessagesFragment): Long {
    val retriever = MediaMetadataRetriever()
    try {
        // audioFilePath must be set before this runs, or the non-null assertion throws.
        val uri = Uri.parse(fragment.audioFilePath!!.path)
        retriever.setDataSource(fragment.context, uri)
        val durationStr =
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
        // A missing duration key yields 0; a non-numeric value would throw NumberFormatException.
        return durationStr?.toLong() ?: 0
    } finally {
        // Runs on success and on failure, so the native retriever is released either way.
        retriever.release()
    }
}
