/*
 * Builds a RINGING_CALL signal for the current call session and hands it to the shared Xmpp
 * connection service, which delivers it to the peer.
 */
package com.app.velvilix.conversation.main.calling

import com.app.velvilix.VelvilixApp
import com.app.velvilix.conversation.main.calling.signal.SignalMessage
import com.app.velvilix.conversation.main.services.XmppConnectionService

/**
 * Sends the ringing call signal to [peerId] through the Xmpp connection service.
 */
fun CallService.sendRingingCallMessage(peerId: String, callType: Int) {
    // Nothing is sent when the service reference is null. With no session, the session id is
    // empty. The room id is set only for Jitsi calls, and then falls back to peerId when the
    // session has none.
    XmppConnectionService.xmppConnectionServiceRef?.sendSignalMessage(
        SignalMessage(
            "RINGING_CALL", callType, "RINGING_CALL",
            sessionId = currentCallSession?.currentCallSessionId ?: "",
            useLessDataForCall = preferenceManager.getBoolean("less_data_activation", false),
            roomId = if (currentCallSession?.isJitsiCall == true) currentCallSession?.roomId ?: peerId else null
        ),
        peerId = peerId,
        sessionId = currentCallSession?.currentCallSessionId ?: ""
    )
}
