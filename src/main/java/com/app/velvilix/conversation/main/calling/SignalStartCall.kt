/*
 * Records the start of a call as a call message in the database, choosing which session id to
 * store with it.
 */
package com.app.velvilix.conversation.main.calling

import com.app.velvilix.conversation.main.calling.signal.SignalMessage
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.persistance.CallMessageDataBaseManager

internal fun signalStartCall(message: Message, isMissedCall: Boolean, callType: Int, isSignalSessionIdEquals: Boolean, currentCallSession: CallSession?, signalMessage: SignalMessage, groupCallJids: String?, isJitsi: Boolean) {
    // When the signal's session matches the current one, the current session id is stored, or an
    // empty string if there is no current session; otherwise the signal's own session id is used.
    val currentSessionId = if (isSignalSessionIdEquals) {
        currentCallSession?.currentCallSessionId ?: ""
    } else {
        signalMessage.sessionId
    }
    CallMessageDataBaseManager.createOrUpdateCallMessage(
        message,
        isMissedCall,
        callType,
        1,
        currentSessionId,
        groupCallJids,
        signalMessage.roomId,
        isJitsi,
        signalMessage.roomName ?: ""
    )
}
