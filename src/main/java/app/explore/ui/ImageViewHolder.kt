/*
 * Loads remote images with Glide for its subclasses. loadImage clears the view for an empty path.
 * Otherwise it builds a request, adding an Authorization header when the file auth config enables
 * explore promotional media. It then attaches a retry listener, applies the chosen transform and
 * placeholder, and starts the load into the view.
 */
package app.explore.ui

import android.view.View
import android.widget.ImageView
import app.bitmap.BlurTransform
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.request.RequestOptions
import app.media5.addRetryListener
import com.app.velvilix.VelvilixApp
import com.app.velvilix.base.BindingViewHolder
import com.bumptech.glide.Glide

abstract class ImageViewHolder<T>(val rootView: View) : BindingViewHolder<T>(rootView) {

    fun loadImage(
        path: String?,
        view: ImageView,
        options: RequestOptions? = null,
        useCircular: Boolean = false,
        useBlur: Boolean = false,
        placeholder: Int? = null
    ) {
        // A null or empty path clears the view, showing the placeholder if one is given, and returns early.
        if (path.isNullOrEmpty()) {
            // Clearing cancels any earlier request on a recycled view, so an old image cannot land
            // after this bind.
            Glide.with(view.context).clear(view)
            if (placeholder != null) view.setImageResource(placeholder) else view.setImageDrawable(null)
            return
        }
        val requestManager = Glide.with(view.context)
        var loader: Any? = path
        val tokenManager = VelvilixApp.instance.fileTokenManager.get()
        val shouldUse =
            tokenManager.preferenceManager.getFileAuthConfig()?.explorePromotionalMedia ?: false
        val token = if (shouldUse) tokenManager.getFileAccessToken() else null
        // Send the file access token with the request when the preference asks for it
        if (!token.isNullOrEmpty()) {
            val headers = LazyHeaders.Builder().apply {
                addHeader("Authorization", VelvilixApp.instance.fileTokenManager.get().getFileAccessToken())
            }.build()
            // GlideUrl carries the headers; a plain String path is loaded without them.
            loader = GlideUrl(path, headers)
        }
        val builder = requestManager.load(loader)
        if (options != null) {
            builder.apply(options)
        }
        builder.addRetryListener(
            null,
            ImageLoadListener(options,
                this,
                view,
                placeholder,
                path,
                useCircular,
                useBlur)
        )

        when {
            // With both flags set, only the blur is applied and no circle crop is added.
            useCircular && useBlur -> builder.transform(BlurTransform())
            useCircular -> builder.circleCrop()
            useBlur -> builder.transform(BlurTransform())
        }

        if (placeholder != null) {
            builder.placeholder(placeholder)
        }

        builder.into(view)
    }

}
