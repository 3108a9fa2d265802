package app.call.bridge

import android.animation.ObjectAnimator
import com.makeramen.roundedimageview.RoundedImageView

internal class MirrorUpdateTask(private val image: RoundedImageView, val createdOrResumed: Boolean)
    :Runnable {
    override
    /**
     * Update the mirroring of the VideoCall Fragment
     */
    fun run() {
        // Flip the frame with an animation
        val flipAnimator = ObjectAnimator.ofFloat(image, "scaleX", 0f)
        // Collapses scaleX to 0 over 100 ms. The listener then swaps the icon and expands it
        // again, making a 200 ms flip.
        flipAnimator.duration = 100
        flipAnimator.addListener(ImageSwapAnimatorListener(image, createdOrResumed))
        flipAnimator.start()
    }


}
