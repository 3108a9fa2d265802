/*
 * Text span that paints its characters with a horizontal purple-to-blue gradient and applies the
 * given size and typeface. Each time the span is drawn, the gradient is rebuilt to cover the width
 * of the text.
 */
package explore

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.CharacterStyle
import com.app.velvilix.R
import androidx.core.content.ContextCompat

class GradientTextStyle(
    private val text: String,
    private val context: Context,
    private val actualSize: Float,
    private val font: Typeface
) : CharacterStyle() {
    override fun updateDrawState(tp: TextPaint) {
        // The text is measured before textSize is changed, so the gradient width uses the paint's
        // current size rather than actualSize.
        val realSize = tp.measureText(text)
        val mylinearGradient = LinearGradient(
            0f, 0f, realSize, 0f,
            ContextCompat.getColor(context, R.color.gradient_purple),
            ContextCompat.getColor(context, R.color.gradient_blue),
            Shader.TileMode.CLAMP
        )
        tp.shader = mylinearGradient
        tp.textSize = actualSize
        tp.typeface = font
    }
}
