/*
 * Shows a call status string in the timer text, colors it with CallUtils.getCallErrorResource and
 * can hide the chronometer; observeCallResume runs at the end on every path. With exactly one
 * peer, the text is shown only while that peer is not CONNECTED and PiP is off. With any other
 * peer count, only the waiting, initiated and on-hold strings are kept.
 */
package app.calling.video

import app.call.bridge.CallUtils
import com.app.velvilix.R
import com.app.velvilix.ui.calling.video.VideoCallFragment
import app.util4.empty
import app.util4.hideView
import androidx.core.content.ContextCompat
import com.app.velvilix.conversation.main.calling.CallSession

/**
 * Updates the status text and its color, then resumes observing the call.
 */
suspend fun updateStatusText(fragment: VideoCallFragment, statusText: String, hideIndicator: Boolean) {
    if (hideIndicator) {
        fragment.viewDataBinding.chronometer.hideView()
    }
    fragment.activity?.run {
        fragment.viewDataBinding.timerText.setTextColor(ContextCompat.getColor(this, CallUtils.getCallErrorResource(statusText)))
    }
    val session = fragment.callViewModel.getWebrtcCallSession()
    val peerConnectionList = session?.peerConnectionList
    // With no session or peer list, only the chronometer and text color change before resume is
    // observed.
    if (peerConnectionList != null) {
        if (peerConnectionList.size == 1 && peerConnectionList.values.isNotEmpty()) {
            val peer = peerConnectionList.values.firstOrNull()
            val isInCall = peer?.callState == CallSession.CallState.CONNECTED
            if (!isInCall && !fragment.callViewModel.isPipActive) {
                fragment.viewDataBinding.timerText.text = statusText
                fragment.showCallStatus()
            }
        } else if (statusText == fragment.getString(R.string.waiting_for_call) || statusText == fragment.getString(
                R.string.call_initiated
            ) || statusText == fragment.getString(
                R.string.on_hold
            )
        ) {
            fragment.viewDataBinding.timerText.text = statusText
        } else {
            // Any other status with zero or several peers clears the timer text and hides it.
            val view = fragment.viewDataBinding.timerText
            view.text = String.empty()
            view.hideView()
        }
    }

    fragment.observeCallResume()
}
