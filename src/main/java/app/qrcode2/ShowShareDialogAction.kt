/*
 * Action that opens a bottom share dialog for a saved QR code image path, then clears the LiveData
 * it came from.
 */
package app.qrcode2

import androidx.lifecycle.MutableLiveData
import app.util4.EMPTY
import com.app.velvilix.R
import com.app.velvilix.ui.qrcode.qrcodemain.QRCodeFragment
import com.app.velvilix.util.dialog.BottomDialogManager

class ShowShareDialogAction(
  private val fragment: QRCodeFragment,
  private val callback: MutableLiveData<String?>
) : (String?) -> Unit {
  override fun invoke(imagePath: String?) {
    if (!imagePath.isNullOrEmpty()) {
      val dialogManager = BottomDialogManager(imagePath, fragment.getString(R.string.title_saved_qr_code))
      dialogManager.show(fragment.childFragmentManager, String.EMPTY)
      // Once the value is set back to null, a later delivery of it is skipped by the check above.
      callback.value = null
    }
  }
}
