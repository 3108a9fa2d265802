/*
 * Forwards a successful PIN verification to the fragment so it shows busy-call options; PIN
 * creation and dismissal are ignored.
 */
package app.calling.ui

import app.pin.PinVerificationListener
import com.app.velvilix.ui.calling.audio.AudioCallFragment

class PinDialogCallback(private val fragment: AudioCallFragment) : PinVerificationListener {
    override fun pinVerifiedSuccessfully() {
        fragment.showBusyCallOptions()
    }

    override fun pinCreatedSuccessfully() {}
    override fun onDismiss(canceled: Boolean) {}
}
