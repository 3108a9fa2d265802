/*
 * Gathers the call feature's helper functions into one object, and most of them read the single
 * current call session that CallService holds, either directly or through XmppConnectionService's
 * reference. Query helpers turn that session's state, direction, type and flags into booleans,
 * labels, colour resources and icons. Starter helpers replace the current session with a new
 * WebrtcCallSession or JitsiCallSession before an outgoing call or conference begins, so a caller
 * must expect the earlier session to be dropped. API helpers do not make network calls themselves:
 * they start ApiCallService or ConferenceAuthService with an Intent that carries a request-type
 * string and a payload. onStartCallMessage turns a received START_CALL signal into a stored call
 * record, then a missed-call notification and a conversation update.
 */
package app.call.bridge

import app.util4.simpleTagName
import android.app.ActivityManager
import android.app.KeyguardManager
import android.app.PendingIntent
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Color
import android.media.AudioManager
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavController
import app.log.Logger2
import app.call.SecureSettings
import app.call.push.FcmCallPushApiRequest
import app.call.push.FcmEndCallApiRequest
import app.call.push.JitsiCallPushRequest
import app.conference.ConferenceMemberRequestBody
import app.conference.JoinConferenceRequest as JoinInfoRequest
import app.media5.navigateIfDestinationExists
import app.util4.randomUuid as randomUUID
import app.util4.removeWhitespace
import app.util4.showStringResToast
import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.conversation.main.calling.CallService
import com.app.velvilix.conversation.main.calling.CallSession
import com.app.velvilix.conversation.main.calling.JitsiCallSession
import com.app.velvilix.conversation.main.calling.WebrtcCallSession
import com.app.velvilix.conversation.main.calling.classes.RtcClient
import com.app.velvilix.conversation.main.calling.constants.SignalingEvent
import com.app.velvilix.conversation.main.calling.signal.OfferSignal
import com.app.velvilix.conversation.main.calling.signal.SendSignalCallbackImpl
import com.app.velvilix.conversation.main.calling.signal.SignalMessage
import com.app.velvilix.conversation.main.calling.toConfCallMember
import com.app.velvilix.conversation.main.entities.CallMessage
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.persistance.CallMessageDataBaseManager
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.utils.AccountUtils
import com.app.velvilix.conversation.main.utils.StringUtils
import com.app.velvilix.conversation.main.utils.UIHelper
import com.app.velvilix.ui.calling.activity.JitsiMeetCallActivity
import com.app.velvilix.ui.calling.activity.WebrtcCallActivity
import com.app.velvilix.util.services.ApiCallService
import com.app.velvilix.util.services.conference.ConferenceAuthService
import com.google.gson.reflect.TypeToken
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.jitsi.meet.sdk.JitsiMeetConferenceOptions

/**
 * Holds no fields, so every answer is read at call time from CallService, system services or
 * resources rather than from a cached copy.
 */
object CallUtils {
/**
 * Hands the end-call request to ApiCallService, which chooses its work by the "END_CALL_API"
 * requestType extra. The request travels as an Intent extra, so its type must be one that putExtra
 * accepts (Parcelable or Serializable).
 */
internal fun sendEndCallApi(request: FcmEndCallApiRequest) {
    val apiService =
        Intent(VelvilixApp.getContext(), ApiCallService::class.java).apply {
            putExtra("requestType", "END_CALL_API")
            putExtra("request", request)
        }
    VelvilixApp.getContext().startService(apiService)
}

/**
 * Takes the same route as sendEndCallApi but uses "START_CALL_API". sendStartJitsiCall uses this
 * same request type and adds requestJitsi=true to tell the two kinds of request apart.
 */
internal fun sendStartCallApi(request: FcmCallPushApiRequest) {
    val apiService =
        Intent(VelvilixApp.getContext(), ApiCallService::class.java).apply {
            putExtra("requestType", "START_CALL_API")
            putExtra("request", request)
        }
    VelvilixApp.getContext().startService(apiService)
}

/**
 * Gives true only for a session in CONNECTED, ON_HOLD or RECONNECTING, and it reads
 * currentCallSessionCallState, not callState. A new, ringing or connecting call gives false, and
 * so does having no session.
 */
internal fun isCallActive(): Boolean {
    val currentSession = CallService.getInstance().currentCallSession
    return currentSession != null &&
        (
            currentSession.currentCallSessionCallState == CallSession.CallState.CONNECTED ||
                currentSession.currentCallSessionCallState == CallSession.CallState.ON_HOLD ||
                currentSession.currentCallSessionCallState == CallSession.CallState.RECONNECTING
        )
}

/**
 * While a call is in progress, this gives true only when the session's callType is 1, the value
 * the rest of this object maps to "audio". With no session in that case, the null comparison fails
 * and the result is false.
 */
internal fun isAudioCallActive(): Boolean {
    // Also true when no call is in progress at all.
    return !VelvilixApp.getContext().isCallInProgress ||
        (
            VelvilixApp.getContext().isCallInProgress &&
                CallService.getInstance().currentCallSession?.callType == 1
        )
}

/**
 * Treats the screen as locked when either the device is locked or a keyguard is showing, so a
 * swipe-only lock screen also gives true.
 */
internal fun isScreenLocked(): Boolean {
    val keyguardManager =
        VelvilixApp.getContext()
            .getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
    return keyguardManager.isDeviceLocked || keyguardManager.isKeyguardLocked
}

/**
 * Asks ConferenceAuthService to join a conference. A null conferenceId is sent as an empty string
 * inside the JoinInfoRequest.
 */
internal fun joinConferenceApi(
    conferenceId: String?,
    memberId: String,
) {
    val apiService =
        Intent(VelvilixApp.getContext(), ConferenceAuthService::class.java).apply {
            putExtra("API_REQUEST_TYPE", "JOIN_CONFERENCE_API")
            putExtra("API_REQUEST", JoinInfoRequest(conferenceId.orEmpty(), memberId))
        }
    VelvilixApp.getContext().startService(apiService)
}

/**
 * Appends one entry, shaped "<index> : X : <time>", to the signalReceived list of the call log
 * kept for sessionID. Here index is the signal's position in callSignalList: a signal at position
 * 3 gives "3 : X : " followed by the formatted current time. A null signal, or one missing from
 * the list, gives -1. Nothing is written without a current WebRTC session or a log for that ID.
 */
internal fun appendCallLog(
    sessionID: String,
    signal: String?,
    callSignalList: Array<String>,
) {
    CallService.getInstance().currentCallSession?.let { callSession ->
        callSession.webrtcCallSession()?.getCallLogsBySessionID(sessionID)?.let { callLogs ->
            callLogs.signalReceived?.add(
                "${callSignalList.indexOf(signal)} : X : ${
                    UIHelper.getDateTimeFromMillis(
                        System.currentTimeMillis(),
                    )
                }",
            )
        }
    }
}

