/*
 * Shows text with every character as a bullet while leaving the field's real text unchanged. The
 * text is wrapped in a view that keeps only the source's length, so cursor and selection positions
 * still line up.
 */
package app.masking

import android.graphics.Rect
import android.text.method.TransformationMethod
import android.view.View

class MaskingTransformationMethod : TransformationMethod {

    override fun getTransformation(source: CharSequence, view: View): CharSequence {
        return MaskedCharSequence(source)
    }

    override fun onFocusChanged(view: View, sourceText: CharSequence, focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        // no-op
    }

    inner class MaskedCharSequence(val source: CharSequence) : CharSequence {
        override val length: Int
            get() = source.length

        override fun get(index: Int): Char {
            return '\u2022'
        }

        override fun subSequence(startIndex: Int, endIndex: Int): CharSequence {
            // Slices the source so that the masked piece keeps the correct length.
            return MaskedCharSequence(source.subSequence(startIndex, endIndex))
        }
    }
}
