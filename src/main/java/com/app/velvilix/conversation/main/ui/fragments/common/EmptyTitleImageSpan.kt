/*
 * Draws an image span tinted with a colour from the fragment's context, placing the drawable at
 * the span's x position and a computed vertical offset.
 */
package com.app.velvilix.conversation.main.ui.fragments.common

import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.style.ImageSpan
import androidx.core.content.ContextCompat
import com.app.velvilix.R

private class EmptyTitleImageSpan(
    drawable: Drawable,
    private val fragment: ConversationOverviewBaseFragment,
) : ImageSpan(drawable, /* verticalAlignment = */ 0) {
    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint,
    ) {
        // checkNotNull throws IllegalStateException if the span has no drawable.
        val done: Drawable = checkNotNull(drawable)
        // requireContext throws if the fragment is not attached when the span is drawn.
        val color: Int = ContextCompat.getColor(fragment.requireContext(), com.app.velvilix.R.color.icon_elevated_01)
        // BlendModeColorFilter exists only from API 29 (Q), so older versions use the PorterDuff
        // overload with the same SRC_ATOP mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            done.colorFilter = BlendModeColorFilter(color, BlendMode.SRC_ATOP)
        } else {
            done.setColorFilter(
                /* color = */ color,
                /* mode = */ PorterDuff.Mode.SRC_ATOP
            )
        }
        // Centres the icon vertically on the line, shifted down by a fixed offset.
        val transY: Float = (
                bottom +
                        35 +
                        top -
                        (done.bounds.bottom - done.bounds.top)
                ) / 2f - paint.fontMetricsInt.bottom

        // Example: with top 0, bottom 60, a drawable 40 high and a font bottom of 10, the offset
        // is (60 + 35 + 0 - 40) / 2 - 10 = 17.5; save and restore keep the translation from
        // affecting later drawing.
        canvas.save()
        canvas.translate(x, transY)
        done.draw(canvas)
        canvas.restore()
    }
}
