/*
 * Reads the size of the trimmer's source file and shows it in the size label.
 */
package trimmer.touch

import com.app.velvilix.conversation.main.utils.FileUtils
import com.app.velvilix.ui.mediaview.editor.trimmer.view.VideoTrimmer
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class VideoSizeLoader(
    private val trimmer: VideoTrimmer
) {

    suspend fun load() {
        val actualFilePath = FileUtils.getPath(
            trimmer.context,
            trimmer.mSrc
        )

        // The file read runs on the caller's dispatcher, and only the label update switches to
        // Main. A missing file reads as length 0.
        trimmer.fileSize = File(actualFilePath).length()

        withContext(Dispatchers.Main) {
            trimmer.updateSizeLabel()
        }
    }
}
