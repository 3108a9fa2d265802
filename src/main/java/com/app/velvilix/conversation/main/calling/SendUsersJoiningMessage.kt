package com.app.velvilix.conversation.main.calling

import com.app.velvilix.conversation.main.calling.signal.SignalMessage
import com.app.velvilix.conversation.main.calling.signal.UsersJoiningSignal
import com.app.velvilix.conversation.main.services.XmppConnectionService

/**
 * Sends the users joining signal to [peerId] through the Xmpp connection service,
 * so the peer gets the updated list of joining users.
 */
fun CallService.sendUsersJoiningMessage(peerId: String, callType: Int, sessionId: String, jidOfUserJoining: String, peers: MutableList<String>) {
    // An empty peer ID skips the send entirely.
    if (peerId.isNotEmpty()) {
        // The payload is the users joining signal serialised with gson, sent with the full peer
        // list.
        val signalMessage = SignalMessage(
            "USERS_JOINING", callType,
            gson.toJson(UsersJoiningSignal("USERS_JOINING", callType, "USERS_JOINING", sessionId, jidOfUserJoining)),
            currentCallSession?.currentCallSessionId ?: "", peers,
            roomId = currentCallSession?.roomId
        )
        // The outer message uses the current session's ID, but delivery is keyed by the sessionId
        // argument.
        XmppConnectionService.xmppConnectionServiceRef?.sendSignalMessage( signalMessage, peerId = peerId, sessionId = sessionId )
    }
}
