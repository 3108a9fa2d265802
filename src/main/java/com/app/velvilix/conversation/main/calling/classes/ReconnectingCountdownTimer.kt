/*
 * Runs a 60-second countdown with one-second ticks while a peer's connection is reconnecting. The
 * client holds the running timer in reconnectingCountdownTimer, and clearing that field makes the
 * next tick cancel the timer. At two seconds elapsed the timer reports reconnecting if the app is
 * in the foreground. At set later seconds it may start an ICE restart offer. If the full minute
 * runs out, it records a BYE and reports ICE failure for the peer.
 */
package com.app.velvilix.conversation.main.calling.classes

import android.os.CountDownTimer

import app.util4.simpleTagName
import app.log.Logger2 as Logger
import app.call.bridge.CallUtils
import com.app.velvilix.VelvilixApp
import com.app.velvilix.conversation.main.calling.CallService
import com.app.velvilix.conversation.main.calling.CallSession

class ReconnectingCountdownTimer(
    private val client: RtcClient,
    private val peerId: String
) : CountDownTimer(60_000L, 1_000L) {
    /**
     * A tick cancels the timer once the client no longer holds it, and that tick skips
     * the checks below.
     */
    override fun onTick(millisUntilFinished: Long) {
        if (client.reconnectingCountdownTimer == null) {
            cancel()
            return
        }
        // Example: 54,000 ms left gives (60,000 − 54,000) / 1,000 = 6 seconds elapsed; integer
        // division drops the remainder, so 53,400 ms also gives 6.
        val elapsedSeconds = (60_000L - millisUntilFinished.toInt()) / 1_000
        when (elapsedSeconds.toInt()) {
            2 -> {
                // The reconnecting event is reported only at second two; if the app is in the
                // background then, this timer never reports it.
                if (VelvilixApp.isAppInForeground) {
                    Logger.d(simpleTagName(), "onIceReconnecting")
                    client.peerConnectionEvents.onIceReconnecting(peerId)
                }
            }
            // Elapsed seconds at which an ICE restart is attempted
            6, 12, 20, 30, 40, 50 -> {
                // A restart needs both the client's approval and a current call session;
                // isIceStarted is set before the active peer is asked for a restart offer.
                if (client.shouldTriggerIceRestart()) {
                    CallService.instance.getCurrentCallSession()?.let { currentSession ->
                        client.isIceStarted = true
                        Logger.d(currentSession.simpleTagName(), "ICE RESTARTING CREATE OFFER $elapsedSeconds")
                        CallUtils.getActivePeer()?.createOffer(true)
                    }
                }
            }
        }
    }

    override fun onFinish() {
        // Reached only when the countdown hits zero without being cancelled.
        CallUtils.updateCallLogRequest("BYE")
        client.peerConnectionEvents.onIceFailed(peerId)
    }
}
