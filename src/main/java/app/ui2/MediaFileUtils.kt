/*
 * File helpers for picked media and downloads. They re-encode an image Uri as a JPEG in filesDir,
 * copy a PDF Uri into cacheDir, render a PDF file's first page to a Bitmap, and stream an OkHttp
 * ResponseBody to disk. The File returned by copyPdfToCache is the kind of input
 * renderPdfFirstPage opens read-only. Output names come from the current millis, and nothing here
 * deletes the files. compressImage lets exceptions propagate, while the other helpers turn
 * failures into null or false.
 */
package app.ui2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.ParcelFileDescriptor
import app.util4.simpleTagName as getShortClassName
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import okhttp3.ResponseBody

@Instrumented
object MediaFileUtils {
    fun compressImage(context: Context, imageUri: Uri, isCompressed: Boolean): File {
        val inputStream: InputStream? = context.contentResolver.openInputStream(imageUri)
        // The input stream is closed before writing, and the whole image is held decoded in
        // memory.
        val bitmap = BitmapFactoryInstrumentation.decodeStream(inputStream)
        inputStream?.close()
        // Quality is 50 when isCompressed and 100 otherwise. Both settings produce JPEG, so any
        // transparency in the source is lost.
        val imageQuality = if (isCompressed) 50 else 100
        val compressedImageFile = File(
            context.filesDir,
            "${System.currentTimeMillis()}_compressed_image.jpg"
        )
        // The stream is flushed and closed before returning, so the file is complete when the
        // caller reads it.
        val outputStream = FileOutputStream(compressedImageFile)
        bitmap.compress(Bitmap.CompressFormat.JPEG, imageQuality, outputStream)
        outputStream.flush()
        outputStream.close()
        return compressedImageFile
    }

    fun copyPdfToCache(context: Context, uri: Uri): File? {
        val file = File(
            context.cacheDir,
            "${System.currentTimeMillis()}_temp.pdf"
        )
        return try {
            context.contentResolver.openInputStream(uri)?.use { input ->
                file.outputStream().use { output ->
                    val buffer = ByteArray(4 * 1024)
                    var byteCount: Int
                    // Copies in 4 KiB chunks until read returns -1 at end of stream. Only
                    // byteCount bytes of each chunk are written, so a short final read of 1000
                    // bytes writes 1000, not 4096.
                    while (input.read(buffer).also { byteCount = it } != -1) {
                        output.write(buffer, 0, byteCount)
                    }

                    output.flush()
                }
            }

            file
        } catch (e: Exception) {
            // Any failure, including I/O or security exceptions from the resolver, is printed and
            // turned into a null result.
            e.printStackTrace()
            null
        }
    }

    /** Rendering page returns Bitmap, it shows only first page of PDF */
    fun renderPdfFirstPage(pdfFile: File): Bitmap? {
        return try {
            val fileDescriptor =
                ParcelFileDescriptor.open(pdfFile, ParcelFileDescriptor.MODE_READ_ONLY)
            fileDescriptor.use {
                val pdfRenderer = PdfRenderer(fileDescriptor)
                try {
                    // Only page index 0 is opened; a PDF with no pages makes openPage throw, which
                    // ends up as null.
                    val page = pdfRenderer.openPage(0)
                    try {
                        // The bitmap is sized one pixel per page point. An A4 page of 595×842
                        // points gives a 595×842 ARGB_8888 bitmap of about 2 MB.
                        val bitmap = Bitmap.createBitmap(
                            page.width,
                            page.height,
                            Bitmap.Config.ARGB_8888
                        )
                        // A null clip and null transform render the whole page scaled to fill the
                        // bitmap.
                        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                        bitmap
                    } finally {
                        // Page, renderer and descriptor close in that order, also on an exception.
                        page.close()
                    }
                } finally {
                    pdfRenderer.close()
                }
            }
        } catch (e: Exception) {
            // Any failure, such as an unreadable or non-PDF file, returns null rather than a
            // partial bitmap.
            null
        }
    }

    /** @param file File to be saved to, along with file name
     * @param body ResponseBody from the network
     */
    fun downloadToFile(file: File, body: ResponseBody): Boolean {
        return try {
            var inputStream: InputStream? = null
            var outputStream: OutputStream? = null
            try {
                val fileReader = ByteArray(4096)
                // contentLength is -1 when the length is unknown; it is used only in the progress
                // log.
                val fileSize = body.contentLength()
                var fileSizeDownloaded: Long = 0

                inputStream = body.byteStream()
                outputStream = FileOutputStream(file)

                while (true) {
                    val read = inputStream.read(fileReader)

                    if (read == -1) {
                        break
                    }

                    outputStream.write(fileReader, 0, read)

                    // Running total of bytes written. For example, reads of 4096, 4096 and 100
                    // give 8292.
                    fileSizeDownloaded += read.toLong()

                    LogInstrumentation.d(this.getShortClassName(), "file download: $fileSizeDownloaded of $fileSize")
                }

                outputStream.flush()

                true
            } catch (e: IOException) {
                false
            } finally {
                // Both streams close on every path, and the null checks cover a failure before
                // either was opened.
                inputStream?.close()
                outputStream?.close()
            }
        } catch (e: IOException) {
            // The outer catch covers an IOException thrown by close() in the inner finally block.
            false
        }
    }
}
