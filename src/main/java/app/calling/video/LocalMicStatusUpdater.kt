/*
 * Keeps the local microphone UI in step with the session. The mic button icon and mute label
 * follow isAudioOn, while localMicStatus shows only when audio is off during a CONNECTED call.
 */
package app.calling.video

import androidx.core.view.isVisible
import com.app.velvilix.R
import com.app.velvilix.conversation.main.calling.CallSession
import com.app.velvilix.ui.calling.video.VideoCallFragment

/**
 * Updates local mic status UI.
 */
fun updateLocalMicStatus(fragment: VideoCallFragment, session: CallSession) {
    fragment.viewDataBinding.micButton.setImageResource(
        if (!session.isAudioOn) {
            R.drawable.ic_call_mic_off
        } else {
            R.drawable.ic_call_mic_on
        }
    )
    fragment.updateMuteLabel()
    val isUmuted = (!session.isAudioOn &&
            session.currentCallSessionCallState == CallSession.CallState.CONNECTED)
    fragment.viewDataBinding.localMicStatus.isVisible = isUmuted
}
