/*
 * After a layout pass, makes the fragment's image as tall as it is wide, then stops listening.
 */
package io.talbevo.sdk.core.view.help

import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import pl.droidsonroids.gif.GifImageView

internal class HelpFragmentLayoutListener(val view: GifImageView, val fragment: HelpInfoAnimationFragment): ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Removing the listener first means this runs once; setting layoutParams below requests
        // another layout, which would otherwise call it again.
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)

        fragment.binding!!.let {
            val layoutParams = it.image.layoutParams as RelativeLayout.LayoutParams
            layoutParams.height = it.image.width
            it.image.layoutParams = layoutParams
        }
    }
}
