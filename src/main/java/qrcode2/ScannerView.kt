/*
 * Contract for the scanner screen's display: it reports progress, errors and results, opens a
 * conversation by Jid and ends the scan.
 */
package qrcode2

import com.app.velvilix.conversation.main.xmpp.Jid
import com.app.velvilix.base.AlertPresenter
import qrcode.QRCodeWebResponse

interface ScannerView : AlertPresenter {

    fun showLoading()
    fun showError(message: String)
    fun showScanResult(response: QRCodeWebResponse)
    fun showMessage(message: String)
    fun onConversationSelected(jid: Jid)
    fun finishScan()

}
