/*
 * Holds one call's diagnostic log as a Gson-serialized payload. The list properties collect
 * entries as the call goes on: signals sent and received, connection and signaling state changes,
 * SDP and ICE failures, and reconnect reasons. The single-value properties hold the latest
 * outcome, codec, protocol, duration, metrics and push status.
 */
package app.call.bridge

import app.notification.JoinResponse
import app.util4.ignoreStringCompanion
import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor, and
 * Gson keeps these defaults for keys missing from the JSON. Two JSON keys differ from their
 * property names: iceCandidateError and callStatus. socketError is created as a LinkedHashMap,
 * which keeps insertion order. Gson still writes the three body properties, and the two
 * unannotated ones go out under their own names.
 */
data class CallLogsRequest(
    @SerializedName("signalReceived") val signalReceived: MutableList<String> = mutableListOf(),
    @SerializedName("signalEmitted") val signalEmitted: MutableList<String> = mutableListOf(),
    @SerializedName("peerConnectionState") val peerConnectionState: MutableList<String> =
        mutableListOf(),
    @SerializedName("iceConnectionState") val iceConnectionState: MutableList<String> =
        mutableListOf(),
    @SerializedName("signalingState") val signalingState: MutableList<String> = mutableListOf(),
    @SerializedName("onSetFailure") val onSetFailure: MutableList<String> = mutableListOf(),
    @SerializedName("onCreateFailure") val onCreateFailure: MutableList<String> = mutableListOf(),
    @SerializedName("iceCandidateError") val iceCandidateErrorEvent: MutableList<String> = mutableListOf(),
    @SerializedName("reconnectReason") val reconnectReason: MutableList<String> = mutableListOf(),
    @SerializedName("callEndReason") var callEndReason: String? = String.ignoreStringCompanion(),
    @SerializedName("callDeclineReason") var callDeclineReason: Int = JoinResponse.None.value,
    @SerializedName("codec") var codec: String? = String.ignoreStringCompanion(),
    @SerializedName("callProtocol") var callProtocol: String? = String.ignoreStringCompanion(),
    @SerializedName("totalDuration") var totalDuration: String? = String.ignoreStringCompanion(),
    @SerializedName("socketError") var socketError: HashMap<String, String> = linkedMapOf(),
    @SerializedName("callMetrics") var callMetrics: CallMetrics = CallMetrics(),
    @SerializedName("lowBitrateCounter") var lowBitrateCounter: Int = 0,
    @SerializedName("voipAPIStatus") var voipAPIStatus: String = String.ignoreStringCompanion(),
    @SerializedName("callPushReceived") var callPushReceived: String = String.ignoreStringCompanion(),
    @SerializedName("callStatus") var callStats: MutableList<String> = mutableListOf(),
    @SerializedName("candidateProtocol") var candidateProtocol: String = String.ignoreStringCompanion(),
) {
    // Kept out of equals, hashCode and toString
    @SerializedName("sessionId")
    var sessionId: String? = null

    /** The type of the last signal handled for this call (LEAVE_CALL_SIGNAL, ...). */
    var lastSignalType: String? = null

    /** When the call's session was created, as UIHelper.getDateTimeFromMillis writes it. */
    var createdTime: String? = null
}
