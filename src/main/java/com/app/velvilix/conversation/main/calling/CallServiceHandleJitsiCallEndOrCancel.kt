package com.app.velvilix.conversation.main.calling

import kotlinx.coroutines.delay

/**
 * Waits one second, then handles the end or cancel of a Jitsi call.
 */
internal suspend fun CallService.handleJitsiCallEndOrCancelAfterDelay(
    userPeerId: String,
    roomId: String,
    callStatus: String,
    callEndedTime: String,
) {
    // The delay is in milliseconds, so a shorter delay or its removal changes when the end or
    // cancel is handled.
    delay(1000)
    handleJitsiCallEndOrCancelInScope(userPeerId, roomId, callStatus, callEndedTime)
}
