/*
 * Second half of the mirror flip. After the image has been squeezed to zero width, it swaps in the
 * mirror-off or mirror-on icon and scales scaleX back to 1 over 100 ms.
 */
package app.call.bridge

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import com.app.velvilix.R
import com.makeramen.roundedimageview.RoundedImageView

internal class ImageSwapAnimatorListener(
    private val image:RoundedImageView,
    private val createdOrResumed:Boolean)
    :AnimatorListenerAdapter() {

    override fun onAnimationEnd(animator: Animator) {
        // A true createdOrResumed picks the turn-off icon, and false picks the turn-on one.
        if(createdOrResumed) {
            image.setImageResource(R.drawable.ic_mirror_turn_off)
        }
        else
        {
            image.setImageResource(R.drawable.ic_mirror_turn_on)
        }
        val flipAnimator = ObjectAnimator.ofFloat(image, "scaleX", 1f)
        flipAnimator.duration = 100
        flipAnimator.start()
    }
}
