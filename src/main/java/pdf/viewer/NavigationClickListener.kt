package pdf.viewer

import android.view.View
import com.app.velvilix.ui.pdf.PdfDialogFragment

/**
 * The toolbar's navigation (back) button: closes the PDF dialog.
 */
class NavigationClickListener(val fragment: PdfDialogFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.dismiss()
    }
}
