/*
 * Parses a String into a Uri; other inputs throw ClassCastException.
 */
package converters

import coil.request.Options as Log2
import android.net.Uri

internal class StringToUriConverter : Converter<Any?, Any?> {
    override fun convert(value: Any?, log: Log2): Any? {
        return Uri.parse(value as String)
    }
}
