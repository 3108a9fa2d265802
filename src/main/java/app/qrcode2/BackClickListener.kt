/*
 * Click handler that sends every click to the fragment's activity as a back press.
 */
package app.qrcode2

import android.view.View
import com.app.velvilix.ui.qrcode.qrcodemain.QRCodeFragment

class BackClickListener(private val fragment: QRCodeFragment) : (View) -> Unit {
  override fun invoke(view: View) {
    fragment.activity?.onBackPressed()
  }
}
