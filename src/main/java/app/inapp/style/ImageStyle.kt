/*
 * Image style that adds a border and the image's real height and width, stored as doubles, to the
 * base layout fields.
 */
package app.inapp.style

import app.inapp.model.Border

class ImageStyle(
    inAppStyle: InAppStyle,
    val border: Border,
    val realHeight: Double,
    val realWidth: Double
) : InAppStyle(inAppStyle) {
    override fun toString(): String {
        return "ImageStyle(border=$border, realHeight=$realHeight, realWidth=$realWidth) ${super.toString()}"
    }
}
