/*
 * Holds an SDP offer and a mutable sessionId alongside the BaseSignal fields; type becomes
 * callType.
 */
package com.app.velvilix.conversation.main.calling.signal

import com.google.gson.annotations.SerializedName

class OfferSignal(
    jid: String,
    signalName: String,
    type: String,
    @SerializedName("sdp")
    val sdp: String,
    @SerializedName("sessionId")
    var sessionId: String,
) : BaseSignal(jid, signalName, type)
