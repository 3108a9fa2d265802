/*
 * Base for closeable cache entries offering a buffered byte source and optional metadata.
 */
package app.graphics

import java.io.Closeable
import java.io.IOException
import okio.BufferedSource

abstract class CacheSource : Closeable {
    @Throws(IOException::class)
    abstract fun source(): BufferedSource

    abstract fun snapshot(): Metadata?

    abstract class Metadata
}
