package app.call.bridge

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap

/**
 * Bitmaps for the call and missed-call notifications' large icons.
 */
object BitmapUtils {

    /**
     * Draws the drawable resource (vector or bitmap) into a bitmap; null when it can't be loaded.
     */
    @JvmStatic
    fun drawableToBitmap(context: Context, resId: Int): Bitmap? = try {
        ContextCompat.getDrawable(context, resId)?.toBitmap()
    } catch (e: Resources.NotFoundException) {
        null
    }

    /** The default avatar for the call notification, drawn as drawableToBitmap does. */
    @JvmStatic
    fun getBitmap(context: Context, resId: Int): Bitmap? = drawableToBitmap(context, resId)

    /**
     * Scales the bitmap to the system's notification large-icon size.
     */
    @JvmStatic
    fun toLargeIcon(bitmap: Bitmap): Bitmap {
        val res = Resources.getSystem()
        val width = res.getDimensionPixelSize(android.R.dimen.notification_large_icon_width)
        val height = res.getDimensionPixelSize(android.R.dimen.notification_large_icon_height)
        if (width <= 0 || height <= 0 || (bitmap.width == width && bitmap.height == height)) return bitmap
        return Bitmap.createScaledBitmap(bitmap, width, height, true)
    }
}
