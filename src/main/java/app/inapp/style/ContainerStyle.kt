/*
 * Style for the outer container. It takes the base layout fields from the given InAppStyle through
 * the copy constructor, then adds a border, background, animation, display size and content
 * alignment.
 */
package app.inapp.style

import app.inapp.model.Animation
import app.inapp.model.Background
import app.inapp.model.Border
import app.inapp.model.enums.Alignment
import app.inapp.model.enums.DisplaySize

class ContainerStyle(
    inAppStyle: InAppStyle,
    val border: Border,
    val background: Background,
    val animation: Animation,
    val displaySize: DisplaySize,
    val contentAlignment: Alignment
) : InAppStyle(inAppStyle) {
    override fun toString(): String {
        return "ContainerStyle(border=$border, background=$background, animation=$animation, displaySize=$displaySize, contentAlignment=$contentAlignment) ${super.toString()}"
    }
}
