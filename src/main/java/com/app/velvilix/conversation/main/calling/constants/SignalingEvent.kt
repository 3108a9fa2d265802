package com.app.velvilix.conversation.main.calling.constants

object SignalingEvent {
    /**
     * The path a call's signals take: the XMPP stream or the signalling socket.
     */
    enum class SignalChannel {
        XMPP,
        SOCKET
    }
}
