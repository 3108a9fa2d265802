package pdf.viewer

import android.os.AsyncTask
import java.io.File
import java.io.IOException
import java.io.InputStream

/**
 * Copies the document stream into the cache file off the main thread, then hands the file to the
 * page view on the main thread; a failed copy falls back to the open-in-another-app option.
 */
@Suppress("DEPRECATION")
class PdfLoadTask(
    val file: File,
    val holder: PdfViewHolder,
    val stream: InputStream
) : AsyncTask<Void, Void, File?>() {

    @Deprecated("Deprecated in Java")
    override fun doInBackground(vararg params: Void?): File? {
        return try {
            stream.use { input -> file.outputStream().use { output -> input.copyTo(output) } }
            file
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onPostExecute(result: File?) {
        if (result != null) {
            PdfViewLoader(holder, result).run()
        } else {
            holder.dialogFragment?.showPdfViewer()
        }
    }
}
