/*
 * Serializes a numeric call_type and a sessionId, which defaults to String.empty() when omitted.
 */
package com.app.velvilix.conversation.main.calling.signal

import com.google.gson.annotations.SerializedName
import app.util4.empty

class LeaveCallSignal(
    @SerializedName("call_type")
    var callType: Int,
    @SerializedName("sessionId")
    var sessionId: String = String.empty(),
)
