package image

import com.bumptech.glide.request.RequestOptions

/**
 * The Glide options shared by the sticker previews: Glide's defaults.
 */
object ImageOptions {
    @JvmStatic
    val defaultOptions: RequestOptions = RequestOptions()
}
