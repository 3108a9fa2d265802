package app.bitmap

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Blurs an image for Glide: the bitmap is scaled down by [SCALE] and back up with filtering,
 * which smooths away the detail.
 */
class BlurTransform : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val small = Bitmap.createScaledBitmap(
            toTransform,
            (toTransform.width / SCALE).coerceAtLeast(1),
            (toTransform.height / SCALE).coerceAtLeast(1),
            true
        )
        return Bitmap.createScaledBitmap(small, toTransform.width, toTransform.height, true)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID.toByteArray(CHARSET))
    }

    override fun equals(other: Any?): Boolean = other is BlurTransform

    override fun hashCode(): Int = ID.hashCode()

    companion object {
        private const val ID = "app.bitmap.BlurTransform"
        private const val SCALE = 8
    }
}
