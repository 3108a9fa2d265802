/*
 * Extends the shared nudge builder for image nudges and holds back loading a gif until the first
 * time a resize ends in full screen. At that point it loads the gif from the given file into the
 * held image view, using the image data's display config. It does this at most once per builder.
 */
package inapp.nudge

import android.widget.ImageView
import androidx.annotation.RestrictTo
import inapp.display.DisplaySize
import inapp.model.NudgeParams
import inapp.repository.InAppUtils
import inapp.widget.ImageData
import java.io.File

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class ImageNudgeBuilder(
    params: NudgeParams,
    internal val imageView: ImageView,
    private val imageFile: File?,
    private val imageData: ImageData
) :
    CallLogViewModel(params) {
    internal val tag = "InApp_8.7.1_ImageNudgeBuilder"

    /**
     * Starts as true and is cleared just before the single reload, so any later full-screen
     * transition skips the reload.
     */
    private var gifPending: Boolean = true

    override fun onDisplaySizeChangeStart(displaySize: DisplaySize) {
        super.onDisplaySizeChangeStart(displaySize)
    }

    override fun onDisplaySizeChangeEnd(displaySize: DisplaySize) {
        super.onDisplaySizeChangeEnd(displaySize)
        val context = params.context
        params.sdkInstance.logger.print { "$tag onDisplaySizeChangeEnd(): " }
        // With a null file, the reload never happens. A resize that ends in MINIMISED leaves the
        // flag set, so a later full-screen end can still trigger the reload.
        if (gifPending && displaySize == DisplaySize.FULLSCREEN && imageFile != null) {
            params.sdkInstance.logger.print { "$tag onDisplaySizeChangeEnd(): reloading gif " }
            gifPending = false
            InAppUtils.loadGif(
                params.sdkInstance,
                context,
                imageView,
                imageFile,
                imageData.displayConfig,
                params.config
            )
        }
    }
}
