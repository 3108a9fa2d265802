/*
 * Toggles the local microphone for the current call session when the mute button is tapped, unless
 * the call is on hold, in which case it only shows a toast. After flipping the session's audio
 * flags it redraws the button and sends the new mute state to every contact that has a peer
 * connection.
 */
package app.calling.ui

import android.view.View
import app.util4.showStringResToast
import com.app.velvilix.R
import com.app.velvilix.ui.calling.audio.AudioCallFragment

class AudioMuteClickListener(private val fragment: AudioCallFragment) : View.OnClickListener {

    override fun onClick(view: View) {

        // The session@ label lets the inner apply on the WebRTC session still read this call
        // session's isAudioOn.
        fragment.callViewModel.currentCallSession?.apply session@{
            if (isCallOnHold) {
                fragment.activity?.apply {
                    showStringResToast(R.string.call_on_cant_while_call_is_on_hold)
                }
            } else {

                // Order matters: isMicMuted is set from the value before the flip. If audio was
                // on, enableAudio(false) runs, isMicMuted becomes true and isAudioOn becomes
                // false.
                enableAudio(!isAudioOn)
                isMicMuted = isAudioOn
                isAudioOn = !isAudioOn
                fragment.refreshAudioButton()

                fragment.callViewModel.getWebrtcCallSession()?.apply {
                    // The keys are copied with toList() before iterating. Each key is used as the
                    // contact id for one mute message, and the message carries !isAudioOn, so true
                    // means muted.
                    peerConnectionList?.keys?.toList()?.forEach { contactId ->
                        fragment.callViewModel.getCallService()?.sendCallMuteUnMuteMessage(
                            !this@session.isAudioOn,
                            fragment.callViewModel.getCallType(),
                            contactId
                        )
                    }
                }
            }
        }
    }

}
