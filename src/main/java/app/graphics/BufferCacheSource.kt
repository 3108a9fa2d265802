/*
 * Serves cached bytes from a buffered source, opening the file from fileProvider only when no
 * source is held and keeping the opened source for reuse. Both methods synchronize on the
 * instance. After close, source() throws IllegalStateException, and snapshot always returns the
 * metadata given at construction.
 */
package app.graphics

import app.cache3.closeQuietly
import java.io.File
import java.io.IOException
import okio.BufferedSource
import okio.FileSystem
import okio.Path.Companion.toOkioPath
import okio.buffer

internal class BufferCacheSource(
    private var bufferedSource: BufferedSource?,
    private val fileProvider: () -> File,
    private val metadata: CacheSource.Metadata,
) : CacheSource() {
    private var closed = false

    @Synchronized
    override fun close() {
        closed = true
        bufferedSource?.closeQuietly()
    }

    override fun snapshot() = metadata

    @Synchronized
    @Throws(IOException::class)
    override fun source(): okio.BufferedSource {
        check(!closed) { "closed" }
        // A missing buffered source is reopened from the file given by fileProvider.
        return bufferedSource ?: FileSystem.SYSTEM.source(fileProvider().toOkioPath()).buffer()
            .also { bufferedSource = it }
    }
}
