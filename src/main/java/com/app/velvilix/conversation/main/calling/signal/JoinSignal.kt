package com.app.velvilix.conversation.main.calling.signal

import In.b_2
import extensions.empty

/**
 * This stands apart from BaseSignal, using "call_type" as an Int and "peer_id" rather than the
 * camel-case keys.
 */
class JoinSignal(
    @b_2("type")
    var type: String,
    @b_2("call_type")
    var callType: Int,
    @b_2("message")
    var message: String,
    @b_2("sessionId")
    var sessionId: String = String.empty(),
    @b_2("peer_id")
    var peerId: String
)
