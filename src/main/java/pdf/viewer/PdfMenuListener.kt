/*
 * Handles the PDF dialog's toolbar menu for one file URI: resend opens the file through ViewUtil,
 * and forward shares it through the fragment's shareUtil.
 */
package pdf.viewer

import android.annotation.SuppressLint
import android.net.Uri
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.app.velvilix.R
import com.app.velvilix.conversation.main.entities.DownloadableFile
import com.app.velvilix.conversation.main.ui.util.ViewUtil
import com.app.velvilix.ui.pdf.PdfDialogFragment
import java.io.File

@SuppressLint("NonConstantResourceId")
class PdfMenuListener(val fragment: PdfDialogFragment, val uri: Uri) : Toolbar.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == R.id.menuResend) {
            ViewUtil.view(fragment.activity, DownloadableFile(uri.path))
        } else if (id == R.id.menuForward) {
            fragment.activity?.let {
                // Nothing is shared when the fragment has no activity; a URI without a path yields
                // a null file.
                val file = uri!!.path?.let { path -> File(path) }
                fragment.shareUtil.shareFileIntent(file, it)
            }
        }
        return true
    }
}
