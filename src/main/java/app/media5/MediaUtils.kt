package app.media5

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import java.io.File

/**
 * Deletes a file from storage if it exists.
 *
 * @param file The file to delete
 */
fun deleteFileIfExists(file: File) {
    // Returns silently when the file is absent; a failed delete is ignored, not reported.
    if (file.exists()) {
        file.delete()
    }
}

/** [deleteFileIfExists] in the receiver form the recorder uses. */
@JvmName("deleteFileIfExistsReceiver")
fun File.deleteFileIfExists() = deleteFileIfExists(this)

/**
 * Retrieves the duration of a video file from its URI.
 *
 * Uses MediaMetadataRetriever to extract the video duration metadata.
 * Returns 0f if the duration cannot be determined.
 *
 * @param context Android Context required to access content URIs
 * @param uri Content URI pointing to the video file
 * @return Duration of the video in milliseconds, or 0f if duration cannot be extracted
 */
fun getVideoDuration(context: Context, uri: Uri): Float {
    val mmr = MediaMetadataRetriever()
    return try {
        mmr.setDataSource(context, uri)
        val durationStr = mmr.extractMetadata(
            MediaMetadataRetriever.METADATA_KEY_DURATION
        )
        // A missing or non-numeric duration yields 0f, the same as a failed read, so callers
        // cannot tell them apart.
        durationStr?.toFloatOrNull() ?: 0f
    } catch (e: Exception) {
        0f
    } finally {
        runCatching { mmr.release() }
    }
}
