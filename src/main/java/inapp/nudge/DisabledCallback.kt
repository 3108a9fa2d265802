package inapp.nudge

import com.galtero.sdk.ui.fragments.scanAndPay.ScanAndPayFragment

/**
 * The button of the "scan and pay is switched off" message; kind 0 (the only one the screen uses)
 * leaves the screen.
 */
class DisabledCallback(private val fragment: ScanAndPayFragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 0) fragment.navigateBack()
    }
}
