/*
 * Rewrites an android.resource URI that names a resource by type and name into one carrying the
 * numeric id, looked up in the named package's resources.
 */
package converters

import coil.request.Options as Log2
import android.net.Uri

internal class AndroidResourceUriConverter : Converter<Any?, Any?> {
    override fun convert(value: Any?, log: Log2): Any? {
        val source = value as Uri

        val isAndroidResourceUri = source.scheme == "android.resource" &&
            !source.authority.isNullOrBlank() &&
            source.pathSegments.size == 2

        if (!isAndroidResourceUri) return null

        val authority = source.authority ?: ""
        val resourcesForApplication = log.context.getPackageManager().getResourcesForApplication(authority)
        val resId = resourcesForApplication.getIdentifier(
            source.pathSegments[1],
            source.pathSegments[0],
            authority,
        )
        if (resId == 0) error("Invalid android.resource URI: $source")

        return Uri.parse("android.resource://$authority/$resId")
    }
}
