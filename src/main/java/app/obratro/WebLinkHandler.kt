package app.obratro

import android.view.View
import androidx.lifecycle.Observer
import com.app.velvilix.ui.obratro.ObraTroFragment
import qrcode.QRCodeWebResponse
import java.util.Timer

/**
 * Receives the web link answer the QR scanner stores under "webLinkResponseKey": shows progress
 * while the web session is set up and starts the timeout that [WebLinkTimerTask] reports; the
 * fragment's WebChatThreadRequestEvent handler stops both.
 */
class WebLinkHandler(private val fragment: ObraTroFragment) : Observer<Any> {
    override fun onChanged(value: Any) {
        if (value is QRCodeWebResponse) {
            fragment.setProgressVisibility(View.VISIBLE)
            fragment.timeoutTimer?.cancel()
            fragment.timeoutTimer = Timer().apply { schedule(WebLinkTimerTask(fragment), LINK_TIMEOUT_MS) }
        }
    }

    companion object {
        const val LINK_TIMEOUT_MS = 30_000L
    }
}
