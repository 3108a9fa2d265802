package app.cache3

import java.io.Closeable

/**
 * Closes this and swallows any failure, for cleanup paths that must not throw.
 */
fun Closeable.closeQuietly() {
    try {
        close()
    } catch (e: Exception) {
    }
}
