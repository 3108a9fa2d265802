package qrcode

import androidx.lifecycle.MutableLiveData
import com.app.velvilix.ui.qrcode.qrcodemain.QRCodeFragment

/**
 * Handles the reset-confirm result QRCodeFragment observes on the previous back stack entry: a
 * posted value shows the reset confirmation, then the value is cleared so it is handled once.
 */
class ValueHandler(
    private val fragment: QRCodeFragment,
    private val liveData: MutableLiveData<Unit>
) : (Unit?) -> Unit {
    override fun invoke(value: Unit?) {
        if (value != null) {
            fragment.showResetConfirmDialog()
            liveData.value = null
        }
    }
}
