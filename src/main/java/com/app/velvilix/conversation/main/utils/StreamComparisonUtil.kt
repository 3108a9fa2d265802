/*
 * Compares a new content URI with an existing file, byte by byte or by reported length.
 * areFilesEqual opens both as streams for areStreamsEqual, which matches each chunk of the first
 * against as many bytes from the second. areUrisEqualByLength compares only the sizes that
 * getUriByteLength reads from a content descriptor or a file. I/O failures reach the caller as
 * IOException.
 */
package com.app.velvilix.conversation.main.utils

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.net.Uri
import android.os.Build
import app.log.Logger2
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.nio.file.Paths

object StreamComparisonUtil {

    @Throws(IOException::class)
    private fun areStreamsEqual(stream1: InputStream, stream2: InputStream): Boolean {
        return BufferedInputStream(stream1).use { bufferedStream1 ->
            BufferedInputStream(stream2).use { bufferedStream2 ->
                val buffer1 = ByteArray(8192)
                val buffer2 = ByteArray(8192)

                var bytesRead: Int
                // Ends when the first stream is exhausted. Example: the first read gives 5000
                // bytes, the second stream gives 3000 then 2000, and those 5000 bytes are
                // compared.
                while ((bufferedStream1.read(buffer1).also { bytesRead = it }) != -1) {
                    // The second stream is read until it has supplied the same number of bytes,
                    // so a shorter read on one side does not change the result.
                    var read2 = 0
                    while (read2 < bytesRead) {
                        val n = bufferedStream2.read(buffer2, read2, bytesRead - read2)
                        // The second stream ended early, so it is shorter and the contents differ.
                        if (n == -1) {
                            return false
                        }
                        read2 += n
                    }
                    for (i in 0 until bytesRead) {
                        if (buffer1[i] != buffer2[i]) {
                            return false
                        }
                    }
                }

                // Check if second stream is also at the end
                bufferedStream2.read() == -1
            }
        }
    }

    @Throws(IOException::class)
    fun areFilesEqual(context: Context, newContentUri: Uri, existingFilePath: String): Boolean {
        // A null stream from the resolver gives false instead of an exception.
        val newContentInputStream = context.contentResolver.openInputStream(newContentUri) ?: return false

        // A missing file throws NoSuchFileException on API 26 and later, FileNotFoundException
        // before; both are IOException subtypes, and the content stream is still closed.
        return newContentInputStream.use { stream ->
            val existingFileInputStream = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                java.nio.file.Files.newInputStream(Paths.get(existingFilePath))
            } else {
                FileInputStream(existingFilePath)
            }

            existingFileInputStream.use { stream2 ->
                val areEqual = areStreamsEqual(stream, stream2)
                Logger2.d("MUCHelper", "areFilesEqual= $areEqual")
                areEqual
            }
        }
    }

    @Throws(IOException::class)
    fun areUrisEqualByLength(context: Context, newContentUri: Uri, existingFilePath: Uri): Boolean {
        val newContentByteLength = getUriByteLength(context, newContentUri)
        val existingFileByteLength = getUriByteLength(context, existingFilePath)

        // An unknown length (-1) on the new side never matches, so -1 against -1 gives false.
        return newContentByteLength != AssetFileDescriptor.UNKNOWN_LENGTH &&
            newContentByteLength == existingFileByteLength
    }

    @Throws(IOException::class)
    fun getUriByteLength(context: Context, uri: Uri): Long {
        // Only content and file schemes are handled; any other scheme, or null, throws
        // IOException.
        return when (uri.scheme) {
            "content" -> {
                // For content URIs
                val assetFileDescriptor: AssetFileDescriptor? =
                    context.contentResolver.openAssetFileDescriptor(uri, "r")
                try {
                    // The length can be AssetFileDescriptor.UNKNOWN_LENGTH (-1), which is not a
                    // real length.
                    assetFileDescriptor?.length
                        ?: throw IOException("Unable to get file descriptor for URI: $uri")
                } finally {
                    // Closed in finally, so the descriptor is released even when the IOException
                    // is thrown.
                    assetFileDescriptor?.close()
                }
            }

            "file" -> {
                // For file URIs
                val file = File(uri.path!!)
                // File.length returns 0 for a missing file instead of throwing.
                file.length()
            }

            else -> throw IOException("Unsupported URI scheme: ${uri.scheme}")
        }
    }

}