/**
 * Silences ringing only while the current call is an unanswered incoming one (NEW_CALL and
 * INCOMING); in any other state it does nothing. A SecurityException from the audio or vibration
 * services is logged and swallowed, so callers carry on.
 */
internal fun stopRingtoneIfIncoming() {
    try {
        XmppConnectionService.xmppConnectionServiceRef?.callService?.let { callService ->
            if (callService.currentCallSession?.callState == CallSession.CallState.NEW_CALL &&
                callService.currentCallSession?.callDirection == CallSession.Direction.INCOMING
            ) {
                callService.velvilixAudioManager?.stopRingtoneAndVibration()
            }
        }
    } catch (e: SecurityException) {
        Logger2.log("CallUtils", "SecurityException ${e.localizedMessage}")
    }
}

/**
 * Turns a chat message whose body is a START_CALL signal into a call record. The body is parsed as
 * SignalMessage and its message field as OfferSignal. A parse failure in either step is logged and
 * ends the function, and so does any other signal type.
 */
internal fun onStartCallMessage(message: Message) {
    val jid = message.contact.jid.asBareJid().toString()
    val signallingMessage = message.body
    val gson = VelvilixApp.getContext().gson
    // Throws NullPointerException for a message with no body; after this line the body is
    // smart-cast to non-null for the parse below.
    signallingMessage!!
    val baseSignal =
        try {
            gson.fromJson<SignalMessage>(
                signallingMessage,
                object : TypeToken<SignalMessage>() {}.type,
            )
        } catch (e: Exception) {
            Logger2.log(
                simpleTagName(),
                "Error in parsing for $signallingMessage of class SignalMessage \n ${e.localizedMessage}",
            )
            null
        } ?: return

    if (baseSignal.type == "START_CALL") {
        message.callStatus = 20
        message.callStartTime = System.currentTimeMillis()
        // A group call is one with a non-empty roomId; such a call gets status 140, while a
        // one-to-one call gets 40. roomName is kept for the missed-call notification and may be
        // null even when roomId is set.
        val isGroupCall = !baseSignal.roomId.isNullOrEmpty()
        val groupCallId = baseSignal.roomName
        val sessionId = baseSignal.sessionId
        val offerGson = VelvilixApp.getContext().gson
        val offerMessage = baseSignal.message
        val offerSignal =
            try {
                offerGson.fromJson<OfferSignal>(
                    offerMessage,
                    object : TypeToken<OfferSignal>() {}.type,
                )
            } catch (e: Exception) {
                Logger2.log(
                    simpleTagName(),
                    "Error in parsing for $offerMessage of class OfferSignal \n ${e.localizedMessage}",
                )
                null
            } ?: return
        var updateCallMessage = false
        var callEndTime = System.currentTimeMillis()
        val callStatus = if (isGroupCall) 140 else 40
        // Any callType other than "audio", including null, is taken as 2. An existing record's
        // callType replaces this value below.
        var callType = if (offerSignal.callType == "audio") 1 else 2
        // Only a record that has not yet ended (callEndTime 0 or less) is considered here. A
        // record with callEndTime above 0 leaves updateCallMessage false, so nothing further runs.
        val existingCallMessage = CallMessageDataBaseManager.getCallMessage(sessionId)
        if (existingCallMessage != null && existingCallMessage.callEndTime <= 0) {
            if (isGroupCall) {
                // A group call keeps the record's own end time, so the update below does not write
                // the current time into it.
                callEndTime = existingCallMessage.callEndTime
            }
            // The record is updated only if it is incoming and is either a one-to-one record with
            // status 40 and no notification sent yet, or a status-140 record of a group call. For
            // example, an incoming record with status 40 and isNotificationSent false gives true.
            // The same record with its notification already sent gives false, so no second
            // notification is shown.
            updateCallMessage =
                (
                    (
                        existingCallMessage.callStatus == 40 &&
                            !existingCallMessage.isNotificationSent
                    ) ||
                        (
                            existingCallMessage.callStatus == 140 &&
                                isGroupCall
                        )
                ) &&
                existingCallMessage.callDirection == CallMessage.TYPE_INCOMING
            callType = existingCallMessage.callType
            if (message.callStatus == 1 &&
                existingCallMessage.callStatus == 40
            ) {
                CallMessageDataBaseManager.updateCallEndTimeAndStatus(
                    existingCallMessage.uuid,
                    0,
                    callStatus,
                    existingCallMessage.sessionId,
                )
            }
        }

        // On first sight of the session, a record is created from the message with status 40, its
        // peers joined by ", ", and an empty room name when none came. The update below then
        // always runs. A group call's end time is set to 0, while a one-to-one call keeps the
        // current time.
        if (existingCallMessage == null) {
            message.sessionId = sessionId
            message.callStatus = 40
            message.callStartTime = System.currentTimeMillis()
            CallMessageDataBaseManager.createCallMessage(
                message,
                true,
                callType,
                1,
                baseSignal.peers.joinToString(),
                baseSignal.roomId,
                isGroupCall,
                baseSignal.roomName ?: "",
            )
            updateCallMessage = true
            callEndTime = if (isGroupCall) 0 else callEndTime
        }

        if (updateCallMessage) {
            // The database update, notification and conversation steps run in order on
            // Dispatchers.IO, off the calling thread. cancel() at the end cancels this coroutine's
            // own job once the work is done.
            CoroutineScope(Dispatchers.IO).launch {
                CallMessageDataBaseManager.updateCallMessageBySessionId(
                    sessionId,
                    callStatus,
                    callEndTime,
                    1,
                    isGroupCall,
                )
                MissedCallNotifier.showMissedCallNotification(jid, callType, groupCallId, isGroupCall, isGroupCall, callStatus)
                // Without a running XmppConnectionService, only the database and notification
                // steps take place. The UI refresh passes status 40 even for a group call.
                XmppConnectionService.xmppConnectionServiceRef?.let { cmnService ->
                    cmnService.checkAndAddMessageIntoConversation(jid, sessionId, message)
                    if (!TextUtils.isEmpty(jid)) {
                        cmnService.updateConversationUI(
                            jid,
                            sessionId,
                            -1,
                            -1,
                            callType,
                            40,
                        )
                    }
                }
                cancel()
            }
        }
    }
}

