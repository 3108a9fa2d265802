/*
 * Converts a numeric resource id into an android.resource URI under this app's package name, or
 * null when the id names no resource.
 */
package converters

import coil.request.Options as Log2
import android.content.res.Resources
import android.net.Uri

internal class ResourceIdToUriConverter : Converter<Any?, Any?> {
    override fun convert(value: Any?, log: Log2): Any? {
        val context = log.context
        val resId = (value as Number).toInt()

        // getResourceEntryName throws for an unknown id, so a miss becomes null.
        val name = try {
            context.getResources().getResourceEntryName(resId)
        } catch (ignored: Resources.NotFoundException) {
            null
        }
        if (name == null) return null
        return Uri.parse("android.resource://${context.getPackageName()}/$resId")
    }
}
