package inapp.nudge

import com.galtero.sdk.ui.fragments.scanAndPay.ScanAndPayFragment

/** The second button of the PIN-not-set dialog: checks the account and camera state again. */
class ScanAndPayRetry(private val fragment: ScanAndPayFragment) : () -> Unit {
    override fun invoke() {
        fragment.checkAuthAndCameraPermission()
    }
}
