/*
 * Forwards each playback progress value to VideoTrimmer.onPlaybackPosition, together with the
 * trimmer this adapter was built for.
 */
package trimmer.touch

import com.app.velvilix.ui.mediaview.editor.trimmer.view.VideoTrimmer

public class TrimmerProgressAdapter(private val trimmer: VideoTrimmer) : TrimmerProgressListener {

    override fun onProgress(progress: Float) {
        VideoTrimmer.onPlaybackPosition(trimmer, progress)
    }
}
