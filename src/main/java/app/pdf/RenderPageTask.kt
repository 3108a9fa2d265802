/*
 * Renders one PDF page to a bitmap on a single background thread shared by all instances, and only
 * when that page is still the listener's current page at run time. Building the task starts it at
 * once. When the page is stale, the task cancels itself and returns the placeholder. onPostExecute
 * recognises the placeholder by reference and drops it, while a real bitmap goes to
 * listener.onPageRendered.
 */
package app.pdf

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.util.Size
import Uw.L_2
import Uw.h_2
import Uw.m0_2
import Zw.r_2
import java.util.concurrent.CancellationException
import java.util.concurrent.Executors
import pdfview.PageListener
import taskstate.Status

class RenderPageTask(
        val listener: PageListener,
        val pdfRenderer: PdfRenderer,
        val pageIndex: Int,
        val size: Size
) : CoroutineTask(RenderPageTask::class.java.name) {

    val placeholder: Bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888)

    init {
        // The executor is created by the first task and reused by later ones, so renders run one
        // at a time in submission order.
        if (sharedExecutor == null) {
            val executor = m0_2(Executors.newSingleThreadExecutor())
            sharedExecutor = executor
        }
        executeOnExecutor(sharedExecutor!!)
    }

    override fun doInBackground(vararg params: Void): Bitmap {
        // short delay before checking which page is current
        Thread.sleep(32)
        val currentPage = listener.currentPage
        // If the current page changed during the delay, this page is not rendered.
        if (currentPage == pageIndex) {
            val page = pdfRenderer.openPage(pageIndex)
            val bitmap = Bitmap.createBitmap(size.width, size.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            // The new ARGB bitmap starts transparent, so a white fill gives the page an opaque
            // background before rendering.
            canvas.drawColor(Color.WHITE)
            canvas.drawBitmap(bitmap, 0f, 0f, null)
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
            page.close()
            return bitmap
        } else {
            // The self-cancellation steps run only when both jobHandle and deferred exist.
            // Otherwise the task just logs.
            if (jobHandle != null && deferred != null) {
                setFinished(true)
                state = Status.FINISHED
                if (deferred!!.W()) {
                    // run the cancellation callback on the main dispatcher
                    h_2.c(L_2.a(r_2.a), null, null, CancelCallback(this, null), 3)
                }
                jobHandle?.D(CancellationException("PreExecute: Coroutine Task cancelled"))
                deferred?.D(CancellationException("doInBackground: Coroutine Task cancelled"))
                log("$taskName has been cancelled.")
            } else {
                log("$taskName has already been cancelled/finished/not yet started.")
            }
            return placeholder
        }
    }

    override fun onPostExecute(result: Any?) {
        val bitmap = result as Bitmap
        if (bitmap != placeholder) {
            listener.onPageRendered(bitmap, pageIndex)
        }
    }

}
