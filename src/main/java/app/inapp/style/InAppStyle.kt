/*
 * Base layout style that every widget style here extends: size, margin, padding, display and focus
 * flags, and view alignment.
 */
package app.inapp.style

import app.inapp.model.Margin
import app.inapp.model.Padding
import app.inapp.model.enums.Alignment

open class InAppStyle(
    val height: Double,
    val width: Double,
    val margin: Margin,
    val padding: Padding,
     val display: Boolean,
     val isFocusable : Boolean,
    val viewAlignment: Alignment
) {
    /**
     * Copy constructor that subclasses call. It copies each reference, so the new style shares the
     * source's margin and padding objects.
     */
    constructor(inAppStyle: InAppStyle) : this(
        inAppStyle.height,
        inAppStyle.width,
        inAppStyle.margin,
        inAppStyle.padding,
        inAppStyle.display,
        inAppStyle.isFocusable,
        inAppStyle.viewAlignment
    )

    override fun toString(): String =
        "InAppStyle(height=$height, width=$width, margin=$margin, padding=$padding, display=$display, " +
                "isFocusable=$isFocusable, viewAlignment=$viewAlignment)"
}
