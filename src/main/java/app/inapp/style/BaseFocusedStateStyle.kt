/*
 * Holds the background, border and start-focus flag for a focused view. The class is open so
 * FocusedStateTextStyle can add a font.
 */
package app.inapp.style

import app.inapp.model.Background
import app.inapp.model.Border

open class BaseFocusedStateStyle(
    val background: Background,
    val border: Border,
    val hasStartFocus: Boolean
) {
    override fun toString(): String {
        return "BaseFocusedStateStyle(background=$background, border=$border, hasStartFocus=$hasStartFocus)"
    }
}
