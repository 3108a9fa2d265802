/*
 * Gson-mapped payload for a call signal: each property's JSON key is fixed by its @SerializedName,
 * so renaming a Kotlin property leaves the wire format unchanged.
 */
package com.app.velvilix.conversation.main.calling.signal

import com.google.gson.annotations.SerializedName

/**
 * Only type, callType and message must be given; every other field has a default, and only roomId
 * and roomName are nullable, defaulting to null.
 */
class SignalMessage(
    @SerializedName("type")
    var type: String,
    @SerializedName("call_type")
    var callType: Int,
    @SerializedName("message")
    var message: String,
    @SerializedName("sessionId")
    var sessionId: String = "",
    @SerializedName("peers")
    var peers: List<String> = listOf(),
    @SerializedName("appVersion")
    var appVersion: String = "6.0.4",
    @SerializedName("useLessDataForCall")
    var useLessDataForCall: Boolean = false,
    @SerializedName("signalThroughSocket")
    var signalThroughSocket: Boolean = false,
    @SerializedName("scaleResolutionDownBy")
    var scaleResolutionDownBy: Double = 1.0,
    @SerializedName("roomId")
    var roomId: String? = null,
    @SerializedName("roomName")
    var roomName: String? = null,
    @SerializedName("fromNumber")
    var fromNumber: String = "",

    @SerializedName("timeZone")
    var timeZone: String = "",

    @SerializedName("signalThroughNativeSocket")
    var signalThroughNativeSocket: Boolean = false,

    @SerializedName("isHDCallEnabled")
    var isHDCallEnabled: Boolean = false

)
