/*
 * Runs one Jitsi conference call end to end. It creates a conference (or joins an existing room)
 * through ConferenceAuthService and CallUtils, stores the token and server URL the join answer
 * returns, and then launches the Jitsi activity with options built from them. Commands to the SDK
 * go out as local broadcasts: hang-up, mute, pending participants and renames. SDK events come
 * back through onJitsiBroadcastReceived, which moves callState and updates member statuses. Two
 * maps are shared: members, keyed by address value, and confActiveParticipants, which maps a Jitsi
 * participant id to a user id; synchronized sections guard them. The activity is launched only
 * after joinConference has set isJitsiJoin and onJoinConferenceReceived has stored the token.
 */
package com.app.velvilix.conversation.main.calling

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.app.velvilix.conversation.main.utils.StringUtils
import app.conference.ConfCallMember
import app.conference.ConferenceMemberRequestBody
import app.call.DeviceInfoUtil
import app.log.Logger2 as Logger
import app.call.SecureSettings as PreferenceManager
import app.call.bridge.CallUtils
import app.call.bridge.MissedCallNotifier
import app.conference.AddressType
import app.conference.BaseResponse
import app.conference.ChangeConfMemberStatus
import app.conference.ChangeConfMemberStatusRequest
import app.conference.ChangeConfMemberStatusResponse
import app.conference.ConferenceInfoResponse
import app.conference.ConferenceMemberRole
import app.conference.ConferenceMemberStatus
import app.conference.CreateConferenceRequest
import app.conference.JoinConferenceResponse
import app.conference.RevokeMemberResponse as MemberResponse
import app.util4.empty
import app.util4.simpleTagName
import android.content.Context
import android.content.Intent
import android.os.PowerManager
import android.os.SystemClock
import android.text.TextUtils
import com.app.velvilix.VelvilixApp
import com.app.velvilix.conversation.main.calling.conference.ParticipantsInfo
import com.app.velvilix.conversation.main.calling.conference.UserInfo
import com.app.velvilix.conversation.main.calling.event.CallScreenUpdateEvent
import com.app.velvilix.conversation.main.calling.event.ConferenceCallEndedEvent
import com.app.velvilix.conversation.main.calling.event.ConferenceMembersUpdatedEvent
import com.app.velvilix.conversation.main.calling.event.ConferenceParticipantsUpdated
import com.app.velvilix.conversation.main.calling.interfaces.CallStateListener
import com.app.velvilix.conversation.main.calling.interfaces.SignalCallback
import com.app.velvilix.conversation.main.calling.model.ConfMemberStatusIdentity
import com.app.velvilix.conversation.main.calling.model.ConfMemberStatusIdentityUser
import com.app.velvilix.conversation.main.calling.model.ConfMemberStatusInfo
import com.app.velvilix.conversation.main.calling.model.ConfMembersStatusInfo
import com.app.velvilix.conversation.main.calling.model.ConfParticipantInfo
import com.app.velvilix.conversation.main.calling.model.ConfParticipantLocalInfo
import com.app.velvilix.conversation.main.calling.receivers.Hold
import com.app.velvilix.conversation.main.calling.signal.SignalMessage
import com.app.velvilix.conversation.main.entities.Account
import com.app.velvilix.conversation.main.persistance.CallMessageDataBaseManager
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.utils.AccountUtils
import com.app.velvilix.util.services.conference.ConferenceAuthService
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.net.URL
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Locale
import java.util.concurrent.Executor
import kotlin.properties.Delegates
import org.greenrobot.eventbus.EventBus
import org.jitsi.meet.sdk.BroadcastAction
import org.jitsi.meet.sdk.BroadcastEvent
import org.jitsi.meet.sdk.BroadcastIntentHelper
import org.jitsi.meet.sdk.JitsiMeetConferenceOptions
import org.jitsi.meet.sdk.JitsiMeetUserInfo

/**
 * Looks up a conference member by memberId.
 * Returns the first value whose memberId matches, or null if absent.
 */
fun HashMap<String, ConfCallMember>.getMember(memberId: String): ConfCallMember? {
    // Scans the values rather than looking up a key, because members is keyed by address value and
    // not by memberId. HashMap iteration order is unspecified, so if two entries share a memberId,
    // which one is returned is not fixed.
    for (confCallMember in this.values) {
        if (confCallMember.memberId == memberId) {
            return confCallMember
        }
    }
    return null
}

/**
 * Maps all six fields
 * (memberId, addressType, removeDomain(addressValue), name, avatarLink, role)
 * into a new ConfCallMember; a missing memberId becomes an empty string.
 */
fun ConferenceMemberRequestBody.toConfCallMember(): ConfCallMember =
    ConfCallMember(
        memberId = memberId ?: "",
        addressType = addressType,
        addressValue = StringUtils.removeDomain(addressValue),
        name = name,
        avatarLink = avatarLink,
        role = role,
    )

/**
 * Reverse of [toConfCallMember].
 */
fun ConfCallMember.toConferenceMemberRequestBody(): ConferenceMemberRequestBody =
    ConferenceMemberRequestBody(
        memberId = memberId,
        addressType = addressType,
        addressValue = StringUtils.removeDomain(addressValue),
        name = name,
        avatarLink = avatarLink,
        role = role,
    )

/**
 * Passes the fixed value 2 to CallSession as its third argument. The listeners are driven through
 * the observable callState below, which starts at -1, so the first real assignment always counts
 * as a change.
 */
