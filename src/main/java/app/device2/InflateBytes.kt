/*
 * Decompresses a byte array into a new byte array.
 */
package app.device2

import java.io.ByteArrayInputStream
import java.util.zip.Inflater
import java.util.zip.InflaterInputStream

internal class InflateBytes(
    private val compressed: ByteArray,
) : () -> ByteArray {
    override fun invoke(): ByteArray {
        // The true flag expects raw deflate data with no zlib header or checksum; use closes the
        // stream.
        val inflater = Inflater(true)
        return InflaterInputStream(ByteArrayInputStream(compressed), inflater).use { it.readBytes() }
    }
}
