/*
 * A Glide target that shows a loaded bitmap as an anti-aliased circular drawable and passes load
 * failures to an optional callback.
 */
package app.call.bridge

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import com.app.velvilix.VelvilixApp
import com.bumptech.glide.request.target.BitmapImageViewTarget

class CircleBitmapTarget(
    private val imageView: ImageView,
    private val onFailure: (() -> Unit)?
) : BitmapImageViewTarget(imageView) {
    /**
     * A null bitmap leaves the view unchanged. super is not called, so this drawable is the only
     * image applied.
     */
    override fun setResource(bitmap: Bitmap?) {
        if (bitmap != null) {
            val res = VelvilixApp.getInstance().resources
            RoundedBitmapDrawableFactory.create(res, bitmap).apply {
                setAntiAlias(true)
                isCircular = true
            }.also {
                imageView.setImageDrawable(it)
            }
        }
    }

    /**
     * Glide's default error handling runs first, then onFailure.
     */
    override fun onLoadFailed(drawable: Drawable?) {
        super.onLoadFailed(drawable)
        onFailure?.invoke()
    }
}
