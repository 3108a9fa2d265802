/*
 * Stops the accept-button animation on the video call fragment, then hides the accept button from
 * its binding.
 */
package app.calling.video

import com.app.velvilix.ui.calling.video.VideoCallFragment
import app.ui.binding.CallScreenBinding
import app.util4.hideView

class AcceptButtonUpdater(val videoFragment: VideoCallFragment) {
    fun run() {
        val binding: CallScreenBinding = videoFragment.viewDataBinding
        videoFragment.stopAcceptAnimation()
        binding.acceptButton.hideView()
    }
}
