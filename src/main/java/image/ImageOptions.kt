package image

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

/**
 * The Glide options shared by the sticker previews (Glide's defaults) and the disk cache strategy of the
 * groups-in-common pictures (Glide's default, AUTOMATIC).
 */
object ImageOptions {
    @JvmStatic
    val defaultOptions: RequestOptions = RequestOptions()

    @JvmStatic
    val cacheStrategy: DiskCacheStrategy = DiskCacheStrategy.AUTOMATIC
}
