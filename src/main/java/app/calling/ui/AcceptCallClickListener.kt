package app.calling.ui

import android.view.View
import app.calling.screen.CallScreenPresenter
import com.app.velvilix.ui.calling.audio.AudioCallFragment

/**
 * The accept button of the audio call screen: accepts the peer's pending switch to video, or
 * else the incoming call.
 */
class AcceptCallClickListener(private val fragment: AudioCallFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        val presenter = fragment.callViewModel
        val service = presenter.getCallService()
        val session = presenter.currentCallSession
        fragment.hideAcceptButton()
        if (service != null && session != null && service.isSwitchToVideoRequestReceived) {
            service.isSwitchToVideoRequestReceived = false
            service.velvilixAudioManager?.stopRingBackTone()
            session.switchToVideoCallIsGoingOn = false
            session.acceptSwitchToVideoCall(true, CallScreenPresenter.getRemotePeerId())
        } else {
            // Accepting clears the pending call notification peers before the navigator accepts.
            service?.velvilixCallData?.callNotificationPeersList?.clear()
            presenter.navigator?.acceptCall()
        }
    }
}
