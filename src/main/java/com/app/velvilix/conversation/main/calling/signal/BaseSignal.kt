/*
 * Gson-serialized fields inherited by the offer, answer and ICE signals: the peer jid, the signal
 * name and the call type.
 */
package com.app.velvilix.conversation.main.calling.signal

import com.google.gson.annotations.SerializedName

open class BaseSignal(
    @SerializedName("jid")
    val jid: String,
    @SerializedName("signalName")
    val signalName: String,
    @SerializedName("callType")
    val callType: String
)
