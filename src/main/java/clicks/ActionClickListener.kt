package clicks

import android.view.View
import com.app.velvilix.ui.qrcode.qrcodemain.QRCodeFragment

/**
 * The action button under the own QR code (QRCodeFragment, kind 1): asks for the QR code again.
 */
class ActionClickListener(
    private val fragment: QRCodeFragment,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.viewModel.executeQrCodeAction(QRCodeFragment.QrCodeAction.GET_QR_CODE)
    }
}
