package converters

import android.net.Uri

/**
 * Tells apart the file URIs that point into the app's bundled assets ("file:///android_asset/...").
 */
internal object CacheUri {
    fun isCached(uri: Uri): Boolean =
        uri.scheme == "file" && uri.pathSegments.firstOrNull() == "android_asset"
}
