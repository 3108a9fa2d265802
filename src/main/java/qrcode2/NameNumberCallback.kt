/*
 * Opens the add-contact screen prefilled with a scanned name and number, first setting scanIndex
 * to 274 so that ActivityResultHandler treats the result as a returned contact. A null number
 * becomes an empty string.
 */
package qrcode2

import com.app.velvilix.ui.qrcode.scan.QRCodeScannerFragment
import app.call.bridge.ContactUtil

class NameNumberCallback(private val fragment: QRCodeScannerFragment) :
    Function2<String?, String?, Unit> {
    override fun invoke(name: String?, number: String?) {
        fragment.scanIndex = 274
        val addContactIntent = ContactUtil.createAddContactIntent(name, number.orEmpty())
        fragment.activityResultLauncher.launch(addContactIntent)
    }
}
