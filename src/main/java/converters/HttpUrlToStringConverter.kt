/*
 * Turns an HttpUrl into its string form; other inputs throw ClassCastException.
 */
package converters

import coil.request.Options as Log2
import okhttp3.HttpUrl

internal class HttpUrlToStringConverter : Converter<Any?, Any?> {
    override fun convert(value: Any?, log: Log2): Any? {
        return (value as HttpUrl).toString()
    }
}
