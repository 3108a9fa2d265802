package inapp.nudge

import com.galtero.sdk.ui.fragments.scanAndPay.ScanAndPayFragment

/** Runs when the camera permission is refused: without a camera there is nothing to scan, so the screen closes. */
class PermissionDeniedAction(private val fragment: ScanAndPayFragment) : () -> Unit {
    override fun invoke() {
        fragment.navigateBack()
    }
}
