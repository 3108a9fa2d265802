package com.app.velvilix.conversation.main.calling

import com.app.velvilix.conversation.main.persistance.CallMessageDataBaseManager

private fun updateCallMessageEndTime(
    isCallTimeOut: Boolean,
    isPeerNotConnected: Boolean,
    currentCallSession: CallSession?,
    missedCall: Boolean,
    isCallBusy: Boolean
) {
    // Order matters: timeout wins over not-connected, which wins over missed; anything else gets
    // 90.
    val status = when {
        isCallTimeOut -> 30
        isPeerNotConnected && currentCallSession?.callDirection == 0 -> 80
        missedCall && currentCallSession?.callDirection == 1 -> 40
        else -> 90
    }
    // Busy, timed-out or unconnected calls store 0 as end time instead of the clock.
    val endTime = if (isCallBusy || isCallTimeOut || isPeerNotConnected) 0L else System.currentTimeMillis()
    CallMessageDataBaseManager.updateCallMessageBySessionId(
        currentCallSession?.currentCallSessionId, status, endTime, -1, currentCallSession?.isJitsiCall == true
    )
}
