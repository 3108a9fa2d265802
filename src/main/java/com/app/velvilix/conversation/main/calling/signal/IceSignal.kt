/*
 * Carries one ICE candidate, with type stored as the inherited callType; candidate and sdpMid fall
 * back to fixed defaults, but sdpMLineIndex has no default and must be passed.
 */
package com.app.velvilix.conversation.main.calling.signal

import com.google.gson.annotations.SerializedName

class IceSignal(
    jid: String,
    signalName: String,
    @SerializedName("candidate")
    val candidate: String = "candidate:",
    @SerializedName("sdpMid")
    val sdpMid: String = "audio",
    @SerializedName("sdpMLineIndex")
    val sdpMLineIndex: Int,
    type: String
) : BaseSignal(jid, signalName, type)