/** The colour of a missed call's status text in the call log. */
internal fun statusColor(): Int = ContextCompat.getColor(VelvilixApp.getContext(), R.color.red)

/** The call log status text of a declined call (status 70): "[label], declined". */
internal fun statusLabel(label: String): String {
    // MessageFormat fills the call_label_format pattern with label as argument 0 and the declined
    // text as argument 1.
    val context = VelvilixApp.getContext()
    return java.text.MessageFormat.format(context.getString(R.string.call_label_format), label, context.getString(R.string.call_declined))
}

internal fun openConferenceLinkDialog(
    navController: NavController,
    linkId: String,
) {
    // Passes the link ID to the CCAllowConferenceCallDialog destination under the
    // "conf_call_link_id" key.
    navController.navigateIfDestinationExists(R.id.CCAllowConferenceCallDialog, bundleOf("conf_call_link_id" to linkId))
}

/**
 * Sends through LocalBroadcastManager, so only receivers registered with it in this process for
 * that action get the value, which is stored under "call_action_value".
 */
internal fun broadcastCallAction(action: Int) {
    val intent = Intent()
    intent.action = "scrambleim.com.callActionBroadcast"
    intent.putExtra("call_action_value", action)
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    LocalBroadcastManager.getInstance(VelvilixApp.getContext()).sendBroadcast(intent)
}

/**
 * Invites people into the running call as a Jitsi call. Each JID loses its domain through
 * StringUtils.removeDomain, and the request uses the current session's ID, room and name. Without
 * a current session nothing is sent. callType 1 becomes "AUDIO" and any other value becomes
 * "VIDEO".
 */
internal fun startGroupCall(
    toConfCallMembers: ArrayList<Map<*, *>>,
    groupCallJids: List<String>,
) {
    val groupCallIds = ArrayList<String>()
    groupCallJids.forEach {
        groupCallIds.add(StringUtils.removeDomain(it))
    }
    val callSession =
        XmppConnectionService.xmppConnectionServiceRef?.let {
            it.callService?.currentCallSession
        } ?: return
    val callType = if (callSession.callType == 1) "audio" else "video"
    sendStartJitsiCall(callSession, callType.uppercase(Locale.ROOT), null, groupCallIds, toConfCallMembers)
}

