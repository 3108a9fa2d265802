package com.app.velvilix.conversation.main.calling.signal

import In.b_2

/**
 * Each property is serialized under the key given in its b_2 annotation, so renaming a property is
 * safe but changing a key breaks peers that read the old one. Defaults fill fields the sender may
 * omit.
 */
class SignalMessage(
    @b_2("type")
    var type: String,
    @b_2("call_type")
    var callType: Int,
    @b_2("message")
    var message: String,
    @b_2("sessionId")
    var sessionId: String = "",
    @b_2("peers")
    var peers: List<String> = listOf(),
    @b_2("appVersion")
    var appVersion: String = "6.0.4",
    @b_2("useLessDataForCall")
    var useLessDataForCall: Boolean = false,
    @b_2("signalThroughSocket")
    var signalThroughSocket: Boolean = false,
    @b_2("scaleResolutionDownBy")
    var scaleResolutionDownBy: Double = 1.0,
    @b_2("roomId")
    var roomId: String? = null,
    @b_2("roomName")
    var roomName: String? = null,
    @b_2("fromNumber")
    var fromNumber: String = "",

    @b_2("timeZone")
    var timeZone: String = "",

    @b_2("signalThroughNativeSocket")
    var signalThroughNativeSocket: Boolean = false,

    @b_2("isHDCallEnabled")
    var isHDCallEnabled: Boolean = false

)
