/*
 * Click handler for a video call image. It starts the drawable's animation when the drawable
 * supports one, then hands the image to the fragment's onClick.
 */
package app.call.bridge

import android.graphics.drawable.Animatable
import android.view.View
import com.app.velvilix.ui.calling.video.VideoCallFragment
import com.makeramen.roundedimageview.RoundedImageView

internal class VideoCallToggleClickHandler(
    private val image: RoundedImageView,
    private val fragment: VideoCallFragment
) : (View) -> Unit {

    override fun invoke(view: View) {
        val drawable = image.drawable
        // Drawables that are not animated go straight to the fragment.
        if (drawable is Animatable) {
            (drawable as Animatable).start()
        }
        fragment.onClick(image)
    }

}
