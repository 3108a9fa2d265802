/*
 * Text style for buttons that adds a minimum height.
 */
package app.inapp.style

import app.inapp.model.Background
import app.inapp.model.Border
import app.inapp.model.Font
import app.inapp.model.enums.Alignment
import app.inapp.model.enums.Visibility

class ButtonStyle(
    inAppStyle: InAppStyle, font: Font, background: Background, border: Border, val minHeight: Int, focusedStateStyle: FocusedStateTextStyle, textAlignment: Alignment
) : TextStyle(inAppStyle, font, background, border, Visibility.VISIBLE, -1, focusedStateStyle, textAlignment) {
    override fun toString(): String {
        return "ButtonStyle(minHeight=$minHeight) ${super.toString()}"
    }
}
