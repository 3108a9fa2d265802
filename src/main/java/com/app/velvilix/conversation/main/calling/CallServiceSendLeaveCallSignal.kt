/*
 * Sends a leave-call notice to a peer over XMPP on the IO dispatcher: a LeaveCallSignal is
 * serialized with the service's Gson and wrapped in a LEAVE_CALL_SIGNAL SignalMessage carrying the
 * current session id and room.
 */
package com.app.velvilix.conversation.main.calling

import com.app.velvilix.conversation.main.calling.signal.LeaveCallSignal
import com.app.velvilix.conversation.main.calling.signal.SignalMessage
import com.app.velvilix.conversation.main.services.XmppConnectionService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Sends a LEAVE_CALL_SIGNAL to [peerId] on the IO dispatcher.
 */
suspend fun CallService.sendLeaveCallSignal(peerId: String, callType: Int) =
    withContext(Dispatchers.IO) {
        // An empty peerId sends nothing, and the call just returns Unit.
        if (peerId.isNotEmpty()) {
            // With no current call session, the session id falls back to an empty string instead
            // of failing, and the room is null.
            val leaveCallSignal = LeaveCallSignal(
                callType,
                currentCallSession?.getCurrentCallSessionId() ?: "",
            )
            val jsonMessage = gson.toJson(leaveCallSignal)
            val callSignalMessage = SignalMessage(
                "LEAVE_CALL_SIGNAL",
                callType,
                jsonMessage,
                currentCallSession?.getCurrentCallSessionId() ?: "",
                roomId = currentCallSession?.roomId,
            )
            // If the XMPP service reference is null, the signal is dropped without any error.
            val xmppConnectionService = XmppConnectionService.xmppConnectionServiceRef
            xmppConnectionService?.sendSignalMessage(
                callSignalMessage,
                peerId,
                currentCallSession?.getCurrentCallSessionId() ?: "",
            )
        }
    }
