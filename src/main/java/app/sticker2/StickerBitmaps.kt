/*
 * Creates a bitmap of the given size for a colour-space id and passes it to the K_2 constructor.
 * From API 26 the bitmap comes from X_2.b with g_2.c, and before that from a plain Bitmap with
 * alpha enabled.
 */
package app.sticker2

import android.graphics.Bitmap
import android.os.Build
import android.util.DisplayMetrics

import g1.K_2
import g1.N_2
import g1.X_2

import h1.g_2

object StickerBitmaps {

    @JvmStatic
    fun createBitmap(width: Int, height: Int, bitmapColorSpaceId: Int): K_2 {
        val colorSpaceHolder = g_2.c
        // The config is used only on the pre-26 branch; X_2.b takes the raw id.
        val config = N_2.b(bitmapColorSpaceId)
        val bitmap = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            X_2.b(width, height, bitmapColorSpaceId, true, colorSpaceHolder)
        } else {
            // Before API 26 the color space cannot be set, so only alpha is applied
            Bitmap.createBitmap(null as DisplayMetrics?, width, height, config).apply {
                setHasAlpha(true)
            }
        }
        return K_2(bitmap)
    }

}
