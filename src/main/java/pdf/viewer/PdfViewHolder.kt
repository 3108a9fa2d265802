/*
 * Holds the container, activity and page view that PdfViewLoader uses; mView must be assigned
 * before loading runs.
 */
package pdf.viewer

import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.app.velvilix.ui.pdf.PdfDialogFragment
import pdfpages.PdfPageView

class PdfViewHolder(
    val container: FrameLayout,
    val activity: FragmentActivity
) {
    lateinit var mView: PdfPageView
    var dialogFragment: PdfDialogFragment? = null
}
