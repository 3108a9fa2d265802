/*
 * Reads incoming XMPP message packets that carry call signalling and routes them to the call layer
 * through the injected ReceivedMessageManager. The two Jitsi handlers look for one marker child
 * element and pass its attributes to the call service. handleSignalTypeMessage Base64-decodes the
 * body and rewrites it into the Message as SignalMessage JSON. It then takes the call type from
 * that JSON and uses the XMPP delay stamp to decide whether the signal goes to the live call
 * pipeline, goes to CallUtils.onStartCallMessage, or is dropped. Last-call time and session id are
 * shared with the manager, and each processed signal refreshes the last-call time.
 */
package com.app.velvilix.conversation.main.parser

import android.os.Build
import android.text.TextUtils

import app.call.bridge.CallUtils
import app.util4.ignoreStringCompanion
import app.util4.simpleTagName
import app.log.Logger2

import com.app.velvilix.VelvilixApp
import com.app.velvilix.conversation.main.calling.constants.SignalingEvent
import com.app.velvilix.conversation.main.calling.signal.OfferSignal
import com.app.velvilix.conversation.main.calling.signal.SignalMessage
import com.app.velvilix.conversation.main.encryption.Base64Encoder
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.services.xmpp.ReceivedMessageManager
import com.app.velvilix.conversation.main.xml.Element
import com.app.velvilix.conversation.main.xmpp.stanzas.MessagePacket
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken

import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.format.DateTimeParseException
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import org.json.JSONException
import org.json.JSONObject

/**
 * Holds no state of its own: decoding, the call service, the last-call time and the delivery of
 * signals all go through receivedMessageManager, and stale start messages go to CallUtils.
 */