internal fun sendStartJitsiCall(
    currentCallSession: CallSession,
    callType: String,
    profilePicUrl: String?,
    peers: ArrayList<String>,
    list: ArrayList<Map<*, *>>,
) {
    // Null session fields are sent as empty strings, and a missing picture is sent as
    // "testing.png". Each member map becomes a String-to-String map by calling toString on every
    // key and value, so a null value becomes the text "null". The call time is the current time
    // passed through ChatUtils2.adjustTimeWithDelta, sent as a decimal string.
    val request =
        JitsiCallPushRequest(
            conferenceSessionId = currentCallSession.currentCallSessionId ?: "",
            receiver = null,
            callType = callType,
            callTime = ChatUtils2.adjustTimeWithDelta(System.currentTimeMillis(), false).toString(),
            callStatus = "START",
            profilePicURL = profilePicUrl ?: "testing.png",
            fromName = currentCallSession.roomName ?: "",
            peers = peers.toTypedArray(),
            callingList = list.map { member -> member.entries.associate { it.key.toString() to it.value.toString() } }.toTypedArray(),
            roomId = currentCallSession.roomId ?: "",
        )
    val apiService =
        Intent(VelvilixApp.getContext(), ApiCallService::class.java).apply {
            putExtra("requestType", "START_CALL_API")
            putExtra("request", request)
            putExtra("requestJitsi", true)
        }
    VelvilixApp.getContext().startService(apiService)
}

/**
 * Writes the end reason only while the stored reason is an empty string. A null stored field, no
 * session, or a reason that is already set leave it unchanged, so the first call that finds it
 * empty is the one that sets it.
 */
internal fun updateCallLogRequest(reason: String?) {
    if (CallService.getInstance().currentCallSession?.webrtcCallSession()?.callLogsRequest?.callEndReason?.isEmpty() == true) {
        CallService.getInstance().currentCallSession?.webrtcCallSession()?.callLogsRequest?.callEndReason =
            reason
    }
}

internal fun showToast(message: Int) {
    VelvilixApp.getContext().showStringResToast(message)
}

internal fun showGenericErrorToast() {
    showToast(R.string.generic_error_toast)
}

/**
 * Starts a new conference by delegating with joinConference false, so roomId is not copied to the
 * session and startConference() runs.
 */
internal fun startConferenceCall(
    context: Context,
    roomId: String?,
    roomName: String?,
    callType: Int,
    groupCallJids: ArrayList<String>,
    members: ArrayList<ConferenceMemberRequestBody>,
) {
    joinOrStartConferenceCall(context, roomId, roomName, callType, groupCallJids, members, false)
}

/**
 * Drops any current session and makes a new JitsiCallSession current, using a random UUID as its
 * ID. The local peer ID is "<bare JID>/<resource without whitespace>"; with no account, both parts
 * are empty and the ID is "/". Members are keyed by their address with the domain removed, so two
 * addresses that differ only in domain leave the later member in the map.
 */
internal fun joinOrStartConferenceCall(
    applicationContext: Context,
    roomId: String?,
    roomName: String?,
    callType: Int,
    groupCallJids: ArrayList<String>,
    confCallMembers: ArrayList<ConferenceMemberRequestBody>,
    joinConference: Boolean,
) {
    val callId = String.randomUUID()
    val callService = CallService.getInstance()
    if (callService.currentCallSession != null) {
        callService.currentCallSession = null
    }

    val account = AccountUtils.accountOrNull
    val callerJid = account?.jid?.asBareJid()?.toString() ?: ""
    val callerResource = account?.resource ?: ""
    val peerConnectionID = "$callerJid/${callerResource.removeWhitespace()}"

    callService.currentCallSession =
        JitsiCallSession(
            applicationContext,
            peerConnectionID,
            callType,
            callService.executor,
            SendSignalCallbackImpl,
            callService.mCallStateCallBack,
        )
    callService.currentCallSession?.let { callSession ->
        callSession.currentCallSessionId = callId
        callSession.callDirection = CallSession.Direction.OUTGOING
        callSession.callType = callType
        callSession.groupCallJids.addAll(groupCallJids)
        confCallMembers.forEach {
            callSession.members[StringUtils.removeDomain(it.addressValue)] = it.toConfCallMember()
        }
        // roomId is copied only when joining. joinConference() then runs only if roomId is also
        // non-empty; a join with an empty roomId falls back to startConference().
        if (roomId != null && joinConference) {
            callSession.roomId = roomId
        }
        // Without a room name, the localized default conference name is used.
        callSession.roomName = roomName ?: applicationContext.getString(R.string.conference_default_room_name)

        AccountUtils.accountOrNull
        if (!TextUtils.isEmpty(roomId) && joinConference) {
            callSession.joinConference()
        } else {
            callSession.startConference()
        }
    }
}

/**
 * Handles a volume key during a call. While an incoming call is still ringing, the key silences
 * the ringtone instead of changing the volume. In any other state it moves the call stream one
 * step up or down and shows the system volume UI. With no session or no XmppConnectionService,
 * nothing happens.
 */
internal fun adjustCallVolume(raiseVolume: Boolean) {
    try {
        XmppConnectionService.xmppConnectionServiceRef?.callService?.let { callService ->
            if (callService.currentCallSession != null) {
                if (callService.currentCallSession?.callState == CallSession.CallState.NEW_CALL &&
                    callService.currentCallSession?.callDirection == CallSession.Direction.INCOMING
                ) {
                    stopRingtoneIfIncoming()
                } else {
                    val audioManager = VelvilixApp.getContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
                    val audioStream: Int
                    if (audioManager.isBluetoothScoOn) {
                        // Bluetooth SCO stream
                        audioStream = 6
                    } else {
                        audioStream = AudioManager.STREAM_VOICE_CALL
                    }
                    val direction = if (raiseVolume) AudioManager.ADJUST_RAISE else AudioManager.ADJUST_LOWER
                    audioManager.adjustStreamVolume(audioStream, direction, AudioManager.FLAG_SHOW_UI)
                }
            }
        }
    } catch (e: SecurityException) {
        Logger2.log("CallUtils", "SecurityException ${e.localizedMessage}")
    }
}

