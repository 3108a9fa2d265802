package app.media.attachment

/**
 * Receives the copy progress that AttachmentCopier reports for each file.
 */
fun interface CopyProgressListener {
    fun onProgress(progress: CopyProgress)
}
