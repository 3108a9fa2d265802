package com.app.velvilix.conversation.main.calling

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Writes the end state of [currentCallSession] to its call message on the IO dispatcher.
 */
public suspend fun updateCallMessageEndTime(
    isCallTimeOut: Boolean,
    isPeerNotConnected: Boolean,
    currentCallSession: CallSession,
    missedCall: Boolean,
    isCallBusy: Boolean,
) {
    // The caller's coroutine suspends until the inner write finishes, so the end state is stored
    // before this function returns.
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
