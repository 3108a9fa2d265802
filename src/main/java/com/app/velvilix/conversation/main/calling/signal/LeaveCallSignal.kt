package com.app.velvilix.conversation.main.calling.signal

import In.b_2
import extensions.empty

/**
 * The sessionId defaults to String.empty() when no session is known.
 */
class LeaveCallSignal(
    @b_2("call_type")
    var callType: Int,
    @b_2("sessionId")
    var sessionId: String = String.empty(),
)
