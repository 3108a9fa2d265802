package com.app.velvilix.conversation.main.calling.constants

/**
 * Call signalling: the channel a call's signals travel through, the XMPP stream or the call
 * socket.
 */
class SignalingEvent {

    enum class SignalChannel {
        XMPP,
        SOCKET
    }
}
