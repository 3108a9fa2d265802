/*
 * Attaches holder.mView to its container and loads the file into it; on any exception, a set
 * dialogFragment is asked to showPdfViewer and the stack trace is printed.
 */
package pdf.viewer

import java.io.File
import java.io.IOException

class PdfViewLoader(val holder: PdfViewHolder, val file: File) : Runnable {
    override fun run() {
        try {
            holder.container.addView(holder.mView)
            holder.mView.setup(file)
        } catch (e: IOException) {
            holder.dialogFragment?.let {
                it.showPdfViewer()
                e.printStackTrace()
            }
        } catch (e: Exception) {
            holder.dialogFragment?.let {
                it.showPdfViewer()
                e.printStackTrace()
            }

        }
    }

}
