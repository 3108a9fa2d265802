/*
 * Shares one Paint with bitmap filtering and anti-aliasing enabled.
 */
package app.graphics

import android.graphics.Paint

internal object PaintHolder {
    val paint = Paint(Paint.FILTER_BITMAP_FLAG or Paint.ANTI_ALIAS_FLAG)
}
