/*
 * A text span that forces one Typeface and one color onto the paint. It does so both when text is
 * measured and when it is drawn, so layout width matches the drawn glyphs. The family given to
 * TypefaceSpan is not consulted by these overrides.
 */
package com.app.velvilix.conversation.main.utils

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

class CustomTypefaceSpan(
    family: String?,
    private val newType: Typeface,
    private val color: Int
) :
    TypefaceSpan(family) {

    override fun updateDrawState(ds: TextPaint) {
        applyCustomTypeFace(ds, newType, color)
    }

    override fun updateMeasureState(paint: TextPaint) {
        applyCustomTypeFace(paint, newType, color)
    }

    companion object {
        /**
         * The color is set on the measuring paint too, which is harmless because color does not
         * affect measurement.
         */
        private fun applyCustomTypeFace(paint: Paint, tf: Typeface, color: Int) {
            paint.color = color
            paint.typeface = tf
        }
    }
}
