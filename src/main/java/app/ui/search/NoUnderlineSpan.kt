package app.ui.search

import android.text.TextPaint
import android.text.style.UnderlineSpan

/**
 * Underline span that draws its text without an underline
 *
 */
class NoUnderlineSpan : UnderlineSpan() {

    override fun updateDrawState(ds: TextPaint) {

        // Keeps the span while turning off its underline, so link spans can draw without
        // underline.
        ds.isUnderlineText = false
    }
}
