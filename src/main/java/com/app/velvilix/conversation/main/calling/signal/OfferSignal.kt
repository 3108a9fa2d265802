package com.app.velvilix.conversation.main.calling.signal

import In.b_2

/**
 * The parameter order here differs from AnswerSignal: type comes before sdp, and sessionId is
 * mutable.
 */
class OfferSignal(
    jid: String,
    signalName: String,
    type: String,
    @b_2("sdp")
    val sdp: String,
    @b_2("sessionId")
    var sessionId: String,
) : BaseSignal(jid, signalName, type)
