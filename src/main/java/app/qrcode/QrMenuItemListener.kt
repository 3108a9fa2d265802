/*
 * Handles the toolbar menu of the QR screen. Share renders the QR container into a bitmap, clears
 * older cached share images in the background, saves the new one through the fragment's viewModel
 * and shares it. Reset link opens a confirmation dialog whose positive button is handled by
 * AccountCheckDialogListener.
 */
package app.qrcode

import android.graphics.Bitmap
import android.graphics.Color
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.viewModelScope
import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.conversation.main.entities.ConversationJidUtils
import com.app.velvilix.ui.qrcode.qrcodegroup.GroupQRCodeFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class QrMenuItemListener(val fragment: GroupQRCodeFragment) : Toolbar.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        when(item?.itemId){
            R.id.item_share ->{
                val qrView = fragment.viewDataBinding.qrContainer
                // The bitmap matches the container's current size. The background is drawn first,
                // or plain white when there is none, so the QR sits on an opaque backdrop.
                val bmp = Bitmap.createBitmap(qrView.width,qrView.height, Bitmap.Config.ARGB_8888)
                val c = android.graphics.Canvas(bmp)
                val bd = qrView.background
                if (bd != null) bd.draw(c)
                else c.drawColor(Color.WHITE)
                qrView.draw(c)
                if(fragment.activity != null) {
                    val fileName = ConversationJidUtils.createFileName(
                        System.currentTimeMillis(),
                        "qr_code_share_",
                        ".jpeg"
                    )
                    val viewModel = fragment.viewModel
                    // The list is taken before the new file is saved, so the background delete
                    // cannot remove the image being shared.
                    val cachedFiles = VelvilixApp.getInstance().cacheDir.listFiles { file -> file.name.contains("qr_code_share_") }
                    // removes the previously cached files in the background
                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                        cachedFiles?.forEach { it.delete() }
                    }
                    val cacheJpgFile = fragment.viewModel.saveBitmapToCache(fileName, bmp)
                    fragment.shareUtil.shareFileIntent(file = cacheJpgFile, activity = fragment.activity)
                }
            }
            R.id.item_reset_link ->{
                if(fragment.canShareLink()){
                    val dialogManager = fragment.dialogManager
                    // Shown only when canShareLink is true; the dialog listener rechecks the
                    // account status before resetting.
                    dialogManager.showDialog(fragment.requireContext(),fragment.resourceHelper.getString(R.string.resetting_link),fragment.resourceHelper.getString(R.string.internet_Communication_is_required),fragment.resourceHelper.getString(R.string.resetting_link),null,AccountCheckDialogListener(fragment),false)
                }

            }
        }
        // Every click is reported as handled, including unknown item ids.
        return true
    }
}
