/*
 * Gson-serialized join message with mutable fields and the snake_case keys call_type and peer_id;
 * sessionId defaults to String.empty() when it is not given.
 */
package com.app.velvilix.conversation.main.calling.signal

import com.google.gson.annotations.SerializedName
import app.util4.empty

class JoinSignal(
    @SerializedName("type")
    var type: String,
    @SerializedName("call_type")
    var callType: Int,
    @SerializedName("message")
    var message: String,
    @SerializedName("sessionId")
    var sessionId: String = String.empty(),
    @SerializedName("peer_id")
    var peerId: String
)
