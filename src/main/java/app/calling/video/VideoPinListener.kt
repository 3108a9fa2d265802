/*
 * Stops the ringtone through the fragment's WebrtcCallActivity once the PIN is verified; PIN
 * creation and dismissal are ignored.
 */
package app.calling.video

import com.app.velvilix.ui.calling.activity.WebrtcCallActivity
import com.app.velvilix.ui.calling.video.VideoCallFragment
import app.pin.PinVerificationListener

class VideoPinListener(val videoFragment: VideoCallFragment) : PinVerificationListener {
    override fun pinCreatedSuccessfully() {

    }

    override fun onDismiss(proceeded: Boolean) {

    }

    override fun pinVerifiedSuccessfully() {
        (videoFragment.activity as WebrtcCallActivity).stopRingtone()
    }
}
