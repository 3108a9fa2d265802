/*
 * Loads a watermark drawable that starts invisible and sets up an animator to fade its alpha from
 * 255 to 0 over 800 ms after a 1000 ms delay; margin and padding are dp values converted to
 * pixels.
 */
package app.gif

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Rect
import androidx.core.content.ContextCompat
import app.call.bridge.DisplayUtils

class WatermarkDrawable(context: Context) {

    val fadeAnimator = ValueAnimator.ofInt(255, 0)
    private val fadeDurationInMillis: Long = 800
    private val fadeDelayInMillis: Long = 1000
    val margin: Int = DisplayUtils.dpToPx(10f)
    val padding: Int = DisplayUtils.dpToPx(12f)

    val bounds = Rect()
    val drawable = run {
        val watermark = ContextCompat.getDrawable(context, 2131232202)!!.mutate()
        watermark.alpha = 0
        watermark
    }

    init {
        with(fadeAnimator) {
            duration = fadeDurationInMillis
            startDelay = fadeDelayInMillis
        }
    }

}
