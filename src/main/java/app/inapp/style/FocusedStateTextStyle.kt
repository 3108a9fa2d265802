/*
 * Focused-state style for text that adds a font. The background, border and start-focus flag are
 * read from the given base focus style, which is not stored.
 */
package app.inapp.style

import app.inapp.model.Font

class FocusedStateTextStyle(
    val font: Font,
    focusedStateStyle: BaseFocusedStateStyle
) : BaseFocusedStateStyle(
    background = focusedStateStyle.background,
    border = focusedStateStyle.border,
    hasStartFocus = focusedStateStyle.hasStartFocus
) {
    override fun toString(): String = "FocusedStateTextStyle(font=$font) ${super.toString()}"
}
