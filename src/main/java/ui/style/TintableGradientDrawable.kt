package ui.style

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable

internal class TintableGradientDrawable constructor(
        orientation: GradientDrawable.Orientation?,
        colors: IntArray?
) : GradientDrawable(
        orientation, colors
) {
    // tinting is deliberately ignored so the gradient colors stay as set
    override fun setTint(color: Int) {
    }

    /**
     * Tint lists are ignored as well, so neither tint path can recolor the gradient.
     */
    override fun setTintList(tint: ColorStateList?) {
    }
}
