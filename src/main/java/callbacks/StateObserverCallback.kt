package callbacks

import android.view.View
import com.app.velvilix.ui.apptransfer.qr.AppTransferQRFragment
import com.app.velvilix.ui.apptransfer.qr.TransferState

/**
 * Observes the transfer server state on the export QR screen (kind 0): the progress shows while
 * the other device is connected and hides when the server closes or fails.
 */
class StateObserverCallback(
    private val fragment: AppTransferQRFragment,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(state: Any?) {
        val progress = fragment.viewDataBinding.form.progress
        when (state as TransferState?) {
            TransferState.ClientConnectedState -> progress.visibility = View.VISIBLE
            TransferState.ServerClosedState, TransferState.ServerErrorState -> progress.visibility = View.GONE
            else -> {}
        }
    }
}
