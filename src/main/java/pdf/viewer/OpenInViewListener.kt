package pdf.viewer

import android.net.Uri
import android.view.View
import com.app.velvilix.conversation.main.entities.DownloadableFile
import com.app.velvilix.conversation.main.ui.util.ViewUtil
import com.app.velvilix.ui.pdf.PdfDialogFragment

/**
 * The button shown when the pages cannot be drawn in the dialog: opens the file in another app
 * through the view helper, as the menu's resend item does.
 */
class OpenInViewListener(val fragment: PdfDialogFragment, val uri: Uri) : View.OnClickListener {
    override fun onClick(v: View?) {
        ViewUtil.view(fragment.activity, DownloadableFile(uri.path))
    }
}