class SignalMessageParser(
    private val receivedMessageManager: ReceivedMessageManager,
) {

    /**
     * Returns true only when the packet has an end-conference child in the urn:xmpp:endconference
     * namespace; the ownerjid attribute is then required, while roomid and callstatus are passed
     * on as they are, possibly null.
     */
    fun handleEndJitsiConference(packet: MessagePacket): Boolean {
        packet.findChild("end-conference", "urn:xmpp:endconference")?.let {
            val roomId = it.getAttribute("roomid")
            val ownerJid = it.getAttribute("ownerjid")
            val callStatus = it.getAttribute("callstatus")

            receivedMessageManager.callService.handleJitsiCallEndOrCancel(ownerJid!!, roomId, callStatus, null)
            return true
        }
        return false
    }

    /**
     * Returns true whenever the x-call-status child exists, even when the status is not applied;
     * callers therefore treat the packet as consumed either way.
     */
    fun handleJitsiCallStatus(packet: MessagePacket): Boolean {
        packet.findChild("x-call-status", "urn:xmpp:x-call-status")?.let {
            val roomId = it.getAttribute("roomid")
            val memberId = it.getAttribute("memberid")
            val callStatus = it.getAttribute("callstatus")
            val userJid = it.getAttribute("userjid")
            // userjid is optional, but the room, member and status must all be present before the
            // member status is applied.
            if (roomId != null && memberId != null && callStatus != null) {
                receivedMessageManager.callService.applyJitsiCallMembersStatus(roomId, memberId, userJid, callStatus)
            }
            return true
        }
        return false
    }

    /**
     * Returns null when the packet is not to be handled further: it ends a conference, is from
     * this account, is too old, predates the last call of another session, or its body mentions a
     * candidate. Otherwise it returns true. The Message is changed in place before any of these
     * checks.
     */
    fun handleSignalTypeMessage(
        packetBasics: MessagePacketBasics,
        message: Message,
    ): Boolean? {
        val packet = packetBasics.packet
        if(handleEndJitsiConference(packet)) {
            return null
        }
        val account = packetBasics.account
        val sender: String?

        val pair =
            receivedMessageManager.decodePacket(
                Base64Encoder.decode(packet.body?.content ?: ""),
            )

        // A null decode result is serialized by Gson as the text null; the JSONObject check below
        // then rejects it, and the call type stays 1.
        message.body =
            VelvilixApp.instance.gson
                .toJson(pair?.first as SignalMessage?)

        message.type = 7
        message.callDirection = 1
        // Call type defaults to 1 and stays 1 without a contact bare JID. A START_CALL signal
        // becomes 2 when its embedded OfferSignal's callType is anything but "audio", for example
        // "video". Any other signal type copies its own callType.
        message!!.callType =
            if (message!!.contact != null && message!!.contact!!.jid != null && message!!.contact!!.jid!!.asBareJid() != null) {
                var callType = 1
                val body = message!!.body
                try {
                    // Only bodies that are JSON objects are inspected for the call type
                    JSONObject(body)
                    val gson = VelvilixApp.instance.gson
                    val signalMessage: SignalMessage? =
                        try {
                            gson.fromJson<SignalMessage>(body, object : TypeToken<SignalMessage>() {}.type)
                        } catch (e: Exception) {
                            Logger2.log(
                                gson.simpleTagName(),
                                "Error in parsing for $body of class SignalMessage \n ${e.localizedMessage}",
                            )
                            null
                        }
                    if (signalMessage != null) {
                        if (signalMessage.type == "START_CALL") {
                            val offerGson = VelvilixApp.instance.gson
                            val offerJson = signalMessage.message
                            val offerSignal: OfferSignal? =
                                try {
                                    offerGson.fromJson<OfferSignal>(offerJson, object : TypeToken<OfferSignal>() {}.type)
                                } catch (e: Exception) {
                                    Logger2.log(
                                        offerGson.simpleTagName(),
                                        "Error in parsing for $offerJson of class OfferSignal \n ${e.localizedMessage}",
                                    )
                                    null
                                }

                            if (offerSignal != null) {
                                val isVideoType: Boolean = offerSignal.callType != "audio"
                                if (isVideoType) callType = 2
                            }
                        } else {
                            callType = signalMessage.callType
                        }
                    }
                } catch (e: JsonSyntaxException) {
                } catch (e: JSONException) {
                } catch (e: IllegalArgumentException) {
                }
                callType
            } else 1
        val extraElement = packet.findChild("delay", "urn:xmpp:delay")
        sender = packet.from?.local
        val yourDomain: String? = account.username
        // The sender's local part is compared with the account username, so when both are null the
        // packet is also treated as this account's own and dropped.
        if (sender == yourDomain) {
            return null
        }
        String.ignoreStringCompanion()
        var receivedSessionId: String? = ""
        // The body is parsed a second time only to read its sessionId. A parse failure or a
        // missing signal leaves an empty string, which matches an idle call service's empty
        // current session id.
        if (message!!.body != null) {
            val body = message!!.body
            try {
                val gson = VelvilixApp.instance.gson
                val signalMessage: SignalMessage? =
                    try {
                        gson.fromJson<SignalMessage>(body, object : TypeToken<SignalMessage>() {}.type)
                    } catch (e: Exception) {
                        Logger2.log(
                            gson.simpleTagName(),
                            "Error in parsing for $body of class SignalMessage \n ${e.localizedMessage}",
                        )
                        null
                    }
                receivedSessionId = if (signalMessage != null) signalMessage.sessionId else ""
            } catch (e: Exception) {
                receivedSessionId = ""
            }
        }
        var currentSessionId =
            receivedMessageManager.callService.currentCallSession?.currentCallSessionId ?: ""

        // A delay element directly on the packet is checked first. Without it, the search
        // continues inside the original stanza's first child and that child's first child.
        if (extraElement != null) {
            val time: String? = extraElement!!.getAttribute("stamp")

            if (!TextUtils.isEmpty(time)) {
                val inputFormat =
                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
                inputFormat.timeZone = TimeZone.getTimeZone("UTC")
                try {
                    val delayifParseException: Date
                    delayifParseException =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            java.util.Date.from(Instant.parse(time))
                        } else {
                            inputFormat.parse(time)
                        }
                    val curDate = Date()
                    val timeDiff = receivedMessageManager.getLastCallTime()
                    // Milliseconds between now and the stamp; a stamp 70 seconds old gives 70000,
                    // which passes the 62000 cutoff below.
                    val difference: Long = curDate.time - delayifParseException.time
                    Logger2.log(
                        simpleTagName(),
                        "msgDate: 1$delayifParseException, curDate: $curDate, difference: $difference",
                    )
                    // A signal whose delay stamp is more than 62 seconds old is handed to
                    // onStartCallMessage instead of the call pipeline, and parsing stops here; the
                    // other branch and the fallback use the same cutoff.
                    if (difference > 62000) {
                        CallUtils.onStartCallMessage(message!!)
                        return null
                    }
                    // Signals older than the last call are dropped unless they belong to the current session
                    if (timeDiff > delayifParseException.time && currentSessionId != receivedSessionId) {
                        return null
                    }
                    receivedMessageManager.callSignalMessageReceived(
                        message!!,
                        SignalingEvent.SignalChannel.XMPP,
                    )
                } catch (e: DateTimeParseException) {
                    // The stamp is only logged here: the signal is not delivered, yet the method
                    // still updates the last-call time and returns below.
                    Logger2.log("delay if", "msgDate: " + e.message)
                } catch (e: ParseException) {
                    Logger2.log("delay if", "msgDate: " + e!!.message)
                    // Only reached on devices below API 26, so parseSignalMessage retries with the
                    // seconds-only pattern; it applies the age cutoff but not the session check.
                    val fallbackFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
                    fallbackFormat.timeZone = TimeZone.getTimeZone("UTC")
                    parseSignalMessage(fallbackFormat, time!!, message!!)
                }
            }
        } else {
            val parentMessage: Element = packetBasics.original
            try {
                var childMessage: Element? =
                    (parentMessage.children[0] as Element).findChild("delay", "urn:xmpp:delay")
                if (childMessage == null) {
                    // The safe calls only guard the second level; a stanza with no first child
                    // fails on the line above and falls to the catch at the end.
                    if (parentMessage.children?.getOrNull(0)?.children?.getOrNull(0) != null) {
                        childMessage =
                            ((parentMessage.children[0] as Element).children[0] as Element).findChild(
                                "delay",
                                "urn:xmpp:delay",
                            )
                    }
                }
                if (childMessage != null) {
                    val time: String? = childMessage!!.getAttribute("stamp")
                    // An empty or missing stamp in either branch delivers nothing but still
                    // reaches the last-call update.
                    if (!TextUtils.isEmpty(time)) {
                        val inputFormat =
                            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
                        inputFormat.timeZone = TimeZone.getTimeZone("UTC")
                        try {
                            val delayTime: Date
                            delayTime =
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    Date.from(Instant.parse(time))
                                } else {
                                    inputFormat.parse(time)
                                }
                            val timeDiff = receivedMessageManager.getLastCallTime()
                            val curDate = Date()
                            val difference: Long = curDate.time - delayTime.time.toLong()
                            Logger2.log(
                                simpleTagName(),
                                "msgDate: 2$delayTime, curDate: $curDate, difference: $difference",
                            )
                            // Here the cutoff is 62 seconds, the same as in the top-level branch.
                            if (difference > 62000) {
                                CallUtils.onStartCallMessage(message!!)
                                return null
                            }
                            if (timeDiff > delayTime.time && currentSessionId != receivedSessionId) {
                                return null
                            }
                            receivedMessageManager.callSignalMessageReceived(
                                message!!,
                                SignalingEvent.SignalChannel.XMPP,
                            )
                        } catch (e: ParseException) {
                            Logger2.log("delay else", "msgDate: " + e!!.message)
                            val fallbackFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
                            fallbackFormat.timeZone = TimeZone.getTimeZone("UTC")
                            parseSignalMessage(fallbackFormat, time!!, message!!)
                        }
                    }
                } else {
                    // When no delay element is found at any depth, the signal is treated as
                    // current and delivered directly.
                    receivedMessageManager.callSignalMessageReceived(
                        message!!,
                        SignalingEvent.SignalChannel.XMPP,
                    )
                }
            } catch (e: Exception) {
                // Any failure in this branch delivers the signal, including a missing first child,
                // a failed cast, or a DateTimeParseException from Instant.parse, which the inner
                // catch does not handle.
                receivedMessageManager.callSignalMessageReceived(
                    message!!,
                    SignalingEvent.SignalChannel.XMPP,
                )
            }
        }
        // Runs after every path that did not return early, including the ones that only logged a
        // parse error, so the next packet's session check is measured from now.
        receivedMessageManager.updateLastCallTime()
        message!!.status = 2
        // Bodies containing the text candidate are still delivered and marked, but they return
        // null instead of true.
        if (message.body.contains("candidate")) {
            return null
        }
        return true
    }

    /**
     * Delivery here returns nothing to the caller, so a stale signal sent to onStartCallMessage
     * does not stop handleSignalTypeMessage from updating the last-call time and returning.
     */
    private fun parseSignalMessage(
        inputFormat: SimpleDateFormat,
        time: String,
        message: Message,
    ) {
        try {
            val delayifParseException =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    java.util.Date.from(Instant.parse(time))
                } else {
                    inputFormat.parse(time)
                }

            val curDate = Date()
            val difference: Long = curDate.time - delayifParseException.time
            Logger2.log(
                "delayIfParseException",
                "msgDate: $delayifParseException, curDate: $curDate, difference: $difference",
            )
            // Same 62-second cutoff as in the caller; at 62000 or less the signal is delivered
            // without comparing session ids.
            if (difference > 62000) {
                CallUtils.onStartCallMessage(message!!)
            } else {
                receivedMessageManager.callSignalMessageReceived(
                    message,
                    SignalingEvent.SignalChannel.XMPP,
                )
            }
        } catch (e: ParseException) {
            Logger2.log("delay if", "ParseException: " + e!!.message)
        }
    }
}
