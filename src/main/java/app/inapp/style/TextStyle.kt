/*
 * Style for text views. It extends the base layout fields with a font, background, border,
 * visibility, line limit, focused-state text style and text alignment. ButtonStyle always passes
 * VISIBLE and a line limit of -1.
 */
package app.inapp.style

import app.inapp.model.Background
import app.inapp.model.Border
import app.inapp.model.Font
import app.inapp.model.enums.Alignment
import app.inapp.model.enums.Visibility

open class TextStyle(
    inAppStyle: InAppStyle,
    val font: Font,
    val background: Background,
    val border: Border,
    val visibility: Visibility,
    val maxLines : Int,
    val focusedStateStyle: FocusedStateTextStyle,
    val textAlignment: Alignment
) : InAppStyle(inAppStyle) {
    override fun toString(): String =
        "TextStyle(font=$font, background=$background, border=$border, visibility=$visibility, maxLines=$maxLines, " +
                "focusedStateStyle=$focusedStateStyle, textAlignment=$textAlignment) ${super.toString()}"
}
