/*
 * Opens a PDF read-only with PdfRenderer and computes a page size that keeps the first page's
 * aspect ratio at the requested width. The page cache starts empty.
 */
package app.pdf

import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import android.util.Size
import java.io.File

class PdfDocument constructor(file: File, requestedWidth: Int) {

    /**
     * PdfRenderer instance
     */
    val renderer: PdfRenderer

    /**
     * A utility object for caching page bitmaps
     */
    val cache = PageCache()

    var pageSize = Size(0, 0)

    init {
        // init PdfRender Objects
        val descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
        renderer = PdfRenderer(descriptor)
        pageSize = scaledSize(requestedWidth)
    }

    fun scaledSize(requestedWidth: Int): Size {
        val renderer = renderer
        val page: PdfRenderer.Page? = renderer.openPage(0)
        var scaledHeight = 0
        if (page != null) {
            // Integer arithmetic is used and the division truncates, so a 600x800 page at width
            // 300 gives 800*300/600 = 400.
            scaledHeight = page.height * requestedWidth / page.width
            page.close()
        }
        return Size(requestedWidth, scaledHeight)
    }

}
