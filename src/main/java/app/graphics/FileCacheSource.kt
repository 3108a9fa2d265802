/*
 * Opens the file through the given okio file system on the first source() call and returns that
 * same buffered source afterwards. close() shares the instance lock with source(), quietly closes
 * both the source and the extra resource, and makes later source() calls throw
 * IllegalStateException. snapshot is always null.
 */
package app.graphics

import app.cache3.closeQuietly
import java.io.Closeable
import java.io.IOException
import okio.BufferedSource
import okio.FileSystem
import okio.Path
import okio.buffer

class FileCacheSource(
    private val file: Path,
    private val fileSystem: FileSystem,
    private val key: String?,
    private val resource: Closeable?,
) : CacheSource() {
    private var closed = false
    private var bufferedSource: BufferedSource? = null
    override fun snapshot(): Metadata? = null
    @Synchronized
    @Throws(IOException::class)
    override fun source(): BufferedSource {
        check(!closed) { "closed" }
        return (bufferedSource ?: fileSystem.source(file).buffer().also { bufferedSource = it })
    }

    @Synchronized
    override fun close() {
        closed = true
        bufferedSource?.closeQuietly()
        resource?.closeQuietly()
    }
}
