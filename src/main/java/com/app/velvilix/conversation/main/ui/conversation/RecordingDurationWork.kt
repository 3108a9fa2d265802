/*
 * Reads the recorded audio file's duration in milliseconds via MediaMetadataRetriever.
 */
package com.app.velvilix.conversation.main.ui.conversation

import android.media.MediaMetadataRetriever
import android.net.Uri

internal class RecordingDurationWork(private val fragment: ChannelFragment) {

  suspend fun run(): Long {
    // Throws if audioFilePath is null.
    val uri = Uri.parse(fragment.audioFilePath!!.path)
    val mediaMetadataRetriever = MediaMetadataRetriever()
    try {
      mediaMetadataRetriever.setDataSource(fragment.context, uri)
      // Missing duration metadata yields 0.
      return (mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION) ?: "0").toLong()
    } finally {
      // Releases the retriever even when reading fails.
      mediaMetadataRetriever.release()
    }
  }
}
