/*
 * Builds a Fresco image request for a URI with a chosen cache choice and wraps it in a
 * HeadersImageRequest that carries the given HTTP headers as a JavaOnlyMap.
 */
package app.media4

import android.net.Uri
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.facebook.react.bridge.JavaOnlyMap
import imagerequest.HeadersImageRequest
import imagesource.ImageRequestCreator
import java.util.HashMap

internal class ImageRequestFactory : ImageRequestCreator {
    override fun createImageRequest(
        uri: Uri?,
        headers: HashMap<*, *>,
        cacheChoice: ImageRequest.CacheChoice
    ): ImageRequest {
        val builder = ImageRequestBuilder.newBuilderWithSource(uri)
        builder.setCacheChoice(cacheChoice)
        return HeadersImageRequest(
            builder,
            JavaOnlyMap().apply {
                // Each key and value is cast to String, so a header map with any other type throws
                // ClassCastException here.
                headers.forEach { (key, value) ->
                    putString(key as String, value as String)
                }
            }
        )
    }
}
