/*
 * Takes an exclusive lock on a sibling file named with a .lck suffix through a FileChannel.
 */
package filelock

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileChannel

internal class LockFile(filename: String) {
    private val lockPath: String = filename + ".lck"
    private var channel: FileChannel? = null

    @Throws(IOException::class)
    fun acquire() {
        val path = lockPath
        // A repeated acquire on the same object returns at once while the channel is held.
        if (channel != null) return
        try {
            val lockFile = File(path)
            lockFile.parentFile?.mkdirs()

            channel = FileOutputStream(lockFile).channel
            channel?.lock()
        } catch (e: Throwable) {
            channel?.close()
            channel = null
            throw IllegalStateException("Unable to lock file: '$path'.", e)
        }
    }
}