/**
 * Gives true only when the native websocket setting is on and the current session's answerCall
 * flag is true. A null flag or no session gives false.
 */
internal fun isAutoAnswerPending(preferenceManager: SecureSettings): Boolean {
    return (preferenceManager.isNativeWebsocketEnabled) &&
        CallService.getInstance().currentCallSession?.answerCall != null &&
        CallService.getInstance().currentCallSession?.answerCall == true
}

/**
 * Gives true only when this side put the WebRTC call on hold and the peer from getActivePeer is in
 * ON_HOLD. A session without a WebRTC part, or no session at all, gives false.
 */
internal fun isRemoteCallOnHold(): Boolean {
    val callService = CallService.getInstance()
    val callSession = callService.currentCallSession?.webrtcCallSession()

    return if (callService.currentCallSession != null && callSession != null) {
        (callSession.hasPutCallOnHold == true) && getActivePeer()?.callState == CallSession.CallState.ON_HOLD
    } else {
        false
    }
}

/**
 * Wraps msg in the unreachable or unavailable template when the current WebRTC session's flag asks
 * for it, and unreachable wins when both flags are true. For example, with only the unavailable
 * flag set, "Calling" becomes contact_unavailable formatted with "Calling". With neither flag set,
 * or no session, msg is returned unchanged.
 */
internal fun getUnavailableMessage(msg: String): String {
    val contactUnreachableMessage =
        XmppConnectionService.xmppConnectionServiceRef
            ?.callService
            ?.currentCallSession
            ?.webrtcCallSession()
            ?.shouldShowUserUnreachableMessage
    val contactUnavailableMessage =
        XmppConnectionService.xmppConnectionServiceRef
            ?.callService
            ?.currentCallSession
            ?.webrtcCallSession()
            ?.shouldShowUserUnavailableMessage

    return if (contactUnreachableMessage == true) {
        VelvilixApp.getContext().getString(R.string.contact_unreachable, msg)
    } else if (contactUnavailableMessage == true) {
        VelvilixApp.getContext().getString(R.string.contact_unavailable, msg)
    } else {
        msg
    }
}

/**
 * Builds a record in memory only: a random UUID, sessionID and the given callType, with zero,
 * false or null in every other constructor argument. Nothing is stored.
 */
internal fun createCallMessage(
    callType: Int,
    sessionID: String,
): CallMessage {
    return CallMessage(java.util.UUID.randomUUID().toString(), null, null, 0, 0, false, sessionID, 0, 0, callType, 0, false, null, null, false)
}

/**
 * Asks ConferenceAuthService to finish the conference. A null confId is passed through as a null
 * extra.
 */
internal fun finishConferenceApi(confId: String?) {
    val apiService =
        Intent(VelvilixApp.getContext(), ConferenceAuthService::class.java).apply {
            putExtra("API_REQUEST_TYPE", "FINISH_CONFERENCE_API")
            putExtra("API_CONFERENCE_ID", confId)
        }
    VelvilixApp.getContext().startService(apiService)
}

/**
 * Builds "<status> | <declined>", with a red span that runs from the end of status to the end of
 * the text.
 */
