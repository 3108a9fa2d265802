/*
 * Holds an SDP answer; the type argument is serialized as the inherited callType field.
 */
package com.app.velvilix.conversation.main.calling.signal

import com.google.gson.annotations.SerializedName

class AnswerSignal(
    jid: String,
    signalName: String,
    @SerializedName("sdp")
    val sdp: String,
    type: String
) : BaseSignal(jid, signalName, type)
