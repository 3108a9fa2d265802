/*
 * Adapts PIN dialog callbacks. Verification runs onVerified, and dismissal finishes the activity
 * only when finishOnDismiss is true.
 */
package app.call.bridge

import androidx.fragment.app.FragmentActivity
import app.pin.PinDialogHost as PinVerifyListener

class PinVerifyCallback(
    private val onVerified: () -> Unit,
    private val finishOnDismiss: Boolean,
    private val activity: FragmentActivity
) : PinVerifyListener {
    override fun dialogDismissed() {
        if (finishOnDismiss) {
            activity.finish()
        }
    }

    override fun pinVerifiedSuccessFully() {
        onVerified()
    }
}
