/*
 * Reacts to PIN verification for the video call: a verified PIN shows the busy-call options, while
 * PIN creation and dismissal are ignored.
 */
package app.calling.video

import com.app.velvilix.ui.calling.video.VideoCallFragment
import app.pin.PinVerificationListener

class PinDialogListener(
    private val fragment: VideoCallFragment
) : PinVerificationListener {
    override fun pinCreatedSuccessfully() {
    }

    override fun pinVerifiedSuccessfully() {
        fragment.showBusyCallOptions()
    }

    override fun onDismiss(isCancelled: Boolean) {
    }
}
