/*
 * Wraps a ByteArray in a ByteBuffer that shares the array, without copying.
 */
package converters

import coil.request.Options as Log2
import java.nio.ByteBuffer

internal class ByteArrayBufferConverter : Converter<Any?, Any?> {
    override fun convert(value: Any?, log: Log2): Any? {
        val source = value as ByteArray
        return ByteBuffer.wrap(source)
    }
}
