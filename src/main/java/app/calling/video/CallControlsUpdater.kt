/*
 * Hides or refreshes the caller's avatar, profile frame and name on the call screen from the
 * connection, hold and call-state flags given at construction, then raises the chronometer in the
 * touch frame.
 */
package app.calling.video

import com.app.velvilix.ui.calling.video.VideoCallFragment
import app.util4.hideView
import com.app.velvilix.conversation.main.calling.CallSession

class CallControlsUpdater(val isConnected: Boolean, val isOnHold: Boolean,
                          val videoFragment: VideoCallFragment,
                          val callState: Int?) {
    fun run() {
        if ((isConnected && !isOnHold)) {
            if (!isConnected && !videoFragment.callViewModel.isVideoCall) {
                videoFragment.viewDataBinding.userAvatarImageView.hideView()
                videoFragment.viewDataBinding.imageViewProfileFrame.hideView()
                videoFragment.viewDataBinding.textViewUserName.hideView()
            }
        }
        if (isOnHold && !videoFragment.callViewModel.isVideoCall) {
            videoFragment.viewDataBinding.userAvatarImageView.hideView()
            videoFragment.viewDataBinding.imageViewProfileFrame.hideView()
            videoFragment.viewDataBinding.textViewUserName.hideView()
        }
        // This follows the hold check, so a connected audio call on hold has its profile views
        // hidden before updateAvatar(true) runs.
        if (isConnected && isOnHold && !videoFragment.callViewModel.isVideoCall) {
            videoFragment.updateAvatar(true)
        }
        // A null callState is unequal to NEW_CALL, so an unknown state also hides the profile
        // views for a video call that is not on hold.
        if (callState != CallSession.CallState.NEW_CALL && !isOnHold && videoFragment.callViewModel.isVideoCall) {
            videoFragment.viewDataBinding.userAvatarImageView.hideView()
            videoFragment.viewDataBinding.imageViewProfileFrame.hideView()
            videoFragment.viewDataBinding.textViewUserName.hideView()
        }
        videoFragment.viewDataBinding.touchFrame.bringChildToFront(videoFragment.viewDataBinding.chronometer)
    }
}
