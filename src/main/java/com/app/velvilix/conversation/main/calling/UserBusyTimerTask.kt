package com.app.velvilix.conversation.main.calling

import java.util.TimerTask

/**
 * Timer task that handles [peerId] as busy, or as leaving when other peers remain in the call.
 */
class UserBusyTimerTask(
    private val callSession: WebrtcCallSession?, private val callService: CallService, private val peerId: String
) : TimerTask() {
    override fun run() {
        // Handle leave after timeout
        callSession?.apply peerCheck@{
            // The task does nothing if the peer has already left the session.
            val peerConnectionList = peerConnectionList ?: return@peerCheck
            if (!peerConnectionList.containsKey(peerId))
                return@peerCheck
            // When other peers remain, this peer is treated as leaving rather than busy.
            if (peerConnectionList.size > 1)
                IncomingSignalHandler.handleLeaveCall(this, peerId)
            else {
                IncomingSignalHandler.updateCallMessageStatus(70, true)
                callService.handleBusy(peerId)
            }
        }
        // The busy timer is always cleared, even when no handling ran.
        callService.busyCallTimer?.cancel()
        callService.busyCallTimer = null
    }
}
