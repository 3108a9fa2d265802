/*
 * Computes a file's checksum as lowercase hex. The file is streamed into a MessageDigest in
 * 1024-byte chunks, with SHA-256 by default, and encoded with StringUtils.encodeHex. A missing
 * file, and any exception thrown while opening, reading or hashing, gives null.
 */
package com.app.velvilix.conversation.main.utils.hash

import com.app.velvilix.conversation.main.utils.StringUtils
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.security.MessageDigest

object HashUtils {

    private const val STREAM_BUFFER_LENGTH = 1024

    /**
     * The digest() call resets the supplied MessageDigest afterwards. With SHA-256 the result is
     * 32 bytes, which gives 64 hex characters.
     */
    fun getCheckSumFromFile(digest: MessageDigest = MessageDigest.getInstance(MessageDigestAlgorithm.SHA_256), file: File): String? {
        return if (file.exists()) {
            kotlin.runCatching {
                val inputStream = FileInputStream(file)
                // use closes the stream even when reading throws.
                val bytes = inputStream.use {
                    val digestInputStream = updateDigest(digest, inputStream)
                    digestInputStream.digest()
                }
                String(StringUtils.encodeHex(bytes, toLowerCase = true))
            }.getOrNull()
        } else {
            null
        }
    }

    /**
     * Reads until read returns -1. Passing only `read` bytes to update keeps stale buffer data
     * from a short final chunk out of the hash.
     */
    private fun updateDigest(digest: MessageDigest, data: InputStream): MessageDigest {
        val buffer = ByteArray(STREAM_BUFFER_LENGTH)
        var read = data.read(buffer, 0, STREAM_BUFFER_LENGTH)
        while (read > -1) {
            digest.update(buffer, 0, read)
            read = data.read(buffer, 0, STREAM_BUFFER_LENGTH)
        }
        return digest
    }

}
