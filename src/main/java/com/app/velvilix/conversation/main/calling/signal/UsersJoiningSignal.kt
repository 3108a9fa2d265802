/*
 * Gson-mapped call signal that carries one peer under the peer_id key.
 */
package com.app.velvilix.conversation.main.calling.signal

import com.google.gson.annotations.SerializedName

/**
 * Unlike SignalMessage, peerId has no default, so every caller must supply it.
 */
class UsersJoiningSignal(
    @SerializedName("type")
    var type: String,
    @SerializedName("call_type")
    var callType: Int,
    @SerializedName("message")
    var message: String,
    @SerializedName("sessionId")
    var sessionId: String = "",
    @SerializedName("peer_id")
    var peerId: String,
)
