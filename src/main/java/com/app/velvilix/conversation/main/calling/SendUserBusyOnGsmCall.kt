/*
 * Sends a peer a GSM_CALL_ONGOING signal message on the IO dispatcher, tagged with the given call
 * type and session id.
 */
package com.app.velvilix.conversation.main.calling

import com.app.velvilix.conversation.main.calling.signal.SignalMessage
import com.app.velvilix.conversation.main.services.XmppConnectionService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CoroutineScope.sendUserBusyOnGSMCall(
    callType: Int,
    sessionId: String,
    peerId: String,
) = withContext(Dispatchers.IO) {
    // When the service reference is null, nothing is sent and the function returns null.
    val service = XmppConnectionService.xmppConnectionServiceRef
    // The room id comes from the service's current call session and is null if that session or the
    // call service is missing.
    service?.sendSignalMessage(
        SignalMessage(
            "GSM_CALL_ONGOING",
            callType,
            "GSM_CALL_ONGOING",
            sessionId,
            roomId = service.callService?.currentCallSession?.roomId
        ),
        peerId,
        sessionId
    )
}
