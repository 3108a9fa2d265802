/*
 * Maps a Uri to a File when it has no scheme or a file scheme plus an absolute path, and returns
 * null otherwise or when CacheUri reports it cached.
 */
package converters

import coil.request.Options as Log2
import android.net.Uri

import java.io.File

internal class UriToFileConverter : Converter<Any?, Any?> {
    override fun convert(value: Any?, log: Log2): Any? {
        val source = value as Uri
        if (CacheUri.isCached(source)) return null

        val scheme = source.scheme
        val isFileScheme: Boolean
        if (scheme == null || scheme == "file") {
            val path = source.path ?: ""
            isFileScheme = path.startsWith('/') && source.pathSegments.lastOrNull() != null
        } else {
            isFileScheme = false
        }
        if (!isFileScheme) return null

        return if (source.scheme == "file") {
            source.path?.let { File(it) }
        } else {
            // Reached only when the scheme is null, so the whole URI string is used as the path.
            File(source.toString())
        }
    }
}
