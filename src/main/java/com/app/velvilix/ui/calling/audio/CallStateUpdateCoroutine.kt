/*
 * Applies one call state code to the audio call screen, working entirely through the
 * AudioCallFragment it is built with. invoke first refreshes the timer, video, screen-share and
 * control widgets for every code, then branches on the code. Most branches only change the status
 * text, the recording indicator or the accept controls. State 7 launches a coroutine on the
 * fragment's lifecycle scope that enables the controls, stops the call sound, picks a layout and
 * sends the mute state to each peer. Codes with no branch get only the shared refresh, and the
 * code is fixed at construction.
 */
package com.app.velvilix.ui.calling.audio

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.conversation.main.calling.classes.AudioOutputTypes
import com.app.velvilix.conversation.main.calling.classes.VelvilixAudioManager
import app.ui.binding.FragmentAudioCallBinding
import app.call.bridge.CallSoundPlayer
import app.call.bridge.CallUtils
import kotlinx.coroutines.launch
import app.util4.hideView
import app.util4.showView

class CallStateUpdateCoroutine(private val fragment: AudioCallFragment, private val state: Int) {

    /**
     * Read through the fragment on every access rather than stored, so each use gets whatever
     * binding the fragment holds at that moment.
     */
    private val binding: FragmentAudioCallBinding
        get() = fragment.viewDataBinding

    fun invoke() {
        fragment.updateCallTimerVisibility()
        fragment.updateVideoButton()
        fragment.updateScreenShareButton()
        // Call controls are refreshed only when there is an active peer that is not sharing its
        // screen; with no active peer nothing happens here.
        CallUtils.getActivePeer()?.takeIf { !it.isRemoteScreenShareOn() }?.apply {
            fragment.updateCallControls()
        }
        // For any state other than 0, a call direction of 1 hides the options button before the
        // state branch runs.
        if (state != 0 && CallUtils.getCallDirection() == 1)
            hideView(binding.optionsButton)
        when (state) {
            8 -> {

                binding.textViewCallState.visibility = View.INVISIBLE
            }
            10 -> {

                fragment.setRecordingIndicator(View.GONE)
                fragment.getString(R.string.user_not_available).let {
                    fragment.showCallStatus(it, false)
                }
                hideView(binding.chronometerCallTimer)
            }
            7 -> {

                // launch returns at once, so the recording indicator below is set without waiting
                // for this block to finish.
                fragment.lifecycleScope.launch(fragment.getMainDispatcher()) {

                    with(fragment.getCallViewModel()) {
                        // A missing session compares null with the speaker ordinal, so the
                        // proximity sensor is still enabled in that case.
                        if (getCurrentCallSession2()?.audioOption != AudioOutputTypes.SPEAKER.ordinal) {
                            enableProximitySensor(
                                VelvilixAudioManager.getInstance(
                                    VelvilixApp.getInstance()
                                ).checkForBluetooth()
                            )
                        }
                        binding.apply {
                            muteButton.alpha = 1f
                            audioOutputButton.alpha = 1f
                            videoCallButton.alpha = 1f
                            videoCallButton.isEnabled = true
                            audioOutputButton.isEnabled = true
                            muteButton.isEnabled = true
                            callingMenu.actionButton.isEnabled = true
                            callingMenu.actionButton.alpha = 1f
                        }
                        CallSoundPlayer.stopCallSound(CallSoundPlayer.instance)

                        fragment.getString(R.string.audio_call).let {
                            fragment.showCallStatus(it, false)
                        }
                        // A pending switch-to-video request takes precedence; otherwise an
                        // outgoing call only shows the timer, and only the remaining case swaps
                        // the accept button for the in-call controls.
                        if (getCallService()?.isSwitchToVideoRequestReceived() == true)
                            fragment.showVideoSwitchRequest()
                        else if (isOutgoingCall())
                            showView(binding.chronometerCallTimer)
                        else {
                            hideView(binding.imgViewCallAccept)
                            showView(binding.audioOutputButton)
                            showView(binding.videoCallButton)
                            showView(binding.muteButton)
                            hideView(binding.optionsButton)
                            fragment.hideAcceptButton()
                            fragment.refreshAudioButton()
                        }
                        // Each peer key in the connection list gets the mute flag, which is true
                        // only when a session exists and its audio is off.
                        getWebrtcCallSession()?.peerConnectionList?.keys?.toList()
                            ?.forEach {
                                getCallService()?.sendCallMuteUnMuteMessage(
                                    getCurrentCallSession2()?.isAudioOn == false,
                                    getCallType(), it
                                )
                            }
                        fragment.startCallTimer()
                        fragment.updateScreenShareButton()
                    }
                }

                fragment.setRecordingIndicator(View.VISIBLE)
            }
            1 -> {

                fragment.getString(R.string.audio_call).let {
                    fragment.showCallStatus(it, false)
                }

            }
            6 -> {

                // Only calls that are not outgoing have accept controls hidden here; outgoing
                // calls change nothing in this state.
                if (!fragment.getCallViewModel().isOutgoingCall()) {
                    binding.apply {
                        fragment.hideAcceptButton()
                        hideView(binding.imgViewCallAccept)
                    }
                }

            }
            12 -> {

                fragment.setRecordingIndicator(View.GONE)

                hideView(binding.imgViewCallAccept)
                hideView(binding.backButton)

                fragment.getString(R.string.recording_by).let {
                    fragment.showCallStatus(it, false)
                }
                hideView(binding.chronometerCallTimer)
                fragment.disableCallButtons()
                fragment.getCallViewModel().getCurrentCallSession2()?.apply {
                    if (switchToVideoCallIsGoingOn)
                        fragment.declineVideoCall(peerId)
                }
                val rtcClient = fragment.getCallViewModel().getWebrtcCallSession()?.rtcClient
                // With no WebRTC session or client, sharing counts as false, so the indicator
                // below is hidden.
                val isSharing = rtcClient?.isUserSharingScreen() == true
                with(fragment) {
                    requireContext().updateScreenShareState(isSharing)
                }
                with(binding.screenShareIndicator) {
                    if (rtcClient?.isUserSharingScreen() == true) showView(this) else hideView(this)
                }
            }
        }
    }
}