internal fun buildColoredCallLabel(status: String): String {
    val labelUnformatted = VelvilixApp.getContext().getString(R.string.call_declined)
    return SpannableString("$status | $labelUnformatted")
        .apply {
            setSpan(ForegroundColorSpan(Color.RED), status.length, this.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }.toString()
}

/**
 * The current session's side of the call: 0 for the one who placed it (its callDirection), 1 for the one called; -1
 * without a session. The reconnect timer's ICE restart is made by the caller's side (RtcClient.shouldTriggerIceRestart).
 */
internal fun getCallType(): Int {
    val callSession = CallService.getInstance().currentCallSession
    return callSession?.callDirection ?: -1
}

/** Whether the current call's connection is being restarted (an ICE restart was started). */
internal fun isIceRestartInProgress(): Boolean {
    return CallService.getInstance().currentCallSession?.webrtcCallSession()?.rtcClient?.isIceStarted == true
}

internal fun logSignalSent(type: String?) {
    Logger2.log("CallUtils", "signal sent: $type")
}

/**
 * Returns the current session's callDirection, or -1 with no session. This is the same value
 * getCallType returns.
 */
internal fun getCallDirection(): Int {
    val callSession = CallService.getInstance().currentCallSession
    return callSession?.callDirection ?: -1
}

/**
 * Chooses a call-log icon for callType 1 or 2, first by whether callDirection is 1 and then by
 * callStatus; any other callType gives 0. For incoming video calls, both 40 and 140 give the
 * missed icon, but for audio only 40 does. So callType 1, direction 1, status 140 gives
 * ic_call_incoming_audio. Outgoing calls get the cancelled icon only for status 80.
 */
internal fun getCallIconRes(
    callType: Int,
    callDirection: Int,
    callStatus: Int,
): Int {
    return when (callType) {
        1 ->
            if (callDirection == 1) {
                if (callStatus == 40) R.drawable.ic_call_missed_audio else R.drawable.ic_call_incoming_audio
            } else {
                if (callStatus == 80) R.drawable.ic_call_outgoing_audio_cancelled else R.drawable.ic_call_outgoing_audio
            }

        2 ->
            if (callDirection == 1) {
                if (callStatus == 40 || callStatus == 140) {
                    R.drawable.ic_call_missed_video
                } else {
                    R.drawable.ic_call_incoming_video
                }
            } else {
                if (callStatus == 80) R.drawable.ic_call_outgoing_video_cancelled else R.drawable.ic_call_outgoing_video
            }

        else -> 0
    }
}

/**
 * A BUSY signal goes back on the channel it arrived on: SOCKET if either socket flag is set,
 * otherwise XMPP. Every other signal follows the current session's callSignalChannel, and falls
 * back to XMPP when there is no session.
 */
internal fun getSignalChannel(signalMessage: SignalMessage): SignalingEvent.SignalChannel {
    return if (signalMessage.type == "BUSY") {
        if (!signalMessage.signalThroughSocket && !signalMessage.signalThroughNativeSocket) {
            SignalingEvent.SignalChannel.XMPP
        } else {
            SignalingEvent.SignalChannel.SOCKET
        }
    } else {
        CallService.getInstance().currentCallSession?.callSignalChannel ?: SignalingEvent.SignalChannel.XMPP
    }
}

/**
 * The colour of a call status text, as the audio call screen colours it: one colour while it tells
 * of a busy, reconnecting or on-hold call (the labels of states 2, 10 and 12), another otherwise.
 */
internal fun statusColorRes(status: String): Int {
    // Matches with contains against the localized strings, so any label that embeds the busy,
    // reconnecting or on-hold text also gets the alert colour. The result is a colour resource ID,
    // not a colour value.
    val resources = VelvilixApp.getInstance().resources
    return if (status.contains(resources.getString(R.string.call_state_busy)) ||
        status.contains(resources.getString(R.string.call_state_reconnecting)) ||
        status.contains(resources.getString(R.string.call_state_on_hold))
    ) {
        R.color.call_state_alert
    } else {
        R.color.call_state_normal
    }
}

/**
 * Maps the peer's state to the call screen's status line, and a null peer gives "". For NEW_CALL
 * with a current session, an incoming call shows voice_call and an outgoing call shows "calling"
 * passed through getUnavailableMessage. Without a session, the peer's lastCallStateText is kept.
 * All five ending states share the call-ended text, and any state not listed gives "".
 */
internal fun getCallStatusLabel(activePeer: RtcClient.Peer?): String {
    val context = VelvilixApp.getContext()
    val resources = context.resources
    val callState: Int = activePeer?.callState ?: return ""
    return if (activePeer != null && callState == CallSession.CallState.NEW_CALL) {
        var stateText = activePeer.lastCallStateText
        val ccResources = VelvilixApp.getContext().resources
        val callSession = XmppConnectionService.xmppConnectionServiceRef?.callService?.currentCallSession
        if (callSession != null) {
            stateText =
                if (callSession.callDirection == CallSession.Direction.INCOMING) {
                    ccResources.getString(R.string.voice_call)
                } else {
                    getUnavailableMessage(ccResources.getString(R.string.call_state_calling))
                }
        }
        stateText
    } else {
        when (callState) {
            CallSession.CallState.BUSY -> resources.getString(R.string.call_state_busy)
            CallSession.CallState.CONNECTING -> resources.getString(R.string.call_state_connecting)
            // Besides the outgoing NEW_CALL text, only the RINGING text can be replaced by the
            // unreachable or unavailable message.
            CallSession.CallState.RINGING -> getUnavailableMessage(resources.getString(R.string.call_state_ringing))
            CallSession.CallState.ON_HOLD -> resources.getString(R.string.call_state_on_hold)
            CallSession.CallState.RECONNECTING -> resources.getString(R.string.call_state_reconnecting)
            CallSession.CallState.WEB_ALREADY_ON_CALL -> resources.getString(R.string.call_state_already_on_call_on_web)
            CallSession.CallState.ANSWERED_FROM_WEB -> resources.getString(R.string.call_state_answered_on_web)
            CallSession.CallState.DECLINED_FROM_WEB -> resources.getString(R.string.call_state_declined_on_web)
            CallSession.CallState.CLOSED,
            CallSession.CallState.CANCELED,
            CallSession.CallState.CALL_TIMED_OUT,
            CallSession.CallState.DECLINED,
            CallSession.CallState.DISCONNECTED,
            -> resources.getString(R.string.call_state_call_ended)

            else -> ""
        }
    }
}

/**
 * Picks the history line by comparing callDirection with the values 30, 40, 70, 80 and 140. For
 * callType 1, 140 gives missed when callTimeDiff is empty and otherwise plain voice_call without
 * the duration; values not listed give voice_call_duration filled with callTimeDiff. Every other
 * callType takes the video branch, where 140 always gives missed. For example, callType 1 with
 * value 20 and "02:15" gives the duration text, and callType 2 with 80 gives call_cancelled.
 */
internal fun getCallHistoryText(
    callType: Int,
    callDirection: Int,
    context: Context,
    callTimeDiff: String,
): String {
    return if (callType == 1) {
        when (callDirection) {
            40 -> context.getString(R.string.missed_voice_call)
            70 -> context.getString(R.string.call_declined)
            140 ->
                if (callTimeDiff.isEmpty()) {
                    context.getString(R.string.missed_voice_call)
                } else {
                    context.getString(R.string.voice_call)
                }
            else ->
                if (callTimeDiff.isEmpty()) {
                    context.getString(R.string.voice_call)
                } else {
                    String.format(
                        context.getString(R.string.voice_call_duration),
                        callTimeDiff,
                    )
                }
        }
    } else {
        when (callDirection) {
            30, 40 ->
                context.getString(R.string.missed_video_call)
            70 ->
                context.getString(R.string.call_declined)
            80 ->
                context.getString(R.string.call_cancelled)
            140 ->
                context.getString(R.string.missed_video_call)
            else ->
                if (callTimeDiff.isEmpty()) {
                    context.getString(R.string.video_call)
                } else {
                    String.format(
                        context.getString(R.string.video_call_duration),
                        callTimeDiff,
                    )
                }
        }
    }
}

/**
 * Returns the third ':'-separated part, or "" when there are fewer than three parts. "a:b:c:d"
 * gives "c", "a::c" gives "c" because empty parts count, and "a:b" gives "".
 */
internal fun getThirdSegment(text: String): String {
    val segments = text.split(":")
    return if (2 < segments.size) segments[2] else ""
}

/**
 * Uses the video prefix for callType 2 and the voice prefix for every other value, followed by one
 * space and then body.
 */
internal fun getCallMessagePreview(
    context: Context,
    message: Message,
    body: String,
): String {
    val text =
        if (message.callType == 2) {
            context.getString(R.string.call_preview_video)
        } else {
            context.getString(R.string.call_preview_voice)
        }
    return "$text $body"
}

/**
 * Builds the PendingIntent that opens WebrtcCallActivity for an incoming call. Its request code is
 * sessionId.hashCode(), so each session gets its own PendingIntent. With FLAG_UPDATE_CURRENT, a
 * repeat for the same session replaces the stored extras instead of adding another entry.
 * CLEAR_TOP with SINGLE_TOP reuses a WebrtcCallActivity that is already on top rather than
 * stacking a new one.
 */
internal fun createCallPendingIntent(
    applicationContext: ContextWrapper,
    sessionId: String,
    peerId: String,
    displayName: String,
    callType: Int,
    isAutoAnswerCall: Boolean,
): PendingIntent {
    val intent = Intent(applicationContext, WebrtcCallActivity::class.java)
    intent.putExtra("jid", peerId)
    intent.putExtra("callType", callType)
    intent.putExtra("sessionId", sessionId)
    intent.putExtra("direction", CallSession.Direction.INCOMING)
    intent.putExtra("name", displayName)
    intent.putExtra("is_auto_answer_call", false)
    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK

    if (isAutoAnswerCall) {
        intent.flags = intent.flags or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
    }

    // API 35 and up asks for a mutable PendingIntent, API 31–34 for an immutable one, and older
    // versions pass only FLAG_UPDATE_CURRENT, because a mutability flag is required only from API
    // 31.
    val flag =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }

    return PendingIntent.getActivity(applicationContext, sessionId.hashCode(), intent, flag)
}

