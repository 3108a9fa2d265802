/*
 * Callback that receives playback progress as a Float, one call per update.
 */
package trimmer.touch

interface TrimmerProgressListener {
    fun onProgress(progress: Float)
}
