/*
 * Close-button style that copies the base InAppStyle fields from the given style and adds a
 * position.
 */
package app.inapp.style

import app.inapp.model.enums.Position

class CloseStyle(
    inAppStyle: InAppStyle,
    val position: Position
) : InAppStyle(inAppStyle) {

    override fun toString(): String {
        return "CloseStyle(position=$position), ${super.toString()}"
    }
}
