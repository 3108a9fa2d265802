/*
 * Computes a final status code and end time for a call session and writes them to the call message
 * found by the session's id. The public suspend extension moves the work onto the IO dispatcher
 * and delegates to the private function, which holds all the logic.
 */
package com.app.velvilix.conversation.main.calling

import com.app.velvilix.conversation.main.persistance.CallMessageDataBaseManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private fun updateCallMessageEndTimeInner(
    isCallTimeOut: Boolean,
    isPeerNotConnected: Boolean,
    currentCallSession: CallSession?,
    missedCall: Boolean,
    isCallBusy: Boolean
) {
    // Checks run in order and the first match wins: a timeout gives 30 even for an unconnected
    // outgoing call, and an incoming missed call gives 40. With no timeout, a null session always
    // gives 90, because its direction matches neither case.
    val status = when {
        isCallTimeOut -> 30
        isPeerNotConnected && currentCallSession?.callDirection == CallSession.Direction.OUTGOING -> 80
        missedCall && currentCallSession?.callDirection == CallSession.Direction.INCOMING -> 40
        else -> 90
    }
    // Busy, timed-out or unconnected calls store 0 as end time; for example, a missed incoming
    // call that is none of these gets the current clock time.
    val endTime = if (isCallBusy || isCallTimeOut || isPeerNotConnected) 0L else System.currentTimeMillis()
    // A null session passes a null session id and false for the Jitsi flag.
    CallMessageDataBaseManager.updateCallMessageBySessionId(
        currentCallSession?.currentCallSessionId, status, endTime, -1, currentCallSession?.isJitsiCall == true
    )
}

/**
 * Writes the end state of [currentCallSession] to its call message on the IO dispatcher.
 */
public suspend fun CallMessageDataBaseManager.updateCallMessageEndTime(
    isCallTimeOut: Boolean,
    isPeerNotConnected: Boolean,
    currentCallSession: CallSession?,
    missedCall: Boolean,
    isCallBusy: Boolean,
) {
    withContext(Dispatchers.IO) {
        updateCallMessageEndTimeInner(
            isCallTimeOut,
            isPeerNotConnected,
            currentCallSession,
            missedCall,
            isCallBusy,
        )
    }
}
