package app.calling.video

import com.app.velvilix.ui.calling.video.VideoCallFragment
import app.util4.hideView

/**
 * Hides the avatar and the controls panel unless the call is outgoing.
 */
fun hideCallControls(fragment: VideoCallFragment) {
    // Outgoing calls keep the avatar and controls visible.
    if (!fragment.callViewModel.isOutgoingCall()) {
        fragment.viewDataBinding.callAcceptBg.hideView()
        fragment.viewDataBinding.controlsLayout.hideView()
    }
}
