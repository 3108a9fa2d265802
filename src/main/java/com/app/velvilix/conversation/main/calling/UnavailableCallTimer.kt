/*
 * Counts down from timeout, ticking every 8000 ms, for a peer who does not answer. On finish it
 * records a no answer state text, drops the peer's timer entry from the service, posts a screen
 * update and plays the unavailable tone. No answer handling runs when that tone completes, or at
 * once when there is no player. A tick at 8 elapsed seconds flags the session if the active peer
 * is still a new call.
 */
package com.app.velvilix.conversation.main.calling

import android.os.CountDownTimer

import app.call.bridge.CallUtils

import com.app.velvilix.VelvilixApp
import com.app.velvilix.conversation.main.calling.classes.VelvilixAudioManager
import com.app.velvilix.conversation.main.calling.event.CallScreenUpdateEvent
import com.app.velvilix.R

import org.greenrobot.eventbus.EventBus

/**
 * Countdown timer that marks [peerId] as unavailable and plays the unavailable tone when it finishes.
 */
class UnavailableCallTimer(private val timeout: Long, private val callService: CallService, private val peerId: String) :
    CountDownTimer(timeout, 8000) {
    override fun onFinish() {
        val callSession = callService.currentCallSession?.webrtcCallSession()
        callSession?.peerConnectionList?.get(peerId)?.run {
            // An existing state text is wrapped in the no answer string, while an empty one falls
            // back to the calling string.
            lastCallStateText = if (lastCallStateText.isNotEmpty()) VelvilixApp.instance.getString(
                R.string.new_no_answer,
                lastCallStateText
            )
            else VelvilixApp.instance.getString(R.string.new_no_answer, VelvilixApp.instance.getString(R.string.calling))
            callService.currentCallSession?.lastCallStateText = lastCallStateText
        }

        CallUtils.broadcastCallAction(263)
        (callService.showUnavailableTimer[peerId] as CountDownTimer?)?.cancel()
        // Removing the entry after cancelling means the map no longer holds a timer for this peer.
        callService.showUnavailableTimer.remove(peerId)
        EventBus.getDefault().post(CallScreenUpdateEvent(1, peerId, callService.currentCallSession?.currentCallSessionId ?: ""))

        VelvilixApp.instance.run {
            val velvilixAudioManager = VelvilixAudioManager.getInstance(this)
            velvilixAudioManager.stopRingtoneAndVibration()
            velvilixAudioManager.stopRingBackTone()
            val mPlayer = velvilixAudioManager.playAudioTone(R.raw.user_unavailable_ring)
            // Without a tone player, the no answer handling runs at once.
            if (mPlayer == null) {
                CallUtils.updateCallLogRequest("NO_ANSWER")
                callService.handleNoAnswerCall(callSession, peerId)
                cancel()
            }
            // The log update and the no answer handling wait until the tone ends, and then the
            // player is released.
            mPlayer?.setOnCompletionListener { player ->
                CallUtils.updateCallLogRequest("NO_ANSWER")
                callService.handleNoAnswerCall(callSession, peerId)
                player.release()
                cancel()
            }
        }
    }

    override fun onTick(l: Long) {
        // This is elapsed whole seconds, despite the name: timeout 30000 and l 22000 give (30000 -
        // 22000) / 1000 = 8.
        val millSecsUntilFinished = ((timeout - l.toInt()) / 1000).toInt()
        if (millSecsUntilFinished == 8) {
            val transmittedCall = CallUtils.getActivePeer()
            if (transmittedCall != null && transmittedCall.callState == CallSession.CallState.NEW_CALL) {
                val callSession = callService.currentCallSession?.webrtcCallSession()
                callSession?.hasThresholdPassedToShowUserUnavailable = true
                CallUtils.broadcastCallAction(278)
            }
        }
    }
}
