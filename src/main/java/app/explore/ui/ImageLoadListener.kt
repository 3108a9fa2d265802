package app.explore.ui

import android.widget.ImageView
import com.bumptech.glide.request.RequestOptions

/**
 * Retry of an explore image after the server asked for a new file access token: loads the same
 * path into the same view again with the same options; the new token is read by loadImage.
 */
class ImageLoadListener(
    private val options: RequestOptions?,
    private val holder: ImageViewHolder<*>,
    private val view: ImageView,
    private val placeholder: Int?,
    private val path: String?,
    private val useCircular: Boolean,
    private val useBlur: Boolean
) : (String) -> Unit {
    override fun invoke(token: String) {
        holder.loadImage(path, view, options, useCircular, useBlur, placeholder)
    }
}
