/*
 * Text span that draws in the solid primary blue with the given size and typeface, removing any
 * gradient a previous style set on the paint.
 */
package explore

import android.content.Context
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.CharacterStyle
import com.app.velvilix.R
import androidx.core.content.ContextCompat

class SolidTextStyle(
    private val context: Context,
    private val actualSize: Float,
    private val font: Typeface
) :
    CharacterStyle() {

    override fun updateDrawState(tp: TextPaint) {
        tp.run {
            // A shader on the paint overrides its color, so it is cleared before the solid color
            // is applied.
            shader = null
            color = ContextCompat.getColor(context, R.color.colorAppBluePrimary)
            textSize = actualSize
            typeface = font
        }
    }
}
