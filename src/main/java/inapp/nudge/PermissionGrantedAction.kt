package inapp.nudge

import com.galtero.sdk.ui.fragments.scanAndPay.ScanAndPayFragment

/** Runs once the camera permission is granted: the scanner starts. */
class PermissionGrantedAction(private val fragment: ScanAndPayFragment) : () -> Unit {
    override fun invoke() {
        fragment.startCodeScanning()
    }
}
