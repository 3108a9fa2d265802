/*
 * Handles the QR code screen's toolbar menu. Save renders the fragment's root view into a bitmap,
 * stores it through the view model under a timestamped .jpeg name, and opens a share intent for
 * it, while earlier share images are deleted in the background. Reset opens a confirmation bottom
 * dialog wired to ResetConfirmListener. Every click, including unknown items, returns true as
 * handled.
 */
package app.qrcode2

import android.graphics.Canvas
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.drawToBitmap
import androidx.lifecycle.viewModelScope
import app.util4.EMPTY
import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.conversation.main.entities.ConversationJidUtils
import com.app.velvilix.ui.qrcode.qrcodemain.QRCodeFragment
import com.app.velvilix.ui.qrcode.qrcodemain.ResetConfirmListener
import com.app.velvilix.util.dialog.BottomDialogManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ToolbarMenuListener(private val fragment: QRCodeFragment) : Toolbar.OnMenuItemClickListener {

  override fun onMenuItemClick(item: MenuItem?): Boolean {
    if (item?.itemId == R.id.item_save_menu) {
      val binding = fragment.viewDataBinding

      val view = binding.root

      val bitmap = view.drawToBitmap()
      val canvas = Canvas(bitmap)

      //draw background (if any)
      val background = binding.root.background
      // The canvas wraps the bitmap that was already drawn, so the background or the bg_light
      // colour is painted over it. The view is then drawn again on top, which gives a solid fill
      // behind see-through parts.
      if (background != null) {
        background.draw(canvas)
      } else {
        canvas.drawColor(
          ContextCompat.getColor(fragment.requireContext(),
            R.color.bg_light))
      }

      // draw view to bitmap
      binding.root.draw(canvas)

      val fileName = ConversationJidUtils.buildFileName(System.currentTimeMillis(),
        "qr_code_share_",
        ".jpeg")

      // list the old share files before the new one is saved, then delete them in the background
      val files = VelvilixApp.getContext().cacheDir.listFiles()
      fragment.viewModel.viewModelScope.launch(Dispatchers.IO) {
        // listFiles can return null, hence the check. Every cache file whose name contains
        // qr_code_share is deleted, which matches the prefix used for the new file name above.
        if (files != null && files.isNotEmpty()) {

          for (file in files) {
            if (file.name.contains("qr_code_share")){
              file.delete()
            }
          }
        }
      }

      val file = fragment.viewModel.saveBitmapToCache(fileName, bitmap)

      fragment.shareUtil.shareFileIntent(file,
        fragment.requireActivity())
    } else if (item?.itemId == R.id.item_reset_menu) {

      val dialogMessage = fragment.getString(R.string.reset_dialog_title)
      val positiveButtonText = fragment.getString(R.string.reset_dialog_positive_button_text)
      val cancelButtonText = fragment.getString(R.string.reset_dialog_cancel_button_text)

      val dialogManager =
        BottomDialogManager(false, dialogMessage, positiveButtonText, cancelButtonText,
          ResetConfirmListener(fragment))
      dialogManager.show(fragment.childFragmentManager, String.EMPTY)
    }
    return true
  }
}
