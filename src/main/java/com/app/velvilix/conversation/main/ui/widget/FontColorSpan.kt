/*
 * Sets the text color to mColor in both the draw pass and the measure pass, since a
 * MetricAffectingSpan is applied to both.
 */
package com.app.velvilix.conversation.main.ui.widget

import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class FontColorSpan(var mColor: Int) : MetricAffectingSpan() {

    override fun updateDrawState(textPaint: TextPaint) {
            textPaint.color = mColor
    }
    override fun updateMeasureState(textPaint: TextPaint) {
            textPaint.color = mColor
    }
}
