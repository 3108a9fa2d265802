/*
 * Replies to a received signal with a BUSY signal that reuses that signal's session and room ids,
 * sent through the shared Xmpp connection service.
 */
package com.app.velvilix.conversation.main.calling

import com.app.velvilix.conversation.main.calling.signal.SignalMessage
import com.app.velvilix.conversation.main.services.XmppConnectionService

/**
 * Sends the user busy signal to [peerId] through the Xmpp connection service.
 */
fun CallService.sendUserBusyMessage(callType: Int, signalMessage: SignalMessage, peerId: String) {
    // Each socket flag stays true only if the received signal set it and the matching preference
    // is on, so turning a preference off disables that path for the reply. Nothing is sent when
    // the service reference is null.
    XmppConnectionService.xmppConnectionServiceRef?.sendSignalMessage(
        SignalMessage(
            "BUSY", callType, "BUSY", sessionId = signalMessage.sessionId,
            signalThroughSocket = signalMessage.signalThroughSocket && preferenceManager.isSocketSignalingEnabled(),
            roomId = signalMessage.roomId,
            signalThroughNativeSocket = signalMessage.signalThroughNativeSocket && preferenceManager.isMergedSignalEnabled()
        ),
        peerId = peerId,
        sessionId = signalMessage.sessionId
    )
}
