/*
 * Refreshes the audio call views, then sets the call-state text from CallPeerStore's current peer:
 * the text shows the peer's name while the peer is muted.
 */
package app.calling.ui

import app.calling.rtc.CallPeerStore
import app.ui.binding.FragmentAudioCallBinding
import app.util4.hideView
import app.util4.showView
import com.app.velvilix.R
import com.app.velvilix.ui.calling.audio.AudioCallFragment

internal suspend fun audioCallStatusUpdater(fragment: AudioCallFragment) {
        fragment.refreshCallViews()
        CallPeerStore.currentPeer()?.let { callPeerInfo ->
            val textOne = (fragment.viewDataBinding as FragmentAudioCallBinding).textViewCallState
            if (callPeerInfo.isMuted) {
                with(textOne) {
                    text = fragment.getString(R.string.conversation_main_yourridetext, callPeerInfo.displayName)
                    showView()
                }
            } else if (callPeerInfo.callState == 7) {
                // Only reached for an unmuted peer; any other state leaves the text as it was.
                textOne.hideView()
            }
        }
    }
