/*
 * Immutable progress snapshot of a current file index, a file count, a file name and byte counts
 * that may be null.
 */
package app.media.attachment

data class CopyProgress(
    val currentFile: Int,
    val totalFiles: Int,
    val fileName: String,
    val bytesProgress: Long?,
    val totalBytes: Long?
)
