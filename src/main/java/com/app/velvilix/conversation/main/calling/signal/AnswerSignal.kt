package com.app.velvilix.conversation.main.calling.signal

import In.b_2

/**
 * The "sdp" key sits alongside the three inherited fields, and the constructor parameter type
 * fills callType.
 */
class AnswerSignal(
    jid: String,
    signalName: String,
    @b_2("sdp")
    val sdp: String,
    type: String
) : BaseSignal(jid, signalName, type)