open class JitsiCallSession(
    val context: Context,
    peerId: String,
    callType: Int,
    executor: Executor,
    mSignalCallback: SignalCallback?,
    callStateListener: CallStateListener
) :
    CallSession(peerId, callType, 2, executor, mSignalCallback, callStateListener) {
    // Within this class it is set only by onConferenceJoined and is never cleared.
    var firstTimeJoined: Boolean = false
    // Read once from the service singleton at construction and null if no service was running
    // then. It only supplies fallbacks for the display name and avatar when the account has none.
    var preferenceManager: PreferenceManager?
    var deviceInfoUtilClass: DeviceInfoUtil?

    init {
        // The camera starts muted for every callType except 2; for example, callType 1 gives
        // isCameraMuted true and isCameraOn false.
        this.isCameraMuted = callType != 2
        this.isCameraOn = !isCameraMuted
        this.isJitsiConference = true
        this.preferenceManager = XmppConnectionService.xmppConnectionServiceRef?.corePreferenceManager
        this.deviceInfoUtilClass = XmppConnectionService.xmppConnectionServiceRef?.deviceInfoUtilClass
    }

    // Every state change is forwarded to all registered call state listeners.
    @CallSession.CallState
    override var callState: Int by Delegates.observable(-1) { _, oldValue, newValue ->
        for (listener in mCallStateListeners) {
            // The when is evaluated once per listener, and each notification fires only when the
            // value actually changed, so assigning the same state again is silent.
            when (newValue) {
                CallSession.CallState.NEW_CALL -> if (oldValue != newValue) listener.onNewCall(this, peerId)
                CallSession.CallState.RINGING -> if (oldValue != newValue) listener.onCallRinging(this, peerId)
                CallSession.CallState.BUSY -> if (oldValue != newValue) listener.onCallBusy(this, peerId)
                CallSession.CallState.DECLINED -> if (oldValue != newValue) listener.onCallDeclined(this, peerId)
                CallSession.CallState.CANCELED -> if (oldValue != newValue) listener.onCallCanceled(this, peerId)
                CallSession.CallState.CLOSED -> if (oldValue != newValue) listener.onCallClosed(this, peerId)
                CallSession.CallState.CONNECTING -> if (oldValue != newValue) listener.onCallConnecting(this, peerId)
                CallSession.CallState.CONNECTED -> if (oldValue != newValue) listener.onCallConnected(this, peerId)
                CallSession.CallState.DISCONNECTED -> if (oldValue != newValue) listener.onCallDisconnected(this, peerId)
                CallSession.CallState.RECONNECTING -> if (oldValue != newValue) listener.onCallReConnecting(this, peerId)
                CallSession.CallState.THIRD_PERSON_CALL -> if (oldValue != newValue) listener.onThirdPersonCall(this, peerId)
                CallSession.CallState.ON_HOLD -> if (oldValue != newValue) listener.onCallHold(this, peerId)
                // onResumeState runs inside the listener loop, so it is queued once per registered
                // listener and not at all when no listener is registered. Unlike the
                // notifications, it also runs when RESUME is assigned a second time.
                CallSession.CallState.RESUME -> {
                    if (oldValue != newValue) listener.onCallResume(this, peerId)
                    onResumeState()
                }
                CallSession.CallState.CALL_TIMED_OUT -> if (oldValue != newValue) listener.onCallTimedOut(this, peerId)
                else -> {}
            }
        }
    }

    // Returns null on any parse failure and an empty map when nothing qualifies. reqId is not
    // consulted, and entries with an empty participanId or a null user id are dropped.
    private fun jsonParseParticipantsInfo(data: String, reqId: String?): HashMap<String, String>? {
        val participantsUserIdsMap: HashMap<String, String> = HashMap<String, String>()
        try {
            val dataList: ArrayList<ConfParticipantInfo> = ArrayList<ConfParticipantInfo>()
            val parsedList: ArrayList<ConfParticipantInfo> = gson.fromJson(data, dataList.javaClass)
            for (confParLocalInfo in parsedList) {
                val user = confParLocalInfo.user
                if (user != null) {
                    val id = user.id
                    if (id != null && confParLocalInfo.participanId.length > 0) {
                        participantsUserIdsMap.put(confParLocalInfo.participanId, id)
                    }
                }
            }
            return participantsUserIdsMap
        } catch (e: java.lang.Exception) {
            Logger.error(simpleTagName(), "jsonParseParticipantsInfo(): error = $e")
            return null
        }
    }

    // Parses with a TypeToken, so Gson builds typed ParticipantsInfo items. On a parse failure the
    // exception is logged and the map is returned as collected so far, which is empty because
    // parsing precedes the loop.
    private fun gsonParseParticipantsInfo(data: String, reqId: String?): HashMap<String, String> {
        val participantsUserIdsMap: HashMap<String, String> = HashMap<String, String>()
        try {
            val participantsInfoList: List<ParticipantsInfo> = gson.fromJson(
                data,
                object : TypeToken<ArrayList<ParticipantsInfo>>() {
                }.type
            )
            for (info in participantsInfoList) {
                val ptId: String? = info.participantId
                if (ptId != null && ptId.length != 0) {
                    // A null or empty reqId keeps every participant; otherwise only the entry
                    // whose id equals reqId survives. For example, reqId "p2" with p1 and p2 in
                    // the data yields {p2=userOfP2}.
                    if (reqId == null || reqId.length == 0 || reqId == ptId) {
                        val userInfo: UserInfo? = info.user
                        if (userInfo != null) {
                            val userId: String? = userInfo.id
                            if (userId != null) {
                                participantsUserIdsMap.put(ptId, userId)
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Logger.error(simpleTagName(), "Can not parse jsonObject $e")
        }
        return participantsUserIdsMap
    }

    private fun getParticipantsInfoHashMapFromResponse(
        data: String,
        reqId: String?
    ): HashMap<String, String> {
        // The answer is parsed as key=value text with braces, the shape of a Java map's string
        // form, not as JSON, for example [{participantId=p1, user={id=u1, name=Ann},
        // isLocal=false}].
        return customParseParticipantsInfo(data, reqId)
    }

    private fun customParseParticipantsInfo(data: String, reqId: String?): HashMap<String, String> {
        val participantsUserIdsMap: HashMap<String, String> = HashMap<String, String>()
        // trimStart and trimEnd remove every leading '[' and trailing ']', not just one of each.
        val dataStringReplacedQuotes: String = data.trim().trimStart('[').trimEnd(']')
        Logger.debug(simpleTagName(), " data participant items: $dataStringReplacedQuotes")
        try {
            // The split happens at each "}, {" boundary, so "{a=1}, {b=2}" becomes "{a=1" and
            // "b=2}"; parseParticipantBodyBy strips the leftover braces. Because the try wraps the
            // whole loop, an exception in one item stops the remaining items but keeps the entries
            // already added.
            val participantItems = Regex("\\},\\s*\\{").split(dataStringReplacedQuotes)
            Logger.debug(simpleTagName(), " participant items collection: $participantItems")
            for (jsonParticipant in participantItems) {
                participantsUserIdsMap.putAll(parseParticipantBodyBy(jsonParticipant!!, reqId))
            }
        } catch (e: Exception) {
            Logger.error(simpleTagName(), "Can not parse jsonObject $e")
        }
        return participantsUserIdsMap
    }

    // Worked trace: the body "participantId=p1, user={id=u1, name=Ann}, isLocal=false" gives
    // userString "id=u1, name=Ann}", and the flat map gives participantId=p1 and isLocal=false, so
    // the result is {p1=u1}. The user object must be present and closed inside the body, because
    // the substring bounds come from the first "user=" and the first "}". Exceptions propagate to
    // customParseParticipantsInfo's catch.
    private fun parseParticipantBodyBy(
        participantBody: String,
        reqId: String?
    ): HashMap<String, String> {
        val participantsUserIdsMap: HashMap<String, String> = HashMap<String, String>()
        val data: String = participantBody.trim().trimStart('{').trimEnd('}')
        val indexOfUser: Int = data.indexOf("user=")
        // Skips "user={" and keeps the closing brace of the user object.
        val userString: String = data.substring(indexOfUser + 6, data.indexOf("}") + 1)
        val map: Map<String, String> = parseToMap(data)
        val participantId: String? = map["participantId"]
        val isLocal: String? = map["isLocal"]
        Logger.debug(
            simpleTagName(),
            " participantId: $participantId, isLocal: $isLocal"
        )
        // The same reqId filter as the Gson parser: a null or empty reqId accepts any participant,
        // otherwise only the matching one.
        if (participantId != null && participantId.length != 0) {
            if (reqId == null || reqId.length == 0 || reqId == participantId) {
                // isLocal is compared as the text "true". The local participant is mapped to this
                // account's bare JID with removeDomain applied, not to the id inside its user
                // object, and to "" when there is no account.
                if ("true" == isLocal) {
                    val jid: String? = AccountUtils.getAccountOrNull()?.jid?.asBareJid()?.toString()
                    participantsUserIdsMap.put(
                        participantId,
                        StringUtils.removeDomain(jid ?: "")
                    )
                } else {
                    val userInfoString: String = userString.trim().trimStart('{').trimEnd('}')
                    // An empty user object leaves this participant out of the result entirely.
                    if (userInfoString.length == 0) {
                        return participantsUserIdsMap
                    }
                    val userInfoMap: Map<String, String> = parseToMap(userInfoString)
                    val userId: String? = userInfoMap.get("id")
                    if (userId != null) {
                        Logger.debug(
                            simpleTagName(),
                            " participantId: $participantId; userId: $userId"
                        )
                        participantsUserIdsMap.put(participantId, userId)
                    }
                }
            }
        }
        return participantsUserIdsMap
    }

    // The parser is flat and does not understand nested braces, so a nested object's first pair
    // turns into an odd item; for example, "user={id=u1" yields the key user with the value "{id".
    private fun parseToMap(data: String): Map<String, String> {
        return data.split(",").filter { it.contains("=") }.associate { item ->
            val keyValue = item.split("=")
            // Items without "=" are skipped, and a value holding "=" or "," is split and
            // truncated. Duplicate keys keep the last value.
            keyValue[0].trim() to keyValue[1].trim()
        }
    }

    // Runs on the executor: it sets state 0, then calls the join API with this user's memberId,
    // falling back to peerId when onCreateConferenceReceived found none. The answer reaches
    // onJoinConferenceReceived, which launches the activity only when isJitsiJoin is true, and
    // this path does not set it.
    private fun startConferenceContinue() {
        executor.execute(Runnable {
            callState = 0
            val roomId = roomId
            if (roomId != null) {
                // A null roomId at execution time skips the API call, but the state change above
                // has already happened.
                CallUtils.joinConferenceApi(roomId, memberId ?: peerId)
            }
        })
    }

    // Uses the token and serverUrl stored by onJoinConferenceReceived, so it must run after that
    // callback; with a null roomId no options are built.
    fun joinConferenceContinue() {
        executor.execute(Runnable {
            val roomId = roomId
            var options: JitsiMeetConferenceOptions? = null
            if (roomId != null) {
                // A null roomName becomes "", which getJitsiMeetOptions treats as having no
                // subject.
                options = getJitsiMeetOptions(roomName ?: "", roomId, token, serverUrl)
            }
            // The fields are read into locals once on the executor thread, so every extra set on
            // the intent comes from the same snapshot.
            val currentContext: Context = context
            val currentRoomName: String? = roomName
            val currentJoin: Boolean = isJitsiJoin
            var confIntent: Intent? = null
            if (options != null) {
                confIntent =
                    CallUtils.createJitsiIntent(options, currentContext, false)
            }
            if (currentRoomName != null && currentRoomName.length > 0 && confIntent != null) {
                confIntent.putExtra("JITSI_ROOM_NAME", currentRoomName)
            }
            // IS_JOIN_ACTION is added only on the joinConference path, where isJitsiJoin was set
            // before the join API call.
            if (currentJoin && confIntent != null) {
                confIntent.putExtra("IS_JOIN_ACTION", true)
            }
            currentContext.startActivity(confIntent)
        })
    }

    // Asks the SDK to hang up through a local broadcast. The session's own teardown here happens
    // when READY_TO_CLOSE arrives in onJitsiBroadcastReceived.
    private fun hangUpJitsi() {
        val hangupBroadcastIntent: Intent = BroadcastIntentHelper.buildHangUpIntent()
        LocalBroadcastManager.getInstance(context).sendBroadcast(hangupBroadcastIntent)
    }

    // Sends the JSON from prepareMembersStatusPayload as a PENDING_PARTICIPANTS command. It locks
    // on the session, the same monitor used by the member callbacks.
    @Synchronized
    private fun applyMembersStatusPayload(payload: String) {
        val initPendingParticipantsIntent: Intent = BroadcastIntentHelper.buildCustomCommandIntent(
            BroadcastAction.CustomCommandType.PENDING_PARTICIPANTS.getCommandType(), payload
        )
        LocalBroadcastManager.getInstance(context)
            .sendBroadcast(initPendingParticipantsIntent)
    }

    // Sends the JSON from prepareRenamedParticipantsPayload as an OVERWRITE_PARTICIPANTS_NAMES
    // command, under the session lock.
    @Synchronized
    private fun applyParticipantsNamesPayload(payload: String) {
        val overwriteNamesElectedIntent: Intent =
            BroadcastIntentHelper.buildCustomCommandIntent(
                BroadcastAction.CustomCommandType.OVERWRITE_PARTICIPANTS_NAMES.getCommandType(),
                payload
            )
        LocalBroadcastManager.getInstance(context)
            .sendBroadcast(overwriteNamesElectedIntent)
    }

    // Does nothing until memberId is known; onCreateConferenceReceived or
    // onGetConferenceInfoReceived set it.
    fun changeMyConferenceStatus(status: ConferenceMemberStatus) {
        val memberId = memberId
        if (memberId != null) {
            changeConferenceMemberStatus(memberId, status)
        }
    }

    // Ignored while on hold or when the mute state does not change. In picture-in-picture,
    // unmuting resumes video only if isCameraOn, so the SDK camera stays off for a user who had
    // turned it off; outside picture-in-picture the new state is sent as is.
    override fun onCameraStateUpdate(cameraMuted: Boolean, whenInPiP: Boolean) {
        if (currentCallSessionCallState != CallSession.CallState.ON_HOLD && isCameraMuted != cameraMuted) {
            isCameraMuted = cameraMuted
            if (whenInPiP) {
                if (cameraMuted) {
                    tryVideoPauseResume(true)
                } else if (isCameraOn) {
                    tryVideoPauseResume(false)
                }
            } else {
                tryVideoPauseResume(cameraMuted)
            }
        }
    }

    private fun tryVideoPauseResume(mute: Boolean) {
        val videoMuteIntent = BroadcastIntentHelper.buildSetVideoMutedIntent(mute)
        LocalBroadcastManager.getInstance(context).sendBroadcast(videoMuteIntent)
    }

    // For this session, true ends the call through endCall(false), which also broadcasts a Jitsi
    // hang-up, and false has no effect.
    @Synchronized
    override fun putCallOnHold(enable: Boolean) {
        if (enable) {
            endCall(false)
        }
    }

    // Wraps a Hold(enable) serialized by Gson in a CALL_ON_HOLD custom command and sends it
    // through the application context rather than the session context.
    private fun onHoldCustomRequest(enable: Boolean) {
        val holdPayload: String = getHoldJson(enable)
        val setOnHoldIntent = BroadcastIntentHelper.buildCustomCommandIntent(
            BroadcastAction.CustomCommandType.CALL_ON_HOLD.getCommandType(),
            holdPayload
        )
        LocalBroadcastManager.getInstance(VelvilixApp.getInstance()).sendBroadcast(setOnHoldIntent)
    }

    private fun getHoldJson(enable: Boolean): String {
        val hold = Hold(enable)
        return Gson().toJson(hold)
    }

    // Queued on the executor, so the assignment of 7 happens after the current observer call
    // returns and is reported to the listeners as a new change away from RESUME.
    private fun onResumeState() {
        executor.execute(Runnable { callState = 7 })
    }

    private fun trySetAudioMuteState(mute: Boolean) {
        val audioMuteIntent = BroadcastIntentHelper.buildSetAudioMutedIntent(mute)
        LocalBroadcastManager.getInstance(context).sendBroadcast(audioMuteIntent)
    }

    // The arguments are "on" flags and are inverted into mute flags. The camera part goes through
    // onCameraStateUpdate and can be skipped while on hold or when unchanged; the audio mute
    // broadcast is always sent.
    private fun restoreLastCallMediaStates(localCameraOn: Boolean, localAudioOn: Boolean) {
        onCameraStateUpdate(!localCameraOn, false)
        trySetAudioMuteState(!localAudioOn)
    }

    // Works in two modes, chosen by requestId. Without a requestId the answer is a full list that
    // replaces confActiveParticipants; with one it answers for a single participant that is then
    // added or treated as gone. members is keyed by address value and is looked up here by user
    // id, so the two must match for a status change to happen.
    @Synchronized
    override fun onConferenceParticipantsInfo(data: HashMap<String, Any?>) {
        if (data == null) {
            return
        }
        val dataString: String?
        if (data.containsKey(PARTICIPANT_INFO_KEY)) {
            dataString = data.get(PARTICIPANT_INFO_KEY) as String
        } else {
            dataString = null
        }
        if (dataString == null) {
            return
        }
        val participantReqId: String? = data.get(PARTICIPANT_REQ_ID_KEY) as String?
        val participantsUserIdsMap: HashMap<String, String> =
            getParticipantsInfoHashMapFromResponse(dataString, participantReqId)
        // Full refresh: with {p1=a} before and {p1=a, p2=b} returned, only p2 is new, so member b
        // is set JOINED unless KICKED and p1 is left alone.
        if (participantReqId == null || participantReqId.length == 0) {
            // The copy is taken before clearing so that newly appeared participant ids can be
            // detected after the replace.
            val existingParticipants: MutableMap<String, String> =
                HashMap<String, String>(confActiveParticipants)
            confActiveParticipants.clear()
            confActiveParticipants.putAll(participantsUserIdsMap)
            // Marking every returned id as requested stops retrieveParticipantsInfo from asking
            // about them individually later.
            confRequestedInfoParticipants.addAll(participantsUserIdsMap.keys)
            for (entry in participantsUserIdsMap.entries) {
                if (!existingParticipants.containsKey(entry.key)) {
                    val tempMember: ConfCallMember? = this.members.get(entry.value)
                    if (tempMember != null && tempMember.memberStatus != ConferenceMemberStatus.KICKED) {
                        CallService.getInstance()
                            .applyJitsiCallMemberStatus(this, tempMember, ConferenceMemberStatus.JOINED)
                    }
                }
            }
            // The update event is posted only when the refreshed list is non-empty; an empty
            // answer still clears the active map.
            if (!participantsUserIdsMap.isEmpty()) {
                EventBus.getDefault().post(ConferenceParticipantsUpdated())
            }
        } else {
            if (participantsUserIdsMap.containsKey(participantReqId)) {
                val userId: String? = participantsUserIdsMap.get(participantReqId)
                if (userId == null) {
                    return
                }
                // Despite its name, the flag is true when the participant was already active. Only
                // a previously unknown participant leads to a JOINED status and an update event.
                val participantsShouldBeUpdatedBecauseParticipantJoined: Boolean =
                    confActiveParticipants.containsKey(participantReqId)
                confActiveParticipants.put(participantReqId, userId)
                if (!participantsShouldBeUpdatedBecauseParticipantJoined) {
                    val tempMember: ConfCallMember? = this.members.get(userId)
                    if (tempMember != null && tempMember.memberStatus != ConferenceMemberStatus.KICKED) {
                        CallService.getInstance()
                            .applyJitsiCallMemberStatus(this, tempMember, ConferenceMemberStatus.JOINED)
                    }
                    EventBus.getDefault().post(ConferenceParticipantsUpdated())
                }
            } else {
                // The requested id is missing from the SDK's answer, so it is treated as gone; the
                // member is set LEFT only if the id was active and the member is not KICKED.
                val userId: String? = confActiveParticipants.remove(participantReqId)
                if (userId != null) {
                    val tempMember: ConfCallMember? = this.members.get(userId)
                    if (tempMember != null && tempMember.memberStatus != ConferenceMemberStatus.KICKED) {
                        CallService.getInstance()
                            .applyJitsiCallMemberStatus(this, tempMember, ConferenceMemberStatus.LEFT)
                    }
                }
            }
        }
    }

    // A null id requests every participant and is never deduplicated. A specific id is requested
    // at most once until PARTICIPANT_LEFT removes it from confRequestedInfoParticipants. The
    // answer returns as PARTICIPANTS_INFO_RETRIEVED carrying the same requestId.
    private fun retrieveParticipantsInfo(participantId: String?) {
        val retrieveIntent: Intent = Intent("org.jitsi.meet.RETRIEVE_PARTICIPANTS_INFO")
        if (participantId != null) {
            if (confRequestedInfoParticipants.contains(participantId)) {
                return
            }
            retrieveIntent.putExtra(PARTICIPANT_REQ_ID_KEY, participantId)
            confRequestedInfoParticipants.add(participantId)
        }
        LocalBroadcastManager.getInstance(context).sendBroadcast(retrieveIntent)
    }

    // Dispatches every SDK event under the session lock. PARTICIPANTS_INFO_RETRIEVED calls the
    // synchronized onConferenceParticipantsInfo on the same thread, which is fine because Java
    // monitors are reentrant.
    @Synchronized
    override fun onJitsiBroadcastReceived(intent: Intent) {
        if (intent == null) {
            return
        }
        val event = BroadcastEvent(intent)
        Logger.debug(simpleTagName(), "Received event: " + event.getType().name)
        when (event.getType()) {
            BroadcastEvent.Type.CONFERENCE_WILL_JOIN -> {
                Logger.debug(simpleTagName(), "Conference will join with data: " + event.getData())
                // Sets state 6, then pushes the session's current camera mute to the SDK, because
                // the join options always start with video unmuted.
                callState = 6
                tryVideoPauseResume(isCameraMuted)
                isCameraOn = !isCameraMuted
            }
            BroadcastEvent.Type.CONFERENCE_JOINED -> {
                // Sets state 7 and removes any missed-call notification for the room. It then asks
                // for the full participant list, whose answer takes the full-refresh path of
                // onConferenceParticipantsInfo.
                callState = 7
                val roomId = roomId
                if (roomId != null) {
                    MissedCallNotifier.cancelMissedCallNotification(roomId)
                }
                Logger.debug(simpleTagName(), "Conference Joined with data: " + event.getData())
                retrieveParticipantsInfo(null)
                val proxyLock: PowerManager.WakeLock? = VelvilixApp.getInstance().wakeLock
                // The wake lock is checked with isHeld so that a repeated join event does not
                // acquire it a second time.
                if (proxyLock != null && !proxyLock.isHeld()) {
                    proxyLock.acquire()
                }
            }
            BroadcastEvent.Type.READY_TO_CLOSE -> {
                Logger.debug(simpleTagName(), "Conference SDK is ready to close with data: " + event.getData())
                // When this side created an outgoing conference that never reached CONNECTED, the
                // room is finished on the server. Otherwise callTimerTime turns from a start
                // timestamp into a duration: a start at 100000 ms and a close at 160000 ms give
                // 60000.
                if (!isJitsiJoin && callDirection == CallSession.Direction.OUTGOING && callState != CallSession.CallState.CONNECTED) {
                    val roomId = roomId
                    if (roomId != null) {
                        CallUtils.finishConferenceApi(roomId)
                    }
                } else {
                    callTimerTime = SystemClock.elapsedRealtime() - callTimerTime
                }
                // The session id is read before forceEndCall, which runs the bye handling and
                // releaseJitsiCallData, so the peer update uses the id of the call that just
                // ended.
                val callMessageId = currentCallSessionId
                forceEndCall()
                WebCallHandler.updatePeerOnConferenceCallEnd(callMessageId)
            }
            BroadcastEvent.Type.CONFERENCE_TERMINATED -> {
                Logger.debug(simpleTagName(), "Conference Terminated with data: " + event.getData())
            }
            BroadcastEvent.Type.PARTICIPANT_JOINED -> {
                Logger.debug(simpleTagName(), "Participant joined: " + event.getData())
                // A participant id already mapped to a member sets that member JOINED when it is
                // not JOINED already. An unknown id triggers a single-participant info request,
                // which is resolved later in onConferenceParticipantsInfo.
                val participantReqId: String? = event.getData()[PARTICIPANT_ID_KEY] as String?
                if (participantReqId != null) {
                    val userId: String? = confActiveParticipants.get(participantReqId)
                    val userFound: Boolean
                    if (userId != null) {
                        val tempMember: ConfCallMember? = this.members.get(userId)
                        if (tempMember != null) {
                            if (tempMember.memberStatus != ConferenceMemberStatus.JOINED) {
                                CallService.getInstance()
                                    .applyJitsiCallMemberStatus(this, tempMember, ConferenceMemberStatus.JOINED)
                            }
                            userFound = true
                        } else {
                            userFound = false
                        }
                    } else {
                        userFound = false
                    }
                    if (!userFound) {
                        retrieveParticipantsInfo(participantReqId)
                    }
                }
            }
            BroadcastEvent.Type.PARTICIPANT_LEFT -> {
                Logger.debug(simpleTagName(), "Participant left: " + event.getData())
                // Removing the id from the requested set lets a later rejoin with the same id be
                // queried again.
                val participantReqId1: String? = event.getData()[PARTICIPANT_ID_KEY] as String?
                if (participantReqId1 != null) {
                    confRequestedInfoParticipants.remove(participantReqId1)
                    val userId: String? = confActiveParticipants.get(participantReqId1)
                    if (userId != null) {
                        confActiveParticipants.remove(participantReqId1)
                        // The member is set LEFT only when no other participant id still maps to
                        // the same user. For example, with p1 and p2 both mapped to a, p1 leaving
                        // keeps a's status because p2 remains.
                        val temporaryParticipantsList: MutableMap<String, String> = LinkedHashMap<String, String>()
                        for ((key, value) in confActiveParticipants.entries) {
                            if (value == userId) {
                                temporaryParticipantsList.put(key, value)
                            }
                        }
                        val participantsEmpty: Boolean = temporaryParticipantsList.isEmpty()
                        val tempMember: ConfCallMember? = this.members.get(userId)
                        if (tempMember != null && tempMember.memberStatus != ConferenceMemberStatus.KICKED) {
                            if (participantsEmpty) {
                                CallService.getInstance()
                                    .applyJitsiCallMemberStatus(this, tempMember, ConferenceMemberStatus.LEFT)
                            }
                        }
                    }
                }
            }
            BroadcastEvent.Type.PARTICIPANTS_INFO_RETRIEVED -> {
                Logger.debug(simpleTagName(), "Participants info retrieved: " + event.getData())
                val data: HashMap<String, Any?> =
                    event.getData()
                onConferenceParticipantsInfo(data)
            }
            BroadcastEvent.Type.VIDEO_MUTED_CHANGED -> {
                // The muted value is compared through its toString. Only "0.0" counts as camera
                // on, so any other value sets isCameraMuted. isCameraOn changes only for "0.0" or
                // "4.0", and only when not on hold, not in picture-in-picture and with the app in
                // the foreground; for example, "1.0" mutes but leaves isCameraOn untouched.
                val mutedVideo: String = event.getData().get("muted").toString()
                Logger.debug(
                    simpleTagName(),
                    "Camera jitsi video mute changed: %s",
                    mutedVideo
                )
                // Mute events are ignored until callState reaches at least 7.
                if (callState >= 7) {
                    val audioCameraOnBoolean: Boolean = "0.0" == mutedVideo
                    val isCameraMutedBoolean: Boolean = !audioCameraOnBoolean
                    val fromRemoteAction: Boolean = "0.0" == mutedVideo || "4.0" == mutedVideo
                    if (callState != CallSession.CallState.ON_HOLD && !isJitsiPiP && !VelvilixApp.getInstance().isAppInBackground(true) && fromRemoteAction) {
                        this.isCameraOn =
                            audioCameraOnBoolean
                    }
                    this.isCameraMuted =
                        isCameraMutedBoolean
                }
            }
            BroadcastEvent.Type.AUDIO_MUTED_CHANGED -> {
                val mutedAudio: String = event.getData().get("muted").toString()
                Logger.debug(simpleTagName(), "Mic jitsi audio mute changed: %s", mutedAudio)
                if (callState >= 7) {
                    // Only the text "false" means the mic is live. isMicMuted always follows the
                    // event, while isAudioOn keeps its value while on hold.
                    val result: Boolean = "false" == mutedAudio
                    val isMicMutedBoolean: Boolean = !result
                    if (callState != CallSession.CallState.ON_HOLD) {
                        isAudioOn = result
                    }
                    this.isMicMuted =
                        isMicMutedBoolean
                }
            }
            // The participantId here is looked up in members, which is keyed by address value, so
            // the SDK is given addresses as participant ids for member actions.
            BroadcastEvent.Type.MEMBER_UPDATE -> {
                Logger.debug(simpleTagName(), "Member update: " + event.getData())
                val data: HashMap<String, Any?> =
                    event.getData()
                val dataParticipantId: Any? = data.get(PARTICIPANT_ID_KEY)
                if (dataParticipantId != null) {
                    val dataActionType: Any? = data.get("actionType")
                    // Kick marks the member KICKED locally first, so later participant events skip
                    // the usual JOINED or LEFT updates for it, then asks CallService to remove it
                    // by memberId, or by "" when none is present.
                    if ("kickParticipant" == dataActionType) {
                        if (members.containsKey(dataParticipantId)) {
                            val member: ConfCallMember? = this.members.get(dataParticipantId)
                            member?.memberStatus = ConferenceMemberStatus.KICKED

                            CallService.getInstance()
                                .sendRemoveMembersToConference(member?.memberId ?: "")
                        }
                    } else if ("redial" == dataActionType) {
                        if (members.containsKey(dataParticipantId)) {
                            val member: ConfCallMember? = this.members.get(dataParticipantId)
                            val customId: String? = member?.memberId
                            // customIdAbsent ends true only when the memberId is missing and the
                            // member is KICKED. A KICKED member with a memberId, or a non-KICKED
                            // one without, takes the group-call branch; for example, memberId ""
                            // with status LEFT rings the address again and sends "" as mid.
                            var customIdAbsent: Boolean =
                                customId == null || customId.length == 0
                            customIdAbsent =
                                customIdAbsent && member?.memberStatus == ConferenceMemberStatus.KICKED
                            if (customIdAbsent) {
                                if (member != null) {
                                    if (member.memberStatus == ConferenceMemberStatus.KICKED) {
                                        // A kicked member without a memberId is re-invited through
                                        // the conference API instead of being called directly; its
                                        // response arrives through onAddConferenceMember.
                                        CallService.getInstance()
                                            .sendInviteMembersToConference(
                                                arrayListOf(
                                                    member.toConferenceMemberRequestBody()
                                                )
                                            )
                                    }
                                }
                            } else {
                                val jitsiObjParticipants: ArrayList<Map<*, *>> = ArrayList()
                                val participantInfo: MutableMap<String, String?> = HashMap<String, String?>()
                                participantInfo["mid"] = member!!.memberId
                                participantInfo["jid"] = member.addressValue
                                jitsiObjParticipants.add(participantInfo)
                                // Starts a fresh group call to that single address, carrying mid
                                // and jid for Jitsi.
                                CallUtils.startGroupCall(
                                    jitsiObjParticipants,
                                    listOf(member.addressValue)
                                )
                                // Only REJECTED or LEFT members are shown as INVITED in the SDK's
                                // pending list (updateOnly true); others keep whatever the SDK
                                // already shows.
                                if ((member.memberStatus == ConferenceMemberStatus.REJECTED) || (member.memberStatus == ConferenceMemberStatus.LEFT)) {
                                    val mapMemberStatus: HashMap<String, ConferenceMemberStatus> =
                                        HashMap<String, ConferenceMemberStatus>()
                                    mapMemberStatus.put(member.addressValue, ConferenceMemberStatus.INVITED)
                                    applyMembersStatus(mapMemberStatus, true)
                                }
                            }
                        }
                    }
                }
            }
            else -> {}
        }
    }

    // Builds options with the token and serverUrl currently stored on the session.
    fun getJitsiMeetOptions(roomName: String, roomId: String): JitsiMeetConferenceOptions {
        return getJitsiMeetOptions(roomName, roomId, token, serverUrl)
    }

    // The room id is the Jitsi room, and roomName is only the visible subject, set when non-empty.
    private fun getJitsiMeetOptions(
        roomName: String,
        roomId: String,
        Token: String?,
        serverURL: String?
    ): JitsiMeetConferenceOptions {
        val optionsBuilder: JitsiMeetConferenceOptions.Builder =
            JitsiMeetConferenceOptions.Builder()
                .setRoom(roomId)
        if (roomName.length != 0) {
            optionsBuilder.setSubject(roomName)
        }
        // A blank server URL is logged and left unset; a malformed one throws
        // MalformedURLException, which is logged, so it is also left unset.
        if (serverURL == null || serverURL.isBlank()) {
            Logger.warn(simpleTagName(), "getJitsiMeetOptions(): setServerURL is NULL or EMPTY!!!!")
        } else {
            try {
                optionsBuilder.setServerURL(URL(serverURL))
            } catch (e: java.lang.Exception) {
                Logger.error(simpleTagName(), "getJitsiMeetOptions(): setServerURL Exception: $e")
            }
        }
        // A blank token is logged and omitted from the options.
        if (Token == null || Token.isBlank()) {
            Logger.warn(simpleTagName(), "getJitsiMeetOptions(): token is NULL or EMPTY!!!!")
        } else {
            optionsBuilder.setToken(Token)
        }

        val account: Account? = AccountUtils.getAccountOrNull()

        if (account != null) {
            val userInfo: JitsiMeetUserInfo = JitsiMeetUserInfo()
            // The display name is the account's name, then the stored nickname, then "". The
            // avatar follows the same fallback, and a value that does not form a URL is logged and
            // skipped.
            val accountDisplayName: String = if (!TextUtils.isEmpty(account.displayName)
            ) account.displayName else preferenceManager?.getNickName() ?: ""
            userInfo.setDisplayName(accountDisplayName)

            var avatar: String? = if (!TextUtils.isEmpty(account.avatar)
            ) account.avatar else preferenceManager?.getImageUrl()
            if (avatar == null) {
                avatar = ""
            }

            if (avatar.length != 0) {
                try {
                    userInfo.setAvatar(URL(avatar))
                } catch (e: java.lang.Exception) {
                    Logger.error(simpleTagName(), "getJitsiMeetOptions(): parse avatar Exception: $e")
                }
            }
            optionsBuilder.setUserInfo(userInfo)
        }

        // The mic state comes from isMicMuted, but video always starts unmuted here; the real
        // camera state is applied later at CONFERENCE_WILL_JOIN through tryVideoPauseResume.
        optionsBuilder.setAudioMuted(isMicMuted)
            .setVideoMuted(false)
            .setConfigOverride("startVideoMuted", 50)

        return optionsBuilder.build()
    }

    // The parameter shadows the property, so this.callState goes through the observable and
    // notifies listeners before the UI event with the same state is posted.
    override fun setAndNotifyCallState(peerId: String, callState: Int) {
        this.callState = callState
        EventBus.getDefault()
            .post(
                CallScreenUpdateEvent(
                    callState,
                    peerId,
                    currentCallSessionId
                )
            )
    }

    // An empty map returns before anything is queued; otherwise the payload is built and sent on
    // the executor.
    override fun applyParticipantsDisplayName(namesMap: HashMap<String, String>) {
        if (namesMap.size == 0) {
            return
        }
        executor.execute(Runnable {
            val payload: String =
                prepareRenamedParticipantsPayload(namesMap)
            applyParticipantsNamesPayload(payload)
        })
    }

    // Entries with an empty name are dropped, so {p1=Ann, p2=""} becomes a one-item JSON array.
    // The result is sent even when it is "[]".
    private fun prepareRenamedParticipantsPayload(participantsNamesMap: HashMap<String, String>): String {
        val renamePayloadDataList: MutableList<ConfParticipantLocalInfo> =
            ArrayList<ConfParticipantLocalInfo>()
        for (entry in participantsNamesMap.entries) {
            if (entry.value.length != 0) {
                renamePayloadDataList.add(ConfParticipantLocalInfo(entry.key, entry.value))
            }
        }
        return gson.toJson(renamePayloadDataList)
    }

    // An empty input map is not queued. An empty payload, meaning no member qualified, sends
    // nothing.
    override fun applyMembersStatus(statusesMap: HashMap<String, ConferenceMemberStatus>, updateOnly: Boolean) {
        if (statusesMap.size == 0) {
            return
        }
        executor.execute(Runnable {
            val payload: String = prepareMembersStatusPayload(statusesMap, updateOnly)
            if (payload.length > 0) {
                applyMembersStatusPayload(payload)
            }
        })
    }

    // An entry is dropped when its key is not in members, when the member's memberId equals this
    // session's memberId (including both being null), or when the member lacks an address or a
    // name. For example, {a=INVITED, own=JOINED, x=LEFT} with x unknown yields only a.
    private fun prepareMembersStatusPayload(
        statusesMap: HashMap<String, ConferenceMemberStatus>,
        updateOnly: Boolean
    ): String {
        val membersStatusData: ArrayList<ConfMemberStatusInfo> =
            ArrayList<ConfMemberStatusInfo>()
        for (entry in statusesMap.entries) {
            if (members.containsKey(entry.key)) {
                val member: ConfCallMember? = this.members.get(entry.key)
                if (memberId != member?.memberId && member != null) {
                    val addressValue: String? = member.addressValue
                    if (addressValue != null && addressValue.length != 0) {
                        val name: String? = member.name
                        if (name != null && name.length != 0) {
                            val identityUser: ConfMemberStatusIdentityUser =
                                ConfMemberStatusIdentityUser(
                                    member.addressValue, member.name
                                )
                            val identity: ConfMemberStatusIdentity =
                                ConfMemberStatusIdentity(identityUser)
                            val memberStatusInfo: ConfMemberStatusInfo =
                                ConfMemberStatusInfo(entry.value, identity)
                            membersStatusData.add(memberStatusInfo)
                        }
                    }
                }
            }
        }
        if (!membersStatusData.isEmpty()) {
            val membersStatusPayload: ConfMembersStatusInfo =
                ConfMembersStatusInfo(membersStatusData, updateOnly)
            return gson.toJson(membersStatusPayload)
        }
        // The empty string tells applyMembersStatus to skip sending.
        return String.empty()
    }

    // The order is: leave the call in CallService, then post the ended event and run the bye
    // handling, then release the Jitsi call data.
    override fun forceEndCall() {
        CallService.getInstance().leaveCall(callType)
        onConferenceTerminated()
        CallService.getInstance().releaseJitsiCallData()
    }

    // Sends one BYE per distinct JID, because toSet drops repeats in groupCallJids, with the room
    // id and name attached. It then sets state 5 and posts the screen update.
    public override fun sendBye(notifyCallState: Boolean) {
        Logger.error(simpleTagName(), "sendBye(): signal onByeReadyToSend")
        val message: SignalMessage = getSignalMessage("BYE")
        message.roomId = roomId
        message.roomName = roomName
        for (participant in groupCallJids.toSet()) {
            mSignalCallback?.onByeReadyToSend(
                this,
                message,
                currentCallSessionId, participant
            )
        }
        setAndNotifyCallState(peerId, 5)
    }

    // The base class ends the call first, then the SDK is told to hang up.
    override fun endCall(isCallTimeOut: Boolean) {
        super.endCall(isCallTimeOut)
        hangUpJitsi()
    }

    // Responses for another room or without a member body are ignored. The status is not stored;
    // the event is posted only when the address is already a known member.
    fun onChangeConfMemberStatusReceived(
        isSuccess: Boolean,
        confCallMember: ChangeConfMemberStatusResponse?
    ) {
        if (isSuccess && confCallMember != null) {
            if (roomId != confCallMember.conferenceId) {
                return
            }
            if (confCallMember.confMemberResponse == null) {
                return
            }
            synchronized(this) {
                if (members.containsKey(confCallMember.confMemberResponse!!.addressValue)) {
                    EventBus.getDefault().post(ConferenceMembersUpdatedEvent())
                }
            }
        }
    }

    // callTimerTime holds the start timestamp from here until a close path turns it into a
    // duration. The database update is skipped when the session id is null or empty.
    fun onConferenceJoined() {
        firstTimeJoined = true
        callTimerTime = SystemClock.elapsedRealtime()
        callState = 7
        isCameraOn = !isCameraMuted
        executor.execute(Runnable {
            if ((currentCallSessionId ?: "").length > 0) {
                CallMessageDataBaseManager.updateCallMessageBySessionId(
                    currentCallSessionId, 60, -1L, -1, true
                )
            }
        })
    }

    // The event's flag is true only when the room was still tracked in activeConferences, and it
    // is removed from there in the same step. The bye handling and the call-action broadcast
    // follow even when roomId is null.
    fun onConferenceTerminated() {
        val roomId = roomId
        if (roomId != null) {
            EventBus.getDefault()
                .post(
                    ConferenceCallEndedEvent(
                        roomId,
                        CallService.getInstance().activeConferences.remove(roomId) != null
                    )
                )
        }
        IncomingSignalHandler.handleCallBye(this, peerId)
        CallUtils.broadcastCallAction(273)
    }

    // The base clearing runs at once. Clearing connectedUsers and joinSignalList is deferred to
    // the executor and acts on the service's current session, which is read from the service
    // rather than taken as this object.
    override fun clearCallSession() {
        super.clearCallSession()
        executor.execute(Runnable {
            val service: XmppConnectionService? = XmppConnectionService.xmppConnectionServiceRef
            if (service != null) {
                val callService: CallService? = service.callService
                if (callService != null) {
                    val currentCallSession: CallSession? = callService.currentCallSession
                    if (currentCallSession != null) {
                        currentCallSession.connectedUsers?.clear()
                    }
                    callService.joinSignalList.clear()
                }
            }
        })
    }

    // isJitsiJoin is set before the API call so that onJoinConferenceReceived goes on to launch
    // the activity. The literal ":mine" is passed as the member id.
    override fun joinConference() {
        executor.execute(Runnable {
            val roomIdPeer: String? = roomId
            if (roomIdPeer != null) {
                callState = 6
                isJitsiJoin = true
                CallUtils.joinConferenceApi(roomIdPeer, ":mine")
            }
        })
    }

    // The token and URL are stored under the lock before joinConferenceContinue queues its work,
    // so the executor reads the new values. The info fetch is answered in
    // onGetConferenceInfoReceived.
    fun onJoinConferenceReceived(
        isSuccess: Boolean,
        joinConferenceResponse: JoinConferenceResponse?
    ) {
        if (isSuccess && joinConferenceResponse != null) {
            synchronized(this) {
                token = joinConferenceResponse.accessToken
                serverUrl = joinConferenceResponse.conferenceUrl
                if (isJitsiJoin) {
                    joinConferenceContinue()
                    if (!TextUtils.isEmpty(roomId)) {
                        CallUtils.fetchConferenceInfo(roomId!!)
                    }
                }
            }
        }
    }

    // After this, roomId is null, so joinConferenceContinue, changeConferenceMemberStatus and
    // startConferenceContinue skip their room-dependent work.
    fun onFinishConferenceReceived(isSuccess: Boolean, response: BaseResponse?) {
        if (isSuccess && response != null) {
            synchronized(this) {
                members.clear()
                roomId = null
                roomName = null
                memberId = null
                token = null
                serverUrl = null
            }
        }
    }

    // Merges the server's member list into members. A new address is added, its memberId may
    // become this user's own, and its status is pushed to the SDK unless it is JOINED. An existing
    // address is updated only on incoming calls. The update event is posted if any member was
    // added, or updated on an incoming call.
    fun onGetConferenceInfoReceived(isSuccess: Boolean, response: ConferenceInfoResponse?) {
        if (isSuccess && response != null) {
            if (roomId != response.conferenceId) {
                return
            }
            synchronized(this) {
                // A fresh map per member means each applyMembersStatus call carries one entry.
                var isMembers: Boolean = false

                // This account's JID, with removeDomain applied, is compared with each
                // addressValue to find this user's own memberId when none is set yet.
                val myMemberId: String = StringUtils.removeDomain(
                    (AccountUtils.getAccountOrNull()?.jid ?: String.empty()).toString()
                )
                for (memberResponse: ConfCallMember in response.members) {
                    val debugMember: HashMap<String, ConferenceMemberStatus> =
                        HashMap<String, ConferenceMemberStatus>()
                    if (!members.containsKey(memberResponse.addressValue)) {
                        val addressValue = memberResponse.addressValue
                        this.members.put(addressValue, memberResponse)
                        debugMember.put(addressValue, memberResponse.memberStatus)
                        val memberId = memberId
                        if ((memberId == null || memberId.length == 0) && memberResponse.addressValue == myMemberId) {
                            this.memberId = memberResponse.memberId
                        }
                        if (memberResponse.memberStatus == ConferenceMemberStatus.JOINED) {
                            isMembers = true
                            continue
                        }
                        applyMembersStatus(debugMember, true)
                    } else {
                        // On calls that are not incoming, existing local entries keep their values
                        // and do not count toward the update event.
                        if (callDirection != CallSession.Direction.INCOMING) {
                            continue
                        }
                        val addressValue = memberResponse.addressValue
                        this.members.get(addressValue)?.memberStatus = memberResponse.memberStatus
                        this.members.get(addressValue)?.memberId = memberResponse.memberId

                        val memberId = memberId
                        if ((memberId == null || memberId.length == 0) && addressValue == myMemberId) {
                            this.memberId = memberResponse.memberId
                        }
                        if (memberResponse.memberStatus != ConferenceMemberStatus.JOINED) {
                            debugMember.put(addressValue, memberResponse.memberStatus)
                            applyMembersStatus(debugMember, true)
                        }
                    }
                    isMembers = true
                }
                if (isMembers) {
                    EventBus.getDefault().post(ConferenceMembersUpdatedEvent())
                }
            }
        }
    }

    // A new address is added, its status pushed and the event posted. A known address is replaced
    // only if it was KICKED; otherwise its current status, or INVITED when null, is pushed again
    // without the event.
    fun onAddConferenceMember(isSuccess: Boolean, member: ConfCallMember?) {
        if (isSuccess && member != null) {
            synchronized(this) {
                val statusMap: HashMap<String, ConferenceMemberStatus> =
                    HashMap<String, ConferenceMemberStatus>()
                val address: String = member.addressValue
                if (!members.containsKey(address)) {
                    members.put(address, member)
                    statusMap.put(address, member.memberStatus)
                    applyMembersStatus(statusMap, true)
                    EventBus.getDefault().post(ConferenceMembersUpdatedEvent())
                } else {
                    if (members.get(address)?.memberStatus == ConferenceMemberStatus.KICKED) {
                        members.put(address, member)
                        statusMap.put(address, member.memberStatus)
                    } else {
                        statusMap.put(address, members.get(address)?.memberStatus ?: ConferenceMemberStatus.INVITED)
                    }
                    applyMembersStatus(statusMap, true)
                }
            }
        }
    }

    // The member is found by memberId through getMember and stays in members. Its current status
    // is pushed again, with KICKED used only when the status is null.
    fun onRevokeConferenceMember(isSuccess: Boolean, member: MemberResponse?) {
        if (isSuccess && member != null) {
            synchronized(this) {
                val memberId = member.memberId
                val memberToRemove = members.getMember(memberId)
                val statusesMap: HashMap<String, ConferenceMemberStatus> =
                    HashMap<String, ConferenceMemberStatus>()
                if (memberToRemove != null) {
                    val address: String? = memberToRemove.addressValue
                    if (address != null) {
                        statusesMap[address] = members.get(address)?.memberStatus ?: ConferenceMemberStatus.KICKED
                        applyMembersStatus(statusesMap, true)
                        EventBus.getDefault().post(ConferenceMembersUpdatedEvent())
                    }
                }
            }
        }
    }

    // Builds the create request from every current member plus an entry for this user as
    // moderator. That entry is also stored in members under its address, and the subject defaults
    // to a string resource when roomName is null. The answer arrives in
    // onCreateConferenceReceived.
    override fun startConference() {
        executor.execute(Runnable {
            val createConferenceRequest: CreateConferenceRequest = CreateConferenceRequest()
            for (confCallMember in members.values) {
                createConferenceRequest.getMembers()
                    .add(confCallMember.toConferenceMemberRequestBody())
            }
            val account: Account? = AccountUtils.getAccountOrNull()
            if (account != null) {
                val userDisplayName: String? = if (!TextUtils.isEmpty(account.displayName)
                ) account.displayName else preferenceManager?.getNickName() ?: ""
                val avatar: String? = if (!TextUtils.isEmpty(account.avatar)
                ) account.avatar else preferenceManager?.getImageUrl()
                val memberInfo: ConferenceMemberRequestBody = ConferenceMemberRequestBody(
                    null,
                    AddressType.USER_ID, StringUtils.removeDomain(
                        account.jid.asBareJid().toString()
                    ),
                    userDisplayName!!, avatar, ConferenceMemberRole.MODERATOR
                )

                val confCallMember: ConfCallMember =
                    memberInfo.toConfCallMember()
                confCallMember.promoteToModerator()
                members.put(
                    StringUtils.removeDomain(
                        memberInfo.addressValue
                    ), confCallMember
                )
                createConferenceRequest.getMembers().add(memberInfo)
            }
            createConferenceRequest.setSubject(roomName ?: context.getString(com.app.velvilix.R.string.jitsi_new_call))
            val conferenceApiIntent: Intent = Intent(
                VelvilixApp.getInstance(),
                ConferenceAuthService::class.java
            )
            conferenceApiIntent.putExtra("API_REQUEST_TYPE", "CREATE_CONFERENCE_API")
            conferenceApiIntent.putExtra(
                "API_REQUEST",
                createConferenceRequest
            )
            VelvilixApp.getInstance().startService(conferenceApiIntent)
        })
    }

    // Adopts the server's room id and subject and copies memberIds onto local members matched by
    // address, picking this user's own memberId. Server members not already present locally are
    // ignored. It then starts the join.
    fun onCreateConferenceReceived(isSuccess: Boolean, response: ConferenceInfoResponse?) {
        if (isSuccess && response != null) {
            synchronized(this) {
                roomId = response.conferenceId
                roomName = response.subject

                val myMemberId: String = StringUtils.removeDomain(
                    (AccountUtils.getAccountOrNull()?.jid ?: String.empty()).toString()
                )
                for (memberResponse: ConfCallMember in response.members) {
                    val confCallMember: ConfCallMember? = this.members.get(memberResponse.addressValue)
                    if (confCallMember != null) {
                        confCallMember.memberId = memberResponse.memberId

                        val memberId = memberId
                        if ((memberId == null || memberId.length == 0) && memberResponse.addressValue == myMemberId) {
                            this.memberId = memberResponse.memberId
                        }
                    }
                }
                startConferenceContinue()
            }
        }
    }

    // Uses the same decision as the READY_TO_CLOSE branch, but runs on the executor and does not
    // call WebCallHandler.
    fun onReadyToClose() {
        executor.execute(Runnable {
            if (!isJitsiJoin && callDirection == CallSession.Direction.OUTGOING && callState != CallSession.CallState.CONNECTED) {
                val roomId = roomId
                if (roomId != null) {
                    CallUtils.finishConferenceApi(roomId)
                }
            } else {
                callTimerTime = SystemClock.elapsedRealtime() - callTimerTime
            }
            forceEndCall()
        })
    }

    // roomId is read when the task runs, so a conference finished in between sends nothing. A
    // missing DeviceInfoUtil gives an empty device id.
    private fun changeConferenceMemberStatus(memberId: String, status: ConferenceMemberStatus) {
        executor.execute(Runnable {
            val conferenceId: String? = roomId
            if (conferenceId != null) {
                val deviceId: String = deviceInfoUtilClass?.getAndroidId() ?: ""
                val confCallMemberStatus: ChangeConfMemberStatus =
                    ChangeConfMemberStatus(deviceId, status)
                val changeConfMemberStatusRequest: ChangeConfMemberStatusRequest =
                    ChangeConfMemberStatusRequest(conferenceId, memberId, confCallMemberStatus)
                val conferenceApiInConversationIntent: Intent = Intent(
                    VelvilixApp.getInstance(),
                    ConferenceAuthService::class.java
                )
                conferenceApiInConversationIntent.putExtra(
                    "API_REQUEST_TYPE", "CHANGE_CONFERENCE_MEMBER_STATUS_API"
                )
                conferenceApiInConversationIntent.putExtra(
                    "API_REQUEST",
                    changeConfMemberStatusRequest
                )
                VelvilixApp.getInstance().startService(conferenceApiInConversationIntent)
            }
        })
    }

    // Asks the SDK to start or stop screen sharing through a local broadcast.
    private fun toggleScreenShare(enable: Boolean) {
        val toggleScreenShareIntent: Intent = BroadcastIntentHelper.buildToggleScreenShareIntent(enable)
        LocalBroadcastManager.getInstance(context).sendBroadcast(toggleScreenShareIntent)
    }

    override val currentCallSessionCallState: Int
        get() = callState

    override val isJitsiCall: Boolean
        get() = true

    // After the base push, and only with a non-empty session id and a live service, reports
    // "AUDIO" for callType 1 and "VIDEO" for any other type.
    @Synchronized
    override fun sendConferenceEndPush() {
        super.sendConferenceEndPush()
        if (!TextUtils.isEmpty(currentCallSessionId)) {
            val service: XmppConnectionService? = XmppConnectionService.xmppConnectionServiceRef
            if (service != null) {
                val callService: CallService? = service.callService
                if (callService != null) {
                    val callTypeStr: String = if (callType == 1) {
                        "audio".uppercase(Locale.ROOT)
                    } else {
                        "video".uppercase(Locale.ROOT)
                    }
                    callService.callDisconnectApiJitsiCall(callTypeStr)
                }
            }
        }
    }

    override fun hangUp() {
        hangUpJitsi()
    }

    companion object {
        const val TAG: String = "JitsiCallSession"

        const val PARTICIPANT_INFO_KEY: String = "participantsInfo"
        /**
         * The same key is the extra on the retrieve request and the field read back from the SDK's
         * answer, which lets answers be paired with requests.
         */
        const val PARTICIPANT_REQ_ID_KEY: String = "requestId"
        const val PARTICIPANT_USER_KEY: String = "user"
        const val PARTICIPANT_USER_ID_KEY: String = "id"
        const val PARTICIPANT_ID_KEY: String = "participantId"
        const val PARTICIPANT_IS_LOCAL_KEY: String = "isLocal"

        const val USE_JSON_PARSER_FOR_PARTICIPANTS_INFO: Boolean = false
    }
}
