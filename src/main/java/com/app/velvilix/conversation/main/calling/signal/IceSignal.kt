package com.app.velvilix.conversation.main.calling.signal

import In.b_2

/**
 * Defaults fill only candidate and sdpMid, so sdpMLineIndex and type must always be supplied.
 */
class IceSignal(
    jid: String,
    signalName: String,
    @b_2("candidate")
    val candidate: String = "candidate:",
    @b_2("sdpMid")
    val sdpMid: String = "audio",
    @b_2("sdpMLineIndex")
    val sdpMLineIndex: Int,
    type: String
) : BaseSignal(jid, signalName, type)
