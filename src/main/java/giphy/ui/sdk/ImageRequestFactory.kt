/*
 * Contract for building a Fresco ImageRequest from a playback URI, extra HTTP headers and a cache
 * choice.
 */
package giphy.ui.sdk

import android.net.Uri
import java.util.HashMap

interface ImageRequestFactory {
    fun createImageRequest(playbackUrl: Uri, headers: HashMap<String, String>, priority: com.facebook.imagepipeline.request.ImageRequest.CacheChoice): com.facebook.imagepipeline.request.ImageRequest
}
