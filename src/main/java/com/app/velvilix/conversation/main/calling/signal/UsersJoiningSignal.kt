package com.app.velvilix.conversation.main.calling.signal

import In.b_2

/**
 * Unlike SignalMessage, peerId has no default, so every join signal must name one peer.
 */
class UsersJoiningSignal(
    @b_2("type")
    var type: String,
    @b_2("call_type")
    var callType: Int,
    @b_2("message")
    var message: String,
    @b_2("sessionId")
    var sessionId: String = "",
    @b_2("peer_id")
    var peerId: String,
)