/**
 * Requests one conference's details from ConferenceAuthService with the "full" projection.
 */
internal fun fetchConferenceInfo(confId: String?) {
    val apiService =
        Intent(VelvilixApp.getContext(), ConferenceAuthService::class.java).apply {
            putExtra("API_REQUEST_TYPE", "GET_CONFERENCE_INFO_API")
            putExtra("API_CONFERENCE_ID", confId)
            putExtra("API_PROJECTION_QUERY", "full")
        }
    VelvilixApp.getContext().startService(apiService)
}

/**
 * Builds the intent for JitsiMeetCallActivity with the Jitsi conference action. When
 * omitOptionsFromIntent is true, only the action and flags are set. REORDER_TO_FRONT brings a
 * running instance of the activity forward instead of starting a new one.
 */
internal fun createJitsiIntent(
    options: JitsiMeetConferenceOptions,
    context: Context,
    omitOptionsFromIntent: Boolean,
): Intent {
    return Intent(context, JitsiMeetCallActivity::class.java).apply {
        action = "org.jitsi.meet.CONFERENCE"

        if (!omitOptionsFromIntent) {
            putExtra("JitsiMeetConferenceOptions", options)
        }

        flags = flags or (Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
    }
}

/**
 * Requests the list of active conferences from ConferenceAuthService with the "full" projection.
 */
internal fun listActiveConferences() {
    val apiService =
        Intent(VelvilixApp.getContext(), ConferenceAuthService::class.java).apply {
            putExtra("API_REQUEST_TYPE", "LIST_ACTIVE_CONFERENCES_API")
            putExtra("API_PROJECTION_QUERY", "full")
        }
    VelvilixApp.getContext().startService(apiService)
}

/**
 * Has a side effect beyond returning the intent: it drops any current session and makes a new
 * WebrtcCallSession for jid current, with its peer connection already added, before the intent is
 * started. The same random ID goes into both the intent and the session, so the activity and the
 * session agree on it.
 */
internal fun createOutgoingCallIntent(
    context: Context,
    jid: String,
    displayName: String,
    callType: Int,
    callInitiatedFrom: String,
): Intent {
    val intent = Intent(context, WebrtcCallActivity::class.java)
    val callId = String.randomUUID()
    // NEW_TASK with CLEAR_TASK starts the call activity in a fresh task, clearing any activities
    // already in the task it joins.
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
    intent.action = "new_call"
    intent
        .putExtra("jid", jid)
        .putExtra("sessionId", callId)
        .putExtra("callType", callType)
        .putExtra("direction", CallSession.Direction.OUTGOING)
        .putExtra("name", displayName)
        .putExtra("callInitiatedFrom", callInitiatedFrom)

    val callService: CallService = CallService.getInstance()
    if (callService.currentCallSession != null) {
        callService.currentCallSession = null
    }

    // The new session reads the "enable_other_party_time" preference (false when unset) and
    // CallService's merged-signal setting when it is created.
    callService.currentCallSession =
        WebrtcCallSession(
            jid,
            callType,
            callService.executor,
            SendSignalCallbackImpl,
            callService.mCallStateCallBack,
            VelvilixApp
                .getContext()
                .getPreferenceHelper()
                .getBoolean("enable_other_party_time", false),
            callService.isMergedSignalEnabled(),
        )

    val callSession: CallSession? = callService.currentCallSession
    if (callSession != null) {
        // CallService.startOutgoingCall() runs before the session's name, ID, peer connection,
        // direction, type and state are set; callState is then set to 0.
        CallService.getInstance().startOutgoingCall()
        callSession.displayName = displayName
        callSession.currentCallSessionId = callId
        callSession.createAndAddPeerConnection(jid)
        callSession.callDirection = CallSession.Direction.OUTGOING
        callSession.callType = callType
        callSession.callState = 0
    }
    return intent
}

internal fun showCallToast() {
    ContextCompat.getColor(VelvilixApp.getContext(), R.color.call_toast_background)
}

/**
 * Builds an intent that returns to the running call, and with no session it carries no extras.
 * Unlike createOutgoingCallIntent, it sets no flags or action and does not touch the session.
 */
internal fun createWebrtcCallIntent(context: Context): Intent {
    val intent = Intent(context, WebrtcCallActivity::class.java)
    val currentCallSession = CallService.getInstance().currentCallSession

    if (currentCallSession != null) {
        val jid = currentCallSession.peerId
        val callId = currentCallSession.currentCallSessionId
        val callType = currentCallSession.callType
        val callDirection = currentCallSession.callDirection

        intent
            .putExtra("jid", jid)
            .putExtra("callType", callType)
            .putExtra("sessionId", callId)
            .putExtra("direction", callDirection)
    }
    return intent
}

/**
 * Works the same as createWebrtcCallIntent but targets JitsiMeetCallActivity, and it leaves out
 * the action and options that createJitsiIntent adds.
 */
internal fun createJitsiCallIntent(context: Context): Intent {
    val intent = Intent(context, JitsiMeetCallActivity::class.java)
    val currentCallSession = CallService.getInstance().currentCallSession
    if (currentCallSession != null) {
        val jid = currentCallSession.peerId
        val callId = currentCallSession.currentCallSessionId
        val callType = currentCallSession.callType
        val callDirection = currentCallSession.callDirection

        intent
            .putExtra("jid", jid)
            .putExtra("callType", callType)
            .putExtra("sessionId", callId)
            .putExtra("direction", callDirection)
    }
    return intent
}

/**
 * Takes the first value in peerConnectionList in the map's iteration order. It returns null with
 * no WebRTC session or when there are no peers.
 */
internal fun getActivePeer(): RtcClient.Peer? {
    val webrtcCallSession = CallService.getInstance().currentCallSession?.webrtcCallSession()
    return webrtcCallSession?.peerConnectionList?.values?.firstOrNull()
}

/**
 * Returns the second ':'-separated part: "a:b:c" gives "b", and text with no ':' gives "".
 */
internal fun getSecondSegment(text: String): String {
    val segments = text.split(":")
    return if (1 < segments.size) segments[1] else ""
}

/**
 * Uses the same substring test as statusColorRes but returns the error or normal status-text
 * colour. A null or empty reason gives the normal colour.
 */
internal fun getCallErrorResource(reason: String?): Int {
    return if (!reason.isNullOrEmpty() && (
            reason.contains(VelvilixApp.getContext().resources.getString(R.string.call_state_busy)) ||
                reason.contains(VelvilixApp.getContext().resources.getString(R.string.call_state_reconnecting)) ||
                reason.contains(VelvilixApp.getContext().resources.getString(R.string.call_state_on_hold))
        )
    ) {
        R.color.call_status_error_text
    } else {
        R.color.call_status_text
    }
}

/**
 * Scans this app's own tasks and gives true if any task has a base activity other than the two
 * call activities. A null base activity counts as a non-call task, and a missing ActivityManager
 * gives false.
 */
internal fun hasNonCallTasks(): Boolean {
    val activityManager = VelvilixApp.getContext().getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
    return activityManager?.appTasks?.any {
        it.taskInfo.baseActivity?.className != WebrtcCallActivity::class.java.name &&
            it.taskInfo.baseActivity?.className != JitsiMeetCallActivity::class.java.name
    } ?: false
}

/**
 * Reads only the native websocket setting; isAutoAnswerPending adds the check on the session's
 * answerCall flag.
 */
internal fun isAutoAnswerEnabled(preferenceManager: SecureSettings): Boolean {
    return (preferenceManager.isNativeWebsocketEnabled)
}
}
