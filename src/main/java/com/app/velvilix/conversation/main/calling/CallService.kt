/*
 * Coordinates every voice, video and conference call of the app from one process-wide object: it
 * creates the current CallSession (WebRTC for one-to-one calls, Jitsi for room calls), sends
 * signals through the XMPP service or a socket client, and handles incoming signals and
 * conference-server results. Call flows pass through startCall or handleSignal into a session,
 * then end in leaveCall, handleNoAnswer, declineCall or the Jitsi release path. These all converge
 * on clearAllData, which drops the session, timers and audio manager. Shared state includes the
 * current session, per-peer unavailable timers, pending conference status, the active-conference
 * map and a single-thread executor for database and API work.
 */
package com.app.velvilix.conversation.main.calling

import app.conference.AddConferenceMemberRequest
import app.conference.ConfCallMember as AddConferenceMemberResponse
import app.conference.ChangeConfMemberStatusResponse
import app.conference.ConferenceModel as ConferenceInfo
import app.conference.ConferenceMemberRequestBody as ConferenceMemberInfo
import app.conference.ConferenceMemberStatus
import app.conference.ConferenceInfoResponse as CreateConferenceResponse
import app.conference.BaseResponse as FinishConferenceResponse
import app.conference.JoinConferenceResponse
import app.conference.ActiveConferencesResponse as ListActiveConferencesResponse
import app.conference.AddressType as MemberIdType
import app.conference.ConferenceMemberRole as MemberRole
import app.conference.RevokeMemberRequest as RevokeConferenceMemberRequest
import app.conference.RevokeMemberResponse as RevokeConferenceMemberResponse

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.net.Uri
import android.os.Build
import android.telecom.PhoneAccount
import android.telecom.PhoneAccountHandle
import android.telecom.TelecomManager
import com.app.velvilix.VOIPConnectionService
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.app.velvilix.conversation.main.xmpp.Jid as JidConverter

import app.call.GradleUtil
import app.log.Logger2 as Logger
import app.call.SecureSettings as PreferenceManager

import app.call.bridge.CallUtils
import app.call.bridge.CallSignalHandler
import app.callservice.CallServiceProvider
import com.app.velvilix.conversation.main.services.xmpp.XmppServiceDatabaseManager
import dagger.hilt.EntryPoints
import app.call.bridge.MissedCallNotifier
import app.call.bridge.CallSoundPlayer
import app.call.bridge.CallSoundPlayer as SoundPlayer

import com.app.velvilix.VelvilixApp
import com.app.velvilix.conversation.main.calling.classes.AudioOutputTypes
import com.app.velvilix.conversation.main.calling.classes.VelvilixAudioManager
import com.app.velvilix.conversation.main.calling.classes.VelvilixCallData
import com.app.velvilix.conversation.main.calling.constants.SignalingEvent
import com.app.velvilix.conversation.main.calling.event.CallScreenUpdateEvent
import com.app.velvilix.conversation.main.calling.event.VelvilixCallState
import com.app.velvilix.conversation.main.calling.event.ConferenceCallEndedEvent
import com.app.velvilix.conversation.main.calling.event.ConferenceStateChangedEvent
import com.app.velvilix.conversation.main.calling.event.RemoteUpdateEvent
import com.app.velvilix.conversation.main.calling.signal.JoinSignal
import com.app.velvilix.conversation.main.calling.signal.OfferSignal
import com.app.velvilix.conversation.main.calling.signal.SendSignalCallbackImpl
import com.app.velvilix.conversation.main.calling.signal.SignalMessage
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.persistance.CallMessageDataBaseManager
import com.app.velvilix.conversation.main.persistance.ContactsDataBaseManager
import com.app.velvilix.conversation.main.persistance.PhoneContactsDataBaseManager
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.ui.conversation.ConversationUpdateAction
import com.app.velvilix.conversation.main.utils.AccountUtils
import com.app.velvilix.conversation.main.utils.StringUtils
import com.app.velvilix.util.services.ApiCallService
import com.app.velvilix.util.services.conference.ConferenceAuthService
import app.util4.simpleTagName
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.app.velvilix.R


import java.net.MalformedURLException
import java.net.URL
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.Executor
import java.util.concurrent.Executors

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import com.app.velvilix.BuildConfig

import app.config3.BuildFlavour as AppFlavour
import app.config3.CommunicationUrlHolder.ConversationInfo

import com.app.velvilix.conversation.main.xmpp.Jid as JidUtils

import com.app.velvilix.conversation.main.xmpp.Jid

import org.greenrobot.eventbus.EventBus
import org.jitsi.meet.sdk.BroadcastEvent
import org.jitsi.meet.sdk.JitsiMeet
import org.jitsi.meet.sdk.JitsiMeetConferenceOptions

import sb0.VibrationUtils

import app.call.push.FcmEndCallApiRequest as EndCallRequest
import app.call.push.JitsiEndCallRequest as EndJitsiCallRequest

import conferenceauth.ConferenceAuthServiceListener as ConferenceAuthListener

class CallService private constructor() {
    companion object {
        /**
         * Limits in milliseconds: connecting uses 30 s (45 s when extended timeouts are on),
         * establishment 60 s, the unavailable-message countdown 53 s and the busy wait 7 s before
         * no-answer handling.
         */
        const val CALL_CONNECTING_TIMEOUT: Long = 30000
        const val CALL_RECONNECTING_TIMEOUT: Long = 60000
        private const val MAX_CALL_ESTABLISHMENT_TIMEOUT: Long = 60 * 1000
        const val THRESHOLD_USER_UNAVAILABLE = 8
        private const val UNAVAILABLE_MESSAGE_TIMEOUT: Long = 53 * 1000
        private const val USER_BUSY_TIMEOUT: Long = 7 * 1000

        /**
         * Resolves lazily to the single HOLDER instance; Kotlin's lazy is synchronized by default,
         * so concurrent first reads still get one object. The first read runs the constructor, so
         * VelvilixApp.instance must already exist.
         */
        @get:JvmName("instanceValue")
        val instance: CallService by lazy { HOLDER.INSTANCE }

        /** The same singleton, in the form most callers use. */
        @JvmStatic
        fun getInstance(): CallService = instance
    }

    /**
     * Holder of the only instance; the constructor is private, so HOLDER.INSTANCE and the
     * companion accessors are the only ways in.
     */
    object HOLDER {
        val INSTANCE = CallService()
    }

    /**Current call session for the current call.*/
    var currentCallSession: CallSession? = null
        /**
         * Renamed getter so the explicit getCurrentCallSession() below can keep the plain JVM name
         * without a signature clash.
         */
        @JvmName("currentCallSessionValue") get

    /** The same session, in the call form most callers use. */
    fun getCurrentCallSession(): CallSession? = currentCallSession

    /**
     * The application's shared Gson, used for every signal body and log dump here; handleSignal
     * alone builds a fresh Gson for parsing.
     */
    internal val gson: Gson = VelvilixApp.instance.gson

    /**
     * The call-signal names of the remote config; while empty, SignalEncoderDecoder uses the
     * built-in list.
     */
    var callSignalList: Array<String> = arrayOf()
        private set

    /**
     * A null list from the config becomes an empty array, so readers never need a null check.
     */
    fun setCallSignalList(signals: Array<String>?) {
        callSignalList = signals ?: arrayOf()
    }

    /**
     * Call connecting timer.
     */
    var callConnectingTimer: Timer? = null

    /**
     * Only cleared here (stopCancelTimer); nothing in this class schedules work on it.
     */
    private var cancelTimer: Timer? = null

    /**
     * Set while a switch-to-video request from the peer is pending.
     */
    var isSwitchToVideoRequestReceived = false

    /**
     * Set while a switch-to-speaker request from the peer is pending; withdrawn when the peer takes
     * it back.
     */
    var isSwitchToAudioSpeakerRequestReceived = false
    var isSwitchToAudioSpeakerRequestWithdraw = false

    /**
     * Set on the side that asked the peer to switch to the speaker.
     */
    var speakerRequestSender = false

    /**
     * To check if the user was admin while sending the 'START_CALL'.
     */
    var adminCaller = false

    /**
     * Busy call timer.
     */
    var busyCallTimer: Timer? = null

    /**
     * Maximum call establishment timer.
     */
    private var maxCallEstablishmentTimer: Timer? = null
    /**
     * Per-peer countdown timers keyed by peer id. The concurrent map allows starts on the main
     * thread while stops come from signal threads.
     */
    var showUnavailableTimer = ConcurrentHashMap<String, CountDownTimer>()
    /**
     * Join signals that are still pending; handleCallDecline drops a declined peer's entry.
     */
    var joinSignalList = arrayListOf<JoinSignal>()
    var preferenceManager = PreferenceManager(VelvilixApp.instance)
    val conferenceAuthServiceListeners: MutableSet<ConferenceAuthListener> = HashSet()
    /**
     * Holds at most one status: the conference status to send once this member's id is known (see
     * changeMyConferenceStatus).
     */
    val lastConfCallStatusToSend: MutableSet<ConferenceMemberStatus> = HashSet()
    /**
     * Offers and ICE candidates queued per session id; entries for a session are dropped when that
     * session is declined, ended or cancelled.
     */
    var pendingOfferAndIce: ConcurrentLinkedQueue<SignalMessage> = ConcurrentLinkedQueue()
    /**
     * Known active conferences keyed by room id. Every read or write locks the map itself, since
     * it is filled from API results and incoming calls on different threads.
     */
    var activeConferences: HashMap<String, ConferenceInfo> = hashMapOf()

    /**
     * Backing field for velvilixCallData; set to null by clearCallServiceData so the next read
     * starts from fresh call data.
     */
    private var velvilixCallServiceData: VelvilixCallData? = null

    /**
     * Returns the current call data, creating it when there is none yet.
     */
    val velvilixCallData: VelvilixCallData
        get() = velvilixCallServiceData ?: VelvilixCallData().also { velvilixCallServiceData = it }

    /**
     * Forwards every Jitsi SDK broadcast to the current session; with no session the event is
     * dropped.
     */
    private val jitsiBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            currentCallSession?.onJitsiBroadcastReceived(intent)
        }
    }
    /**
     * One worker thread, so database writes and API requests queued here run one at a time in
     * submission order.
     */
    val executor: Executor = Executors.newSingleThreadExecutor()

    /**
     * Nullable because clearAllData drops it at call end; initAudioManager fetches it again before
     * the next call needs audio.
     */
    var velvilixAudioManager: VelvilixAudioManager? = VelvilixAudioManager.getInstance(VelvilixApp.instance)

    /** The conversation store, for call code that runs while the XMPP service is down (the app component's). */
    val xmppDataServiceDatabaseManager: XmppServiceDatabaseManager
        get() = EntryPoints.get(VelvilixApp.instance, CallServiceProvider::class.java).xmppServiceDatabaseManager()

    /** The signalling client for while the XMPP service is down: the same pieces XmppConnectionService uses. */
    private val signalingClient by lazy {
        // Resolved on first use from the app's Hilt entry point, so the socket client shares the
        // socket manager and encoder the injected graph provides.
        val provider = EntryPoints.get(VelvilixApp.instance, CallServiceProvider::class.java)
        SignalingClient(provider.socketManager(), preferenceManager, provider.signalEncoderDecoder())
    }

    /** Sends a call signal to [peerId] over the signalling socket (the path without the XMPP service). */
    fun sendSignalMessage(signalMessage: SignalMessage, peerId: String) {
        // Lazily creates the client on the first send.
        signalingClient.sendSignalMessage(signalMessage, peerId)
    }
    var gradleUtil = GradleUtil(preferenceManager)

    /**
     * The SDK defaults are set and the broadcast receiver registered once, when the singleton is
     * first created.
     */
    init {
        initJitsiSDK()
        registerForJitsiBroadcastMessages()
    }

    /**
     * Call state call back to update the call duration
     */
    val mCallStateCallBack: CallStateCallback = object : CallStateCallback() {
        // Every terminal callback releases the speaker mode, stopping ringback and ringtone and
        // resetting the audio route. Only disconnect also closes the audio manager and clears
        // cached signal data.
        override fun onCallBusy(callSession: CallSession, peerId: String) {
            releaseSpeakerMode()
        }

        override fun onCallCanceled(callSession: CallSession, peerId: String) {
            releaseSpeakerMode()
        }

        override fun onCallClosed(callSession: CallSession, peerId: String) {
            releaseSpeakerMode()
        }

        // Runs for each peer that connects. Only the first connect of a call (callTimerTime still
        // 0) starts the duration clock, vibrates and writes the start time. Later peers only
        // resend mute and camera state and are added to connectedUsers.
        override fun onCallConnected(callSession: CallSession, peerId: String) {
            // A pending delayed app start is released by the first connected call.
            if (VelvilixApp.instance.isDelayedStartPending()) startDelayedServicesAndConnections()
            XmppConnectionService.xmppConnectionServiceRef?.registerBatterReceiver()
            stopTimer(peerId)
            // Only a WebRTC session routes audio through this manager; Jitsi handles its own
            // audio.
            if (currentCallSession is WebrtcCallSession) {
                velvilixAudioManager?.prepareAudioManagerForCall()
            }

            val session = currentCallSession?.webrtcCallSession()
            session?.peerConnectionList?.keys?.forEach {
                // The flag is raised by sendCallMuteUnMuteMessage, so once the user has toggled
                // the mic every peer that connects later gets the current state.
                if (velvilixCallData.isNeedToSendMuteUnMuteMessage) {
                    val mute: Boolean = currentCallSession?.isMicMuted == true
                    sendCallMuteUnMuteMessage(mute, callSession.callType, it)
                }

                currentCallSession?.let { currentSession ->
                    if (!currentSession.isCameraOn && currentSession.callType == 2
                        && currentSession.currentCallSessionCallState != CallSession.CallState.ON_HOLD) {
                        currentSession.sendCameraOnOffMessage(it, false, currentSession.isCameraOffFromOnStop)
                    }
                }
            }
            // Example: the first peer connects at elapsedRealtime 120000. callTimerTime becomes
            // 120000 and the database gets the wall-clock start; a second peer finds a non-zero
            // value and skips this block.
            if (currentCallSession?.callTimerTime == 0L) {
                // No vibration for a Jitsi conference; a null session also skips it because the
                // comparison is with false.
                if (currentCallSession?.isJitsiConference == false) {
                    VibrationUtils.vibrate(VelvilixApp.instance.applicationContext, 100L)
                }

                // Monotonic clock for the on-screen duration; the stored start time uses
                // wall-clock millis.
                currentCallSession?.callTimerTime = SystemClock.elapsedRealtime()
                CallMessageDataBaseManager.updateCallMessagesStartTimeBySessionId(peerId,
                    currentCallSession?.currentCallSessionId, System.currentTimeMillis()
                )
            }
            currentCallSession?.connectedUsers?.add(peerId)
            session?.peerById(peerId)
                ?.setLastCallStateText(VelvilixApp.instance.getString(R.string.connected))
        }

        override fun onCallDeclined(callSession: CallSession, peerId: String) {
            releaseSpeakerMode()
        }

        override fun onCallDisconnected(callSession: CallSession, peerId: String) {
            releaseSpeakerMode()
            velvilixAudioManager?.close()
            IncomingSignalHandler.clearCachedData(currentCallSession)
        }

        override fun onCallTimedOut(callSession: CallSession, peerId: String) {
            releaseSpeakerMode()
        }
    }

    /**
     * Parses [json] into [T], logging and returning `null` when parsing fails.
     */
    inline fun <reified T> Gson.fromJson(json: String): T? {
        // Errors of any kind become null after a debug log, so callers must handle a null result
        // rather than an exception.
        return try {
            // The anonymous TypeToken keeps T's full generic type for Gson, which a plain class
            // literal would lose.
            fromJson<T>(json, object : TypeToken<T>() {}.type)
        } catch (e: Exception) {
            Logger.d(simpleTagName(), "Error in parsing for $json of class ${T::class.java.simpleName} \n ${e.localizedMessage}")
            null
        }
    }

    private fun initJitsiSDK() {
        // The public Jitsi server is used when the build says so. Otherwise the build flavour
        // picks the server: preprod and any unlisted flavour keep the first URL, and QA and prod
        // each get their own.
        val serverURL: URL = try {
            if (BuildConfig.USE_JITSI_PUBLIC_SERVER) {
                URL(VelvilixApp.instance.applicationContext.getString(R.string.jitsi_server_name_public))
            } else {
                val flavour = GradleUtil.currentFlavour
                var server = "https://meet-stg.example"
                if (flavour != AppFlavour.VELVILIX_PREPROD.buildFlavour) {
                    if (flavour == AppFlavour.VELVILIX_QA.buildFlavour) {
                        server = "https://meet-qa.example"
                    } else if (flavour == AppFlavour.VELVILIX_PROD.buildFlavour) {
                        server = "https://meet.example"
                    }
                }
                URL(server)
            }
        } catch (e: MalformedURLException) {
            e.printStackTrace()
            Logger.d(simpleTagName(), e.toString())
            // A bad URL aborts the constructor, so the singleton cannot be created.
            throw RuntimeException("Invalid server URL!")
        }
        // Default options for every conference that joins without its own: only the meeting itself
        // with screen sharing, and the SDK's prejoin, welcome, chat, invite, recording and
        // settings features turned off.
        val builder = JitsiMeetConferenceOptions.Builder()
            .setServerURL(serverURL)
            .setFeatureFlag("call-integration.enabled", false)
            .setFeatureFlag("prejoinpage.enabled", false)
            .setFeatureFlag("welcomepage.enabled", false)
            .setFeatureFlag("chat.enabled", false)
            .setFeatureFlag("car-mode.enabled", false)
            .setFeatureFlag("security-options.enabled", false)
            .setFeatureFlag("speakerstats.enabled", false)
            .setFeatureFlag("settings.enabled", false)
            .setFeatureFlag("calendar.enabled", false)
            .setFeatureFlag("android.screensharing.enabled", true)
            .setFeatureFlag("ios.screensharing.enabled", false)
            .setFeatureFlag("pip-while-screen-sharing.enabled", true)
            .setFeatureFlag("invite.enabled", false)
            .setFeatureFlag("recording.enabled", false)
            .setFeatureFlag("live-streaming.enabled", false)
            .setFeatureFlag("replace.participant", true)
            .setConfigOverride("startAudioOnly", false)
        // The p2p override needs a Bundle, so direct peer-to-peer mode is switched off through a
        // nested config object.
        val p2pConfig = Bundle()
        p2pConfig.putBoolean("enabled", false)
        builder.setConfigOverride("p2p", p2pConfig)
        builder.setConfigOverride("startWithAudioMuted", false).setConfigOverride("startWithVideoMuted", false)
        JitsiMeet.setDefaultConferenceOptions(builder.build())
    }

    /**
     * Like the conference callbacks below, it logs the result, passes it to the current session
     * only when that session is a Jitsi call, then tells every registered listener.
     */
    fun onRevokeConferenceMember(success: Boolean, memberResponse: RevokeConferenceMemberResponse?) {
        Logger.i(simpleTagName(), "onRevokeConferenceMember(): success:$success; response:${gson.toJson(memberResponse ?: {})}")
        if (currentCallSession?.isJitsiCall == true) {
            (currentCallSession as JitsiCallSession?)?.onRevokeConferenceMember(success, memberResponse)
        }
        // The listener set is copied under the lock, so a listener may add or remove listeners
        // during its callback without a ConcurrentModificationException.
        for (listener in synchronized(this) { conferenceAuthServiceListeners.toList() }) {
            listener.onRevokeConferenceMember()
        }
    }

    fun onJoinConference(success: Boolean, response: JoinConferenceResponse?) {
        Logger.i(simpleTagName(), "onJoinConference(): success:$success; response:${gson.toJson(response ?: {})}")
        if (currentCallSession?.isJitsiCall == true) {
            (currentCallSession as JitsiCallSession?)?.onJoinConferenceReceived(success, response)
            // A failed join tears the call down (onJitsiConferenceAuthRequestFailed) before
            // listeners hear of the failure.
            if (!success) {
                onJitsiConferenceAuthRequestFailed()
            }
        }
        for (listener in synchronized(this) { conferenceAuthServiceListeners.toList() }) {
            listener.onJoinConference(success)
        }
    }

    fun onFinishConference(success: Boolean, response: FinishConferenceResponse?) {
        Logger.i(simpleTagName(), "onFinishConference(): success:$success; response:${gson.toJson(response ?: {})}")
        if (currentCallSession?.isJitsiCall == true) {
            (currentCallSession as JitsiCallSession?)?.onFinishConferenceReceived(success, response)
        }
        for (listener in synchronized(this) { conferenceAuthServiceListeners.toList() }) {
            listener.onFinishConference()
        }
    }

    fun onCreateConference(success: Boolean, response: CreateConferenceResponse?) {
        Logger.i(simpleTagName(), "onCreateConference(): success:$success; response:${gson.toJson(response ?: {})}")
        if (currentCallSession?.isJitsiCall == true) {
            (currentCallSession as JitsiCallSession?)?.onCreateConferenceReceived(success, response)
            // A failed create is handled like a failed join.
            if (!success) {
                onJitsiConferenceAuthRequestFailed()
            }
        }
        // Each listener is told whether an earlier listener already handled the result.
        var handled = false
        for (listener in synchronized(this) { conferenceAuthServiceListeners.toList() }) {
            // Example with two listeners: the first returns true, so handled becomes true and the
            // second is called with true. Once true, it stays true.
            handled = listener.onCreateConference(success, handled) || handled
        }
    }

    fun onAddConferenceMember(success: Boolean, memberResponse: AddConferenceMemberResponse?) {
        Logger.i(simpleTagName(), "onAddConferenceMember(): success:$success; response:${gson.toJson(memberResponse ?: {})}")
        if (currentCallSession?.isJitsiCall == true) {
            (currentCallSession as JitsiCallSession?)?.onAddConferenceMember(success, memberResponse)
        }
        // A successful add with a response also starts a group call to the new member on the
        // executor.
        onAddConferenceMemberResponse(success, memberResponse)
        for (listener in synchronized(this) { conferenceAuthServiceListeners.toList() }) {
            listener.onAddConferenceMember(success, memberResponse)
        }
    }

    fun onChangeConfMemberStatusResponse(success: Boolean, changeConfMemberStatusResponse: ChangeConfMemberStatusResponse?) {
        Logger.i(simpleTagName(), "onChangeConfMemberStatusResponse(): success:$success; response:${gson.toJson(changeConfMemberStatusResponse ?: {})}")
        if (currentCallSession?.isJitsiCall == true) {
            (currentCallSession as JitsiCallSession?)?.onChangeConfMemberStatusReceived(success, changeConfMemberStatusResponse)
        }
        for (listener in synchronized(this) { conferenceAuthServiceListeners.toList() }) {
            listener.onChangeConfMemberStatus()
        }
    }

    fun onListActiveConferences(success: Boolean, listActiveConferencesResponse: ListActiveConferencesResponse?) {
        Logger.i(simpleTagName(), "onListActiveConferences(): success:$success; response:${gson.toJson(listActiveConferencesResponse ?: {})}")
        // Only a successful, non-null list replaces the cached active conferences; on failure the
        // old map stays.
        if (success && listActiveConferencesResponse != null) {
            onListActiveConferencesSuccess(listActiveConferencesResponse)
        }
        for (listener in synchronized(this) { conferenceAuthServiceListeners.toList() }) {
            listener.onListActiveConferences(success, listActiveConferencesResponse)
        }
    }

    fun onGetConferenceInfo(success: Boolean, getConfInfoResponse: CreateConferenceResponse?) {
        Logger.i(simpleTagName(), "onGetConferenceInfo(): success:$success; response:${gson.toJson(getConfInfoResponse ?: {})}")
        if (currentCallSession?.isJitsiCall == true) {
            (currentCallSession as JitsiCallSession?)?.onGetConferenceInfoReceived(success, getConfInfoResponse)
            // The pending conference status is sent or dropped only for a Jitsi session.
            onGetConferenceInfoRequestResponse(success)
        }
        for (listener in synchronized(this) { conferenceAuthServiceListeners.toList() }) {
            listener.onGetConferenceInfo()
        }
    }

    /**
     * Records a ringing room call in activeConferences with the caller (domain removed) as owner,
     * so the room is known before any server list arrives. Sessions without a room id are ignored.
     */
    fun onIncomingJitsiCall(session: CallSession?) {
        if (session != null) {
            synchronized(activeConferences) {
                session.roomId?.let { roomId ->
                    val ownerId = StringUtils.removeDomain(session.peerId)
                    val roomName = session.roomName
                        ?: VelvilixApp.instance.applicationContext.getString(R.string.conf_call_default_name)
                    val members = session.members.values.toCollection(ArrayList())
                    activeConferences[roomId] = ConferenceInfo(roomId, ownerId, roomName, ArrayList(members))
                }
            }
        }
    }

    /**
     * Blank jid gives an empty name. In Jitsi mode the room name of the XMPP service's call
     * session is used, else the default conference name. Otherwise the contact name comes from the
     * running service, then from the contacts database, and is empty if neither has one.
     */
    fun getDisplayName(jid: String, jitsi: Boolean = false): String {
        if (jid.isBlank()) {
            return ""
        }
        return if (jitsi) {
            XmppConnectionService.xmppConnectionServiceRef?.callService?.currentCallSession?.roomName
                ?: VelvilixApp.instance.applicationContext.getString(R.string.conf_call_default_name)
        } else {
            val displayName = XmppConnectionService.xmppConnectionServiceRef
                ?.getContactByJid(JidUtils.toJid(jid))?.displayName ?: ""
            if (displayName.isBlank()) {
                ContactsDataBaseManager.getContactByJid(jid)?.displayName ?: ""
            } else {
                displayName
            }
        }
    }

    /**
     * Starts a call from our side.
     * @param peerId jid of the peer to which this call is to be made.
     * @param callType the type of the call i.e. audio or video.
     */
    fun startCall(peerId: String, callType: Int, peers: List<String> = emptyList(), roomName: String? = null): CallSession? {
        // Any earlier unavailable countdown for this peer and the busy timer are cancelled before
        // a new attempt.
        stopTimer(peerId)
        stopUserBusyTimer()
        // With auto-answer and the compatibility flag, START_CALL is always sent. With auto-answer
        // alone, a WebRTC session is only marked to send its offer when it starts, so no
        // START_CALL goes out; a Jitsi session still sends it.
        if (CallUtils.isAutoAnswerEnabled(preferenceManager) && BuildConfig.START_CALLS_BWRD_COMPATIBILITY) {
            sendStartCall(callType, peerId, peers, roomName)
        } else if (CallUtils.isAutoAnswerEnabled(preferenceManager)) {
            if (currentCallSession?.isJitsiCall != true) {
                currentCallSession?.offerOnStart = true
                currentCallSession?.callType = callType
            } else {
                sendStartCall(callType, peerId, peers, roomName)
            }
        } else {
            sendStartCall(callType, peerId, peers, roomName)
        }
        initAudioManager()
        velvilixAudioManager?.prepareAudioManagerForCall()
        velvilixAudioManager?.playRingBackTone()
        // The outgoing-call foreground service is only for WebRTC calls; a null session also skips
        // it, since null is not false.
        if (currentCallSession?.isJitsiCall == false) {
            IncomingSignalHandler.startCallForeGroundService(
                currentCallSession, callType, 0, "ACTION_NEW_OUTGOING_CALL", peerId
            )
        }
        startTimerToShowUnavailableMessage(peerId)
        // Resets this peer's call state to 0 before the merged-signal path places the call.
        currentCallSession?.webrtcCallSession()?.peerById(peerId)?.setCallState(0)
        // With merged signalling the session itself makes the call after the callback object is
        // pointed at it.
        if (isMergedSignalEnabled()) {
            SendSignalCallbackImpl.updateCallSession(currentCallSession)
            currentCallSession?.let {
                it.makeCall(peerId, it.lastCallStateText ?: "")
            }
        }
        return currentCallSession
    }

    /**
     * Sends the start call signals.
     * @param peerId jid of the peer to which this call is to be made.
     * @param callType the type of the call i.e. audio or video.
     * @param sdpAnswer SDP to be sent with this start call signal if any; a non-empty value makes the signal an OFFER.
     */
    fun sendStartCall(callType: Int, peerId: String, peers: List<String> = emptyList(), roomName: String? = null, sdpAnswer: String? = null) {
        // Marks this side as the caller that sent START_CALL.
        adminCaller = true
        // The outer message type is always START_CALL. The inner OfferSignal says OFFER when an
        // SDP is attached. Example: callType 1 with no SDP gives START_CALL/audio; callType 2 with
        // an SDP gives OFFER/video carrying that SDP.
        val signalType = if (!sdpAnswer.isNullOrEmpty()) "OFFER" else "START_CALL"
        val mediaType = if (callType == 1) "audio" else "video"
        val offerSignal = OfferSignal(peerId, signalType, mediaType, sdpAnswer ?: "",
            currentCallSession?.currentCallSessionId ?: "")
        // The account resource goes as fromNumber, or an empty string when there is none.
        val fromNumber: String = if (AccountUtils.getAccount().resource != null) {
            AccountUtils.getAccount().resource
        } else {
            ""
        }
        val signalBody = gson.toJson(offerSignal)
        val sessionId = currentCallSession?.currentCallSessionId ?: ""
        val signalThroughSocket = preferenceManager.isSocketSignalingEnabled()
        // Room calls address the room id, falling back to the peer id; one-to-one calls send no
        // room id.
        val roomId = if (currentCallSession?.isJitsiCall == true) {
            currentCallSession?.roomId ?: peerId
        } else {
            null
        }
        // The signal records which channels may carry it (socket or native socket), taken from the
        // preferences at send time.
        val signalMessage = SignalMessage(
            "START_CALL", callType, signalBody, sessionId, peers,
            signalThroughSocket = signalThroughSocket,
            roomId = roomId,
            roomName = roomName,
            fromNumber = fromNumber,
            signalThroughNativeSocket = preferenceManager.isMergedSignalEnabled()
        )
        currentCallSession?.webrtcCallSession()?.peerById(peerId)?.setCallState(0)
        // Sent only when the XMPP service is running; otherwise nothing is sent.
        XmppConnectionService.xmppConnectionServiceRef?.sendSignalMessage(
            signalMessage, peerId, currentCallSession?.currentCallSessionId ?: ""
        )
    }

    /**
     * Sending Call Muted/Un Muted Messages
     * @param isMuted true if muted, false if getting unmuted
     * @param callType type of call
     * @param peerId
     */
    fun sendCallMuteUnMuteMessage(isMuted: Boolean, callType: Int, peerId: String) {
        // A session with a null id changes nothing. An empty id sends no signal, yet still records
        // the mute state and raises the resend flag, so peers that connect later learn it in
        // onCallConnected.
        currentCallSession?.let { callSession ->
            val sessionId = callSession.currentCallSessionId
            if (sessionId != null) {
                if (sessionId.isNotEmpty()) {
                    val type = if (isMuted) "MUTE" else "UN_MUTE"
                    XmppConnectionService.xmppConnectionServiceRef?.let { service ->
                        val roomId = if (currentCallSession?.isJitsiCall == true) {
                            currentCallSession?.roomId ?: peerId
                        } else {
                            null
                        }
                        val signalMessage = SignalMessage(
                            type, callType, type, currentCallSession?.currentCallSessionId ?: "",
                            roomId = roomId,
                            roomName = currentCallSession?.roomName
                        )
                        service.sendSignalMessage(signalMessage, peerId, currentCallSession?.currentCallSessionId)
                    }
                }
                velvilixCallData.isNeedToSendMuteUnMuteMessage = true
                currentCallSession?.isMicMuted = isMuted
            }
        }
    }

    fun onHold(peerId: String, isOnHold: Boolean) {
        // Hold arriving before the call was ever connected or held ends the call instead of
        // holding it.
        if (isOnHold && currentCallSession?.callState != CallSession.CallState.ON_HOLD && currentCallSession?.callState != CallSession.CallState.CONNECTED) {
            leaveCall(currentCallSession?.callType ?: 1)
            return
        }
        currentCallSession?.let { callSession ->
            val session = callSession.webrtcCallSession()
            // Resuming a video call turns the local camera back on unless the user muted it, and
            // shows the peer's camera. Going on hold, or any audio call, hides the remote camera.
            if (callSession.callType == 2 && !isOnHold) {
                callSession.isCameraOn = !(isOnHold || callSession.isCameraMuted)
                session?.peerById(peerId)?.setRemoteCameraOn(!isOnHold)
            } else {
                session?.peerById(peerId)?.setRemoteCameraOn(false)
            }
            if (!isOnHold) {
                callSession.lastCallStateText = VelvilixApp.instance.getString(R.string.connected)
            }
            // The session gets the negated flag: true when resuming, false when going on hold.
            callSession.onHold(peerId, !isOnHold)
            // The call notification is refreshed with the new hold state.
            IncomingSignalHandler.updateCallNotification(callSession, isOnHold)
        }
    }

    /**
     * Join other party to the call. It takes one more party to the call that is already going on.
     */
    fun addOnConference(peerId: String, callType: Int, groupCallJids: Array<String>): CallSession? {
        // A call with exactly one peer, a session id, and no group JIDs in its stored message is a
        // one-to-one call. That peer is kept so its conversation's call entry can be removed once
        // the call becomes a conference. Any other case yields an empty string.
        val mergedConferencePeer: String = currentCallSession?.webrtcCallSession()?.peerConnectionList?.let { peers ->
            if (peers.isNotEmpty() && peers.size == 1
                && (currentCallSession?.currentCallSessionId ?: "").isNotEmpty()
                && CallMessageDataBaseManager.getCallMessage(currentCallSession?.currentCallSessionId)?.groupCallJids.isNullOrBlank()
            ) {
                peers.keys.first()
            } else {
                ""
            }
        } ?: ""
        currentCallSession?.createAndAddPeerConnection(peerId)
        currentCallSession?.let { callSession ->
            callSession.callDirection = CallSession.Direction.OUTGOING
            callSession.callType = callType
            // More than one group JID makes this a group call (kind 2); otherwise kind 1.
            callSession.callKind = if (groupCallJids.size > 1) 2 else 1
            callSession.callState = 0
        }
        // Ringback plays only while nobody is connected yet; added peers in a live call get no
        // tone.
        if (currentCallSession?.checkIfAnyPeerConnected() == false) {
            initAudioManager()
            velvilixAudioManager?.playRingBackTone()
        }
        IncomingSignalHandler.startCallForeGroundService(
            currentCallSession,
            callType,
            0,
            "ACTION_NEW_OUTGOING_CALL",
            peerId
        )
        // The new member's JID gets a resource (phone number or last resource) before it is
        // announced.
        val pJid = makeJidWithResource(peerId)
        currentCallSession?.connectedUsers?.let {
            // Each connected user is told that the new peer is joining, with the group JID list.
            // The set is copied first, so it may change during the loop.
            for (connectedUser in it.toList()) {
                sendUsersJoining(
                    currentCallSession?.currentCallSessionId ?: "",
                    callType, connectedUser, pJid,
                    groupCallJids.toList()
                )
            }
        }
        // The former one-to-one conversation loses its call entry for this session and its UI is
        // refreshed.
        if (mergedConferencePeer.isNotEmpty()) {
            val roomChat = XmppConnectionService.xmppConnectionServiceRef?.findAndGetConversation(JidUtils.toJid(mergedConferencePeer))
            roomChat?.removeCallMessageForSessionId(currentCallSession?.currentCallSessionId ?: "")
            XmppConnectionService.xmppConnectionServiceRef?.updateConversationUi(Events.ConversationUpdate.Entry(roomChat, ConversationUpdateAction.CONVERSATION_UPDATE))
        }
        return currentCallSession
    }

    /**
     * Joins a Jitsi room by sending START_CALL. Unlike startCall, it plays no ringback and asks
     * the foreground service to cancel the Jitsi notification.
     */
    fun joinJitsiCall(peerId: String, callType: Int, peers: List<String> = emptyList(), roomName: String? = null): CallSession? {
        stopTimer(peerId)
        stopUserBusyTimer()
        sendStartCall(callType, peerId, peers, roomName)
        initAudioManager()
        velvilixAudioManager?.prepareAudioManagerForCall()
        IncomingSignalHandler.startCallForeGroundService(
            currentCallSession, callType, 1, "ACTION_CANCEL_JITSI_NOTIFICATION", peerId
        )
        return currentCallSession
    }

    fun joinJitsiCall() {
        if (currentCallSession?.isJitsiCall == true) {
            currentCallSession?.joinConference()
        }
    }

    /**
     * To be called when applications receives a ringing acknowledgement for a peer to which
     * call installed from this client.
     * @param callType the type of the call i.e. audio or video
     * @param peerId the jid of the peer
     */
    fun sendRingingCall(callType: Int, peerId: String) {
        // A peer that already connected gets no RINGING_CALL.
        if (currentCallSession?.connectedUsers?.contains(peerId) == true) return
        GlobalScope.launch {
            // Read inside the coroutine, so the session id is the one current when the signal is
            // sent.
            val sessionId = currentCallSession?.currentCallSessionId ?: ""
            val ringingSignal = SignalMessage("RINGING_CALL", callType, "RINGING_CALL", sessionId)
            XmppConnectionService.xmppConnectionServiceRef?.sendSignalMessage(ringingSignal, peerId, sessionId)
        }
    }

    /**
     * Initialize the audio device.
     */
    fun initAudioManager() {
        if (velvilixAudioManager == null) {
            velvilixAudioManager = VelvilixAudioManager.getInstance(VelvilixApp.instance)
        }
    }

    /**
     * Plays the busy tone for six seconds.
     */
    private fun playBusyRingTone() {
        // Each call schedules its own timer that stops the busy ring after 6000 ms.
        VelvilixAudioManager.getInstance(VelvilixApp.instance).playMissedCallBusyRing()
        Timer().schedule(object : TimerTask() {
            override fun run() {
                VelvilixAudioManager.getInstance(VelvilixApp.instance).stopMissedCallBusyRing()
            }
        }, 6000)
    }

    /**
     * Answers the call.
     * @param peerId jid of the peer whose call is answered.
     */
    @Synchronized
    fun answerCall(peerId: String) {
        velvilixAudioManager?.stopRingtoneAndVibration()

        currentCallSession?.run {
            // Jitsi sessions answer directly. For WebRTC, a stored answer SDP (compatibility mode)
            // is sent once and cleared. Otherwise an answer already sent is confirmed with an
            // empty SDP, or the session answers now.
            if (isJitsiCall) {
                answerCall(peerId)
            } else {
                // Any non-Jitsi session is treated as a WebrtcCallSession here.
                val webrtcSession = this as WebrtcCallSession
                if (webrtcSession.pendingAnswerSDP != null && BuildConfig.START_CALLS_BWRD_COMPATIBILITY) {
                    sendAnswer(peerId, webrtcSession.pendingAnswerSDP!!.description ?: "")
                    webrtcSession.pendingAnswerSDP = null
                } else {
                    if (answerSdpSent) {
                        sendAnswer(peerId, "")
                    } else {
                        answerCall(peerId)
                    }
                }
            }
        }
        stopMaxTimer()
        currentCallSession?.let {
            // The status write runs on the executor, so it is ordered after earlier database work
            // and off the caller's thread.
            executor.execute {
                CallMessageDataBaseManager.updateCallMessageBySessionId(it.currentCallSessionId, 50, -1L, -1, it.isJitsiCall)
            }
            // For a Jitsi call this also reports ACCEPTED to the conference server.
            changeMyConferenceStatus(ConferenceMemberStatus.ACCEPTED)
        }
        velvilixCallData.hashMapCallData.clear()
    }

    /**
     * Method to handle BUSY call signal.
     * @param userPeerId
     */
    internal fun handleBusy(userPeerId: String) {
        // Receiving BUSY stops this peer's countdown, closes audio, lets the session handle it,
        // resets the mic and audio flags, stops the foreground service and the establishment
        // timer.
        stopTimer(userPeerId)
        velvilixAudioManager?.close()
        currentCallSession?.handleBusy(userPeerId)
        currentCallSession?.apply {
            isAudioOn = true
            isMicMuted = false
        }
        isSwitchToVideoRequestReceived = false
        IncomingSignalHandler.startCallForeGroundService(
            currentCallSession,
            action = "ACTION_STOP_FOREGROUND_SERVICE",
            peerId = userPeerId
        )
        stopMaxTimer()
    }

    private fun handleDecline(userPeerId: String) {
        stopTimer(userPeerId)
        // Writes status 70 for the current call message before the session handles the decline.
        IncomingSignalHandler.updateCallMessageStatus(70)
        velvilixAudioManager?.close()
        currentCallSession?.handleDecline(userPeerId)
        currentCallSession?.apply {
            isAudioOn = true
            isMicMuted = false
        }
        isSwitchToVideoRequestReceived = false
        IncomingSignalHandler.startCallForeGroundService(
            currentCallSession,
            action = "ACTION_STOP_FOREGROUND_SERVICE",
            peerId = userPeerId
        )
    }

    /**
     * Clears the pending video-switch state on both sides of the UI when the peer did not answer
     * the request in time. The broadcast action depends on whether the cloud XMPP path was used.
     */
    fun updateRequesterUIWhenSwitchTimeout(userPeerId: String, isCloudXmpp: Boolean = false) {
        isSwitchToVideoRequestReceived = false
        currentCallSession?.apply {
            switchToVideoCallIsGoingOn = false
        }
        velvilixAudioManager?.stopRingBackTone()
        currentCallSession?.webrtcCallSession()?.peerById(userPeerId)?.setRemoteCameraOn(false)

        if (isCloudXmpp) {
            CallUtils.broadcastCallAction(132)
        } else {
            CallUtils.broadcastCallAction(68)
        }
    }

    fun switchToVideoCall(userPeerId: String?) {
        currentCallSession?.sendCallSwitchToVideo(userPeerId)
    }

    /**
     * Method to be called when call cancel or end signals are received.
     * @param userPeerId : peer for which the call ended.
     * @param sessionId the session id.
     */
    fun handleCallEndOrCancel(userPeerId: String, sessionId: String, roomId: String? = null) {
        // A room id means a Jitsi call, which takes the asynchronous Jitsi path; the rest is
        // one-to-one handling.
        if (!roomId.isNullOrEmpty()) {
            handleJitsiCallEndOrCancel(userPeerId, roomId)
        } else {
            clearPendingIceAndOffer(sessionId)
            val session = currentCallSession?.webrtcCallSession()
            // Only acts when this peer belongs to the current WebRTC session, so an end signal for
            // another call is ignored apart from dropping its queued offers/ICE.
            if (session != null && session.peerById(userPeerId) != null) {
                IncomingSignalHandler.clearCachedData(currentCallSession)
                // A still-new call with one peer is treated as a cancel; everything else as a
                // hang-up.
                if (session.callState == CallSession.CallState.NEW_CALL && session.peerConnectionList.size == 1) {
                    IncomingSignalHandler.handleCallCancel(userPeerId, sessionId)
                } else {
                    IncomingSignalHandler.handleCallBye(currentCallSession, userPeerId)
                }
            }
        }
    }

    fun handleJitsiCallEndOrCancel(userPeerId: String,
                                   roomId: String? = null,
                                   callStatus: String? = null,
                                   callEndedTime: String? = null) {
        Logger.i(simpleTagName(), "handleJitsiCallEndOrCancel()  userPeerId :$userPeerId ; roomId: $roomId ; callStatus: $callStatus")
        // Database reads and notifications run on the IO dispatcher, away from the caller's
        // thread.
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                handleJitsiCallEndOrCancelInScope(userPeerId, roomId, callStatus, callEndedTime)
            }
        }
    }

    internal fun handleJitsiCallEndOrCancelInScope(userPeerId: String,
                                                  roomId: String? = null,
                                                  callStatus: String? = null,
                                                  callEndedTime: String? = null) {
        Logger.i(simpleTagName(), "handleJitsiCallEndOrCancel()  userPeerId :$userPeerId ; roomId: $roomId ; callStatus: $callStatus")
        // The stored call message gives the room name; without one the name is built from the
        // caller's contact name.
        val callMessage = CallMessageDataBaseManager.getCallMessageByRoomId(roomId)
        val roomName = callMessage?.roomName
            ?: VelvilixApp.instance.getString(
                R.string.conference_call,
                ContactsDataBaseManager.getNameThroughJid(userPeerId)
            )
        // Example: "1700" gives 1700; "abc" or a null value gives -1.
        val endTime = callEndedTime?.let {
            try {
                it.toLong()
            } catch (e: Exception) {
                -1L
            }
        } ?: -1L
        // For a room the conversation JID is the room id on the configured conference domain;
        // otherwise the peer's own JID.
        val userBareJid = if (roomId.isNullOrEmpty()) {
            JidUtils.toJid(userPeerId)
        } else {
            Jid.of(roomId, ConversationInfo.domain, null)
        }
        val isJitsi = !TextUtils.isEmpty(roomId)
        if (isJitsi) {
            // Removes the room from activeConferences under its lock; the event says whether the
            // room had been known.
            EventBus.getDefault().post(ConferenceCallEndedEvent(roomId!!, synchronized(activeConferences) { activeConferences.remove(roomId) } != null))
        }
        // While a Jitsi call is current, an end for that same room runs no-answer handling on it.
        // A missed notification is shown if the call was never stored or the server status is "0".
        // Nothing else happens on this path.
        if (currentCallSession?.isJitsiCall == true) {
            val callType = currentCallSession!!.callType
            if (isJitsi && roomId != null && roomId == currentCallSession?.roomId) {
                currentCallSession?.peerId?.let { handleNoAnswer(it) }
            }
            if (callMessage == null) {
                MissedCallNotifier.showMissedCallNotification(userBareJid.toString(), callType, roomName, true, true, 40)
            } else if (callStatus != null && callStatus == "0") {
                MissedCallNotifier.showMissedCallNotification(userBareJid.toString(), callType, roomName, true, true, 40)
            }
            return
        }
        callMessage?.let {
            Logger.i(simpleTagName(), "handleJitsiCallEndOrCancel(): existin CallMessage: $it")
            // Without a current Jitsi call, a stored message with status 140 or 70, or a server
            // status "0", gets a missed-call notification. Only 140 or "0" also rewrite the entry
            // to status 40, keeping the stored end time for 140 and using the parsed end time
            // otherwise.
            if (it.callStatus == 140 || it.callStatus == 70 || "0" == callStatus) {
                MissedCallNotifier.showMissedCallNotification(userBareJid.toString(), it.callType, roomName, true, true, 40)
                if (it.callStatus == 140 || callStatus == "0") {
                    CallMessageDataBaseManager.updateCallEndTimeAndStatus(
                        it.uuid,
                        if (it.callStatus == 140) it.callEndTime else endTime,
                        40,
                        it.sessionId
                    )
                }
            }
        } ?: run {
            Logger.i(simpleTagName(), "handleJitsiCallEndOrCancel(): CallMessage is null")
            // With no stored message, only a server status "0" shows an audio missed-call
            // notification and stores a new entry for the room.
            if (callStatus != null && callStatus == "0") {
                MissedCallNotifier.showMissedCallNotification(userBareJid.toString(), 1, roomName, isJitsi, isJitsi, 40)
                if (roomId != null) {
                    putMissingJitsiCallMessageToDB(roomId, 1, userBareJid, roomName)
                }
            }
        }
    }

    /**
     * Send message notification for missing Jitsi conference call
     *
     * @param roomId   bare JID of Jitsi conference Room
     * @param callType audio or video
     * @param bareJid  recipient bareJid
     */
    private fun putMissingJitsiCallMessageToDB(roomId: String, callType: Int, bareJid: Jid, roomName: String) {
        // The peer JID is the room id with its domain replaced by the configured conversation
        // domain.
        val peerJid = JidConverter.fromString(StringUtils.removeDomain(roomId) + "@" + ConversationInfo.domain).toString()
        XmppConnectionService.xmppConnectionServiceRef?.let { xMPPConnectionService ->
            Logger.d("FCM", "createCallSignalMessage1")
            // The CANCEL signal uses the room id as its session id and is marked not to go through
            // the socket.
            val signalMessage = SignalMessage("CANCEL", callType, "{}",
                roomId, arrayListOf(), signalThroughSocket = false).apply {
                this.roomId = roomId
            }
            Logger.d(simpleTagName(), "signal createSignalMessage $signalMessage")

            // Creates the room's conversation if needed before the call message is attached to it.
            xMPPConnectionService.findOrCreateConversation(AccountUtils.getAccount(), bareJid, true, 0L, true, true)
                ?.let { roomChat ->
                    val body: String = gson.toJson(signalMessage)
                    // Builds an outgoing-direction call message with type, status and call fields
                    // set; the no-store hint follows from whether CANCEL counts as a non-terminal
                    // signal.
                    Message(roomChat, body, roomChat.nextEncryption, 2).apply {
                        type = 7
                        sessionId = roomId
                        encryption = 0
                        callStartTime = System.currentTimeMillis()
                        callStatus = 40
                        setCallType(callType)
                        setCallDirection(1)
                        status = 2
                        addNoStoreHint = CallSignalHandler.isNonTerminalSignal(signalMessage)
                        trueCounterpart = bareJid
                    }.also { message ->
                        GlobalScope.launch {
                            // The package-level function of the same name is called by its full
                            // name so the call does not resolve to this private member.
                            com.app.velvilix.conversation.main.calling.putMissingJitsiCallMessageToDB(message, callType, roomId, peerJid, signalMessage, roomName)
                        }
                    }
                }
        }
    }

    /**
     * Method to handle some received signals notification.
     * @param userPeerId jid of the peer from whom the signal is received.
     * @param signalMessage the full signal message.
     */
    @Synchronized
    fun handleSignal(userPeerId: String, signalMessage: SignalMessage, message: Message) {
        // A body that fails to parse gives a null start signal, which makes callType 0 below.
        val startSignal = Gson().fromJson<OfferSignal>(signalMessage.message)
        Logger.d(simpleTagName(), "RECEIVED CALL SIGNAL  " + signalMessage.type + " from " + userPeerId)
        if (signalMessage.type == "START_CALL") {
            // A repeat START_CALL for the session already in progress is ignored.
            val isExistingSession = IncomingSignalHandler.signalSessionIdEqualsCurrentSessionId(signalMessage.sessionId, true, currentCallSession)
            if (isExistingSession && VelvilixApp.instance.isCallInProgress()) {
                Logger.d(simpleTagName(), "RECEIVED CALL SIGNAL  currentCallSessionId " + (currentCallSession?.currentCallSessionId ?: ""))
                Logger.d(simpleTagName(), "RECEIVED CALL SIGNAL  received with same SessionId " + signalMessage.sessionId)
                return
            }

            // Avoid creating a new session if the same session ID has already ended
            CallMessageDataBaseManager.getCallMessage(signalMessage.sessionId)?.takeIf { it.isCallEnded
            }?.let {
                // A START_CALL for a one-to-one session already recorded as ended is dropped;
                // group calls with stored JIDs go on.
                if (it.groupCallJids.isNullOrEmpty()) {
                    Logger.d(simpleTagName(), "RECEIVED START CALL SIGNAL  Call with sessionId ${signalMessage.sessionId} is already ended")
                    return
                }
            }

            // Stamps the incoming message with status 20 and the receive time before it is stored
            // or handled.
            message.callStatus = 20
            message.callStartTime = System.currentTimeMillis()

            // Example: "audio" gives 1 and any other media type gives 2.
            val callType = startSignal?.callType?.let { if (it == "audio") 1 else 2 } ?: 0
            val isGroupType = !signalMessage.roomId.isNullOrEmpty()
            // The call is taken when it matches the current session, when no call is in progress,
            // or when it is a group (room) call, but never while a phone call is active; otherwise
            // the caller gets BUSY.
            if ((isExistingSession || !VelvilixApp.instance.isCallInProgress() || isGroupType)
                && !VelvilixApp.instance.isPhoneCallActive()) {
                // An existing session is reused, so a room call arriving during a call is handed
                // to that session. Only a new session gets the id and channel set here.
                if (currentCallSession == null) {
                    if (!isGroupType) {
                        currentCallSession =
                            WebrtcCallSession(userPeerId, callType, executor, SendSignalCallbackImpl,
                                mCallStateCallBack, preferenceManager.getBoolean("enable_other_party_time", false), isMergedSignalEnabled())
                                .apply { callDirection = CallSession.Direction.INCOMING }
                    } else {
                        currentCallSession = createJitsiCallSession(userPeerId, callType, signalMessage)

                        // Conference details are fetched on the executor so the member list
                        // arrives after the session is in place.
                        executor.execute { signalMessage.roomId?.let { CallUtils.fetchConferenceInfo(it) } }
                    }

                    currentCallSession?.currentCallSessionId = signalMessage.sessionId
                    // The reply channel is the socket only when the signal came over a socket path
                    // that is also enabled locally; otherwise XMPP.
                    currentCallSession?.callSignalChannel = if ((signalMessage.signalThroughSocket && preferenceManager.isSocketSignalingEnabled()) ||
                        (signalMessage.signalThroughNativeSocket && preferenceManager.isMergedSignalEnabled()))
                    {
                        SignalingEvent.SignalChannel.SOCKET
                    } else {
                        SignalingEvent.SignalChannel.XMPP
                    }
                    // The shared signal callback object is pointed at the new session before any
                    // signal is handled.
                    SendSignalCallbackImpl.updateCallSession(currentCallSession)
                }
                IncomingSignalHandler.handleIncomingSignal(userPeerId, startSignal, message, currentCallSession, signalMessage)
                return
            }

            Logger.d(simpleTagName(), "RECEIVED CALL SIGNAL  startSignal sendBusy $userPeerId")

            // Busy path: the busy tone plays locally and BUSY goes back to the caller.
            playBusyRingTone()
            sendUserBusy(signalMessage, callType, userPeerId)
            // The rejected call is still logged under the caller's session id.
            message.sessionId = signalMessage.sessionId
            if (isGroupType) {
                // A throwaway Jitsi session, never made current, is used to report this member's
                // state. Its non-null memberId makes changeMyConferenceStatus send directly
                // instead of queueing.
                val callSessionInlined = createJitsiCallSession(userPeerId, callType, signalMessage)
                callSessionInlined.currentCallSessionId = signalMessage.sessionId
                callSessionInlined.memberId = ":mine"

                changeMyConferenceStatus(callSessionInlined, ConferenceMemberStatus.NOTIFIED)
                CallUtils.onStartCallMessage(message)
                // REJECTED follows NOTIFIED after 500 ms, on a timer thread.
                Timer("runStatusChangeDelayed", false).schedule(object : TimerTask() {
                    override fun run() {
                        changeMyConferenceStatus(callSessionInlined, ConferenceMemberStatus.REJECTED)
                    }
                }, 500)
            } else {
                CallUtils.onStartCallMessage(message)
            }

            // The conference state event goes out on the main thread.
            CoroutineScope(Dispatchers.Main).launch {
                EventBus.getDefault().post(ConferenceStateChangedEvent())
            }
            return
        }

        // A decline, hang-up or cancel drops queued offer/ICE messages for that session before the
        // handler sees the signal.
        if (signalMessage.type == "DECLINE" || signalMessage.type == "BYE"
            || signalMessage.type == "CANCEL"
        ) {
            clearPendingIceAndOffer(signalMessage.sessionId)
        }
        // Every non-START_CALL signal is passed on with the current session, which may be null.
        IncomingSignalHandler.handleIncomingSignal(userPeerId, startSignal, message, currentCallSession, signalMessage)
    }

    fun clearPendingIceAndOffer(sessionId: String) {
        // ConcurrentLinkedQueue's iterator is weakly consistent, so removing entries during this
        // loop does not throw.
        for (msgPending in pendingOfferAndIce) {
            if (msgPending.sessionId == sessionId) pendingOfferAndIce.remove(msgPending)
        }
    }

    /**
     * Releases the current call service data for a Jitsi call.
     * This also releases the current call session and other related aspects.
     */
    fun releaseJitsiCallData() {
        // Only a Jitsi session, or no session, is released; a WebRTC call is left alone.
        if (currentCallSession != null && !currentCallSession!!.isJitsiCall) return
        // Call data is kept while a decline still has to be sent.
        if (!velvilixCallData.isNeedToSendDecline) {
            clearCallServiceData()
        }

        CallSoundPlayer.stopCallSound(CallSoundPlayer.player)
        clearAllData()

        GlobalScope.launch {
            EventBus.getDefault().post(ConferenceStateChangedEvent())
        }
    }

    /**
     * Clears the call Service data.
     */
    fun clearCallServiceData() {
        // The next read of velvilixCallData creates a new, empty object.
        velvilixCallServiceData = null
    }

    fun changeMyConferenceStatus(status: ConferenceMemberStatus) {
        changeMyConferenceStatus(currentCallSession, status)
    }

    private fun sendUserBusy(message: SignalMessage, callType: Int, userPeerId: String) {
        // The BUSY reply echoes the caller's session, room id and room name so the caller can
        // match it.
        GlobalScope.launch {
            val busySignal = SignalMessage("BUSY", callType, "BUSY", message.sessionId,
                roomId = message.roomId,
                roomName = message.roomName)
            XmppConnectionService.xmppConnectionServiceRef?.sendSignalMessage(busySignal, userPeerId, message.sessionId)
        }
    }

    private fun releaseSpeakerMode() {
        velvilixAudioManager?.apply {
            stopRingBackTone()
            stopRingtoneAndVibration()
            selectAudioDevice(AudioOutputTypes.NONE)
        }
    }

    /**
     * Sends the action value and its origin as a local (in-process) broadcast.
     */
    private fun sendCallActionBroadcast(actionValue: Int, actionFrom: String) {
        val intent = Intent()
        intent.action = "scrambleim.com.callActionBroadcast"
        intent.putExtra("call_action_value", actionValue)
        intent.putExtra("call_action_from", actionFrom)
        LocalBroadcastManager.getInstance(VelvilixApp.instance).sendBroadcast(intent)
    }

    fun leaveCall(callType: Int, ignoreInterrupted: Boolean = false,
        ignoreSendingLeaveSignal: Boolean = false) {
        Logger.d(simpleTagName(), "Leave Call ${currentCallSession?.callState}")
        // Ending a call first unregisters the battery receiver, cancels the busy timer, clears
        // cached call data and stops every tone.
        XmppConnectionService.xmppConnectionServiceRef?.unRegisterBatterReceiver()
        stopUserBusyTimer()
        velvilixCallData.hashMapCallData.clear()
        isSwitchToVideoRequestReceived = false
        velvilixAudioManager?.apply {
            stopRingtoneAndVibration()
            stopMissedCallBusyRing()
            stopRingBackTone()
            close()
        }
        currentCallSession?.apply {
            isAudioOn = true
            isMicMuted = false
        }
        isSwitchToVideoRequestReceived = false
        val session = currentCallSession?.webrtcCallSession()
        // A declined call's entry holds the decline's status (70), written in the background by the decline; the
        // end status written here in the background too would race it and could replace it.
        if (!ignoreInterrupted && currentCallSession?.callState != CallSession.CallState.DECLINED) {
            IncomingSignalHandler.updateCallMessageEndTime(
                currentCallSession,
                false,
                (session?.peerConnectionList?.size ?: 0) > 0 && currentCallSession?.callState == CallSession.CallState.CONNECTING,
                isPeerNotConnected = (currentCallSession?.connectedUsers?.size ?: 0) == 0
            )
        }
        val callMessage = CallMessageDataBaseManager.getCallMessage(currentCallSession?.currentCallSessionId ?: "")
        // A one-to-one call (one peer, no group JIDs stored) sends BYE, unless this side is still
        // calling out in NEW_CALL or RINGING. In that case the call is ended as a cancel, unless
        // ignoreSendingLeaveSignal. Group calls send LEAVE_CALL to every member: the group JIDs
        // for Jitsi, the peer connections for WebRTC.
        currentCallSession?.let { callSession ->
            if ((session?.peerConnectionList?.size == 1) && callMessage?.groupCallJids.isNullOrEmpty()) {
                // one to one call end
                if ((callSession.currentCallSessionCallState != CallSession.CallState.NEW_CALL && callSession.currentCallSessionCallState != CallSession.CallState.RINGING) ||
                    callSession.callDirection != CallSession.Direction.OUTGOING
                ) {
                    callSession.sendBye(ignoreInterrupted)
                } else {
                    if (!ignoreSendingLeaveSignal) {
                        callSession.endCall(ignoreInterrupted)
                    }
                }
            } else {
                if (callSession.isJitsiCall) {
                    callSession.groupCallJids.forEach {
                        sendLeaveCallSignal(callType, it)
                    }
                } else {
                    session?.peerConnectionList?.keys?.forEach {
                        sendLeaveCallSignal(callType, it)
                    }
                }
            }
        }
        // Teardown order: mark timed out, cancel all unavailable countdowns, stop the foreground
        // service, then clear the session. The session object remains current until clearAllData.
        currentCallSession?.setCallTimedOut(ignoreInterrupted)
        stopTimer()
        IncomingSignalHandler.startCallForeGroundService(currentCallSession, action = "ACTION_STOP_FOREGROUND_SERVICE")
        currentCallSession?.clearCallSession()
    }

    /**
     * Runs when a call goes unanswered: stops tones, records the end (marked unconnected unless
     * CONNECTED), plays the cancel sound, hangs up the peer and tells the call screen. A Jitsi
     * call is then fully cleared.
     */
    private fun handleNoAnswer(userPeerId: String) {
        velvilixAudioManager?.apply {
            stopRingtoneAndVibration()
            stopRingBackTone()
        }

        IncomingSignalHandler.clearCachedData(currentCallSession)
        IncomingSignalHandler.updateCallMessageEndTime(
            currentCallSession,
            false,
            currentCallSession?.callState != CallSession.CallState.CONNECTED
        )
        isSwitchToVideoRequestReceived = false
        CallSoundPlayer.getPlayer(R.raw.cancel_end_reject, false)

        CallUtils.broadcastCallAction(262)
        IncomingSignalHandler.handleBye(userPeerId, currentCallSession)
        EventBus.getDefault().post(CallScreenUpdateEvent(8, userPeerId, currentCallSession?.currentCallSessionId ?: ""))
        EventBus.getDefault().post(RemoteUpdateEvent(userPeerId, currentCallSession?.currentCallSessionId ?: ""))

        if (currentCallSession?.isJitsiCall == true) instance.clearAllData()
    }

    internal fun handleNoAnswerCall(session: WebrtcCallSession?, userPeerId: String) {
        // With at most one peer (no session counts as zero), the whole call ends with status 30.
        // Otherwise only this peer leaves the group call.
        if ((session?.peerConnectionList?.size ?: 0) <= 1) {
            IncomingSignalHandler.updateCallMessageStatus(30)
            currentCallSession?.sendConferenceEndPush()
            // ignoreInterrupted is true, so leaveCall does not write its own end status over 30.
            leaveCall(currentCallSession?.callType ?: 1, true)
        } else {
            IncomingSignalHandler.handleLeaveCall(currentCallSession, userPeerId, true)
        }
    }

    fun switchOffAudio() {
        velvilixAudioManager?.earpieceOff()
    }

    /**
     * Checks if the current call is still connecting.
     */
    val isCurrentCallConnecting: Boolean
        get() = currentCallSession?.callState == CallSession.CallState.NO_CALL_STATE || currentCallSession?.callState == CallSession.CallState.CONNECTING

    /**
     * Joins the bare JIDs of peers into one comma-separated string, skipping blanks and the own
     * account; userPeerId stays in the string. Example: ["a@x/r", "me@x", "b@x"] for account me@x
     * gives "a@x, b@x".
     */
    fun prepareGroupCallPeersJids(peers: List<String>, userPeerId: String): String {
        var groupCallJids = ""
        if (!peers.isEmpty()) {
            val myJid = AccountUtils.getAccount().jid.asBareJid().toString()
            val otherPeers = ArrayList<String>()
            for (peer in peers) {
                if (peer.isNotEmpty()) {
                    val jid = JidUtils.toJid(peer.trim())
                    if (jid.asBareJid().toString() != myJid) {
                        if (jid.asBareJid().toString() != userPeerId) {
                            otherPeers.add(jid.asBareJid().toString())
                        }
                        groupCallJids = if (groupCallJids.isEmpty()) {
                            jid.asBareJid().toString()
                        } else {
                            "$groupCallJids, ${jid.asBareJid()}"
                        }
                    }
                }
            }
        }
        return groupCallJids
    }

    fun handleLeaveCall(userPeerId: String) {
        IncomingSignalHandler.handleLeaveCall(currentCallSession, userPeerId)
    }

    /** Asks [userId] to switch to the speaker; this side becomes the request's sender. */
    fun switchToSpeaker(userId: String) {
        speakerRequestSender = true
        sendAudioSpeakerSignal("SWITCH_AUDIO_SPEAKER_ON_REQUEST", userId)
    }

    /** Takes back this side's pending request to [userId] to switch to the speaker. */
    fun withDrawSpeakerSwitchRequest(userId: String) {
        speakerRequestSender = false
        sendAudioSpeakerSignal("SWITCH_AUDIO_SPEAKER_OFF_REQUEST", userId)
    }

    /** Tells [userId] that its request to switch to the speaker was accepted. */
    fun switchToSpeakerAccepted(userId: String) {
        isSwitchToAudioSpeakerRequestReceived = false
        sendAudioSpeakerSignal("SWITCH_AUDIO_SPEAKER_ACCEPTED_RESPONSE", userId)
    }

    /** Tells [userId] that its request to switch to the speaker was declined. */
    fun switchToSpeakerDeclined(userId: String) {
        isSwitchToAudioSpeakerRequestReceived = false
        sendAudioSpeakerSignal("SWITCH_AUDIO_SPEAKER_DECLINED_RESPONSE", userId)
    }

    /** Sends a speaker-switch signal of [type] to [userId] within the current call session. */
    private fun sendAudioSpeakerSignal(type: String, userId: String) {
        // Without a current session no signal is sent; the room id and name are copied so room
        // calls route the signal.
        val session = currentCallSession ?: return
        val signalMessage = session.getSignalMessage(type)
        signalMessage.roomId = session.roomId
        signalMessage.roomName = session.roomName
        XmppConnectionService.xmppConnectionServiceRef?.sendSignalMessage(signalMessage, userId, session.currentCallSessionId)
    }

    fun sendStopShareScreenSignal(userPeerId: String?) {
        currentCallSession?.sendStopShareScreenSignal(userPeerId)
    }

    fun sendShareScreenSignal(userPeerId: String?) {
        currentCallSession?.sendShareScreenSignal(userPeerId)
    }

    /**
     * Send screen share receive acknowledgement to the sender client to open screen share view
     * @param userId
     */
    fun sendScreenShareReceivedAcknowledgment(userId: String?) {
        currentCallSession?.sendScreenShareReceivedAcknowledgment(userId)
    }

    /**
     * Each route method asks the audio manager, when one exists, to switch output.
     */
    fun enableBluetooth() {
        velvilixAudioManager?.selectBluetoothAudioDevice(AudioOutputTypes.BLUETOOTH)
    }

    fun enableHeadset() {
        velvilixAudioManager?.selectAudioDevice(AudioOutputTypes.HEADSET)
    }

    fun enableEarpiece() {
        velvilixAudioManager?.selectAudioDevice(AudioOutputTypes.EARPIECE)
    }

    fun enableSpeaker(enable: Boolean) {
        if (enable) {
            velvilixAudioManager?.selectAudioDevice(AudioOutputTypes.SPEAKER)
        } else {
            velvilixAudioManager?.selectAudioDevice(AudioOutputTypes.NONE)
        }
    }

    fun isMergedSignalEnabled(): Boolean {
        return preferenceManager.isMergedSignalEnabled()
    }

    /** The app's self-managed calling account with the telecom service (VOIPConnectionService). */
    private val phoneAccountHandle: PhoneAccountHandle by lazy {
        PhoneAccountHandle(ComponentName(VelvilixApp.instance, VOIPConnectionService::class.java), VelvilixApp.instance.packageName)
    }

    /**
     * Whether the telecom service may carry a call now: its calling account is registered and
     * enabled, and the service takes a new incoming ([incoming]) or outgoing call.
     */
    fun isTelecomCallPermitted(incoming: Boolean): Boolean {
        // False without a telecom service or below Android O, where these permission queries are
        // not available.
        val telecomManager = VelvilixApp.instance.telecomManager ?: return false
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return false
        return try {
            // The account must be registered and enabled, and the service must accept another call
            // in the given direction; a SecurityException counts as not permitted.
            telecomManager.getPhoneAccount(phoneAccountHandle)?.isEnabled == true &&
                if (incoming) telecomManager.isIncomingCallPermitted(phoneAccountHandle)
                else telecomManager.isOutgoingCallPermitted(phoneAccountHandle)
        } catch (e: SecurityException) {
            false
        }
    }

    /** Reports the ringing call to the telecom service, which then asks VOIPConnectionService for its connection. */
    fun startIncomingCall() {
        val telecomManager = VelvilixApp.instance.telecomManager ?: return
        // The session id goes along so the connection service can match the telecom call to the
        // current session.
        val extras = Bundle().apply { putString("sessionId", currentCallSession?.currentCallSessionId) }
        try {
            telecomManager.addNewIncomingCall(phoneAccountHandle, extras)
        } catch (e: SecurityException) {
            Logger.error(simpleTagName(), "startIncomingCall: ${e.message}")
        }
    }

    /** Places the outgoing call through the telecom service when it is allowed and may carry it. */
    fun startOutgoingCall() {
        // Returns quietly when the feature is off or the telecom service refuses; no error is
        // reported.
        if (!allowConnectionServiceToEstablishCall() || !isTelecomCallPermitted(false)) return
        val telecomManager = VelvilixApp.instance.telecomManager ?: return
        val extras = Bundle().apply { putParcelable(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, phoneAccountHandle) }
        try {
            // A SIP URI built from the package name, with the app's account in the extras, routes
            // the call to this app's connection service.
            telecomManager.placeCall(Uri.fromParts(PhoneAccount.SCHEME_SIP, VelvilixApp.instance.packageName, null), extras)
        } catch (e: SecurityException) {
            Logger.error(simpleTagName(), "startOutgoingCall: ${e.message}")
        }
    }

    /**
     * Whether calls go through the telecom connection service; the server turns it on per app
     * (isAndroidConnectionServiceEnabled, stored as "isConnectionServiceFeatureEnable").
     */
    fun allowConnectionServiceToEstablishCall(): Boolean {
        return preferenceManager.getBoolean("isConnectionServiceFeatureEnable", false)
    }

    fun clearAllData() {
        // Full reset at call end: cached data, session id, all five timers, tones, the audio
        // manager and sound player are cleared, the session is dropped and the app leaves the
        // in-call state.
        velvilixCallData.clearCallDataCache()
        currentCallSession?.currentCallSessionId = ""
        stopCancelTimer()
        stopUserBusyTimer()
        stopTimer()
        stopMaxTimer()
        stopConnectingTimer()
        currentCallSession = null
        velvilixAudioManager?.stopRingtoneAndVibration()
        velvilixAudioManager?.stopRingBackTone()
        velvilixAudioManager = null
        CallSoundPlayer.player = null
        XmppConnectionService.xmppConnectionServiceRef?.clearXMPPConnectedListener()
        IncomingSignalHandler.clearCachedData(currentCallSession)
        EventBus.getDefault().post(ConferenceStateChangedEvent())
        VelvilixApp.instance.setInCall(false)
    }

    fun startTimerToShowUnavailableMessage(peerId: String, timeOut: Long = UNAVAILABLE_MESSAGE_TIMEOUT) {
        // CountDownTimer needs a Looper, so it is created on the main thread; this lets any thread
        // start it. A running countdown for the same peer is cancelled and replaced.
        CoroutineScope(Dispatchers.Main).launch {
            showUnavailableTimer[peerId]?.cancel()
            showUnavailableTimer.remove(peerId)
            showUnavailableTimer[peerId] = object : CountDownTimer(timeOut, 1000) {
                // Ticks do nothing; the timer only marks the peer as pending until onFinish
                // removes the entry after timeOut ms.
                override fun onTick(millisUntilFinished: Long) {}
                override fun onFinish() {
                    showUnavailableTimer.remove(peerId)
                }
            }
            showUnavailableTimer[peerId]?.start()
        }
    }

    fun stopTimer(peerId: String) {
        showUnavailableTimer[peerId]?.also { timer ->
            timer.cancel()
            showUnavailableTimer.remove(peerId)
        }
    }

    fun startMaxTimer(callSession: CallSession?, peerId: String) {
        // One Timer is reused. Each call schedules another 60 s task; the first task to fire
        // cancels the timer with any later tasks.
        if (maxCallEstablishmentTimer == null) {
            maxCallEstablishmentTimer = Timer()
        }

        maxCallEstablishmentTimer?.schedule(object : TimerTask() {
            override fun run() {
                onMaxCallEstablishmentTimedout(callSession, peerId)
                stopMaxTimer()
            }
        }, MAX_CALL_ESTABLISHMENT_TIMEOUT)
    }

    private fun registerForJitsiBroadcastMessages() {
        val intentFilter = IntentFilter().apply {
            // Subscribes to every broadcast type the Jitsi SDK defines.
            for (type in BroadcastEvent.Type.values()) {
                addAction(type.getAction())
            }
        }
        LocalBroadcastManager.getInstance(VelvilixApp.instance.applicationContext).registerReceiver(jitsiBroadcastReceiver, intentFilter)
    }

    fun isCurrentCallJitsi(): Boolean {
        return currentCallSession != null && currentCallSession?.isJitsiCall == true
    }

    fun startUserBusyTimer(peerId: String, peers: List<String>) {
        // A running busy timer is replaced, so only the latest peer's wait counts.
        if (busyCallTimer != null) {
            busyCallTimer?.cancel()
        }
        busyCallTimer = null
        busyCallTimer = Timer()
        // The session is captured now, so the task after 7 s acts on the session that was current
        // when it started.
        val session: WebrtcCallSession? = currentCallSession?.webrtcCallSession()
        busyCallTimer?.schedule(object : TimerTask() {
            override fun run() {
                handleNoAnswerCall(session, peerId)
            }
        }, USER_BUSY_TIMEOUT)
    }

    fun startCallConnectingTimer() {
        if (callConnectingTimer == null) {
            callConnectingTimer = Timer()
        }
        // 45000 ms with extended timeouts, otherwise 30000.
        val delay = if (preferenceManager.isExtendedCallTimeoutEnabled()) 45000L else CALL_CONNECTING_TIMEOUT
        callConnectingTimer?.schedule(object : TimerTask() {
            override fun run() {
                CallUtils.updateCallLogRequest("TIME OUT")
                // When it fires, a call still CONNECTING is resolved by direction. Incoming gets
                // status 40 and no-answer handling. Outgoing gets status 30, a conference-end push
                // for WebRTC and leaveCall. Any other state only logs the timeout.
                currentCallSession?.let { session ->
                    if (session.currentCallSessionCallState == CallSession.CallState.CONNECTING &&
                        session.callDirection == CallSession.Direction.INCOMING) {
                        IncomingSignalHandler.updateCallMessageStatus(40, true)
                        handleNoAnswer(session.peerId)
                    } else if (session.currentCallSessionCallState == CallSession.CallState.CONNECTING &&
                        session.callDirection == CallSession.Direction.OUTGOING) {
                        IncomingSignalHandler.updateCallMessageStatus(30)
                        if (!session.isJitsiCall) {
                            session.sendConferenceEndPush()
                        }
                        leaveCall(currentCallSession?.callType ?: 1, true)
                    }
                }
                stopConnectingTimer()
            }
        }, delay)
    }

    /**
     * The call bitrates the server sent (stored by the app settings as "call_bitrate_settings");
     * the defaults when none are stored.
     */
    fun getBitRateSettings(): app.remote.config.CallBitrateSettings =
        gson.fromJson(preferenceManager.getString("call_bitrate_settings", true), app.remote.config.CallBitrateSettings::class.java)
            ?: app.remote.config.CallBitrateSettings()

    fun startDelayedServicesAndConnections() {
        executor.execute {
            // Delayed app services start on the executor, off the thread that reported the
            // connection.
            VelvilixApp.instance.startDelayedServices(preferenceManager.getDelayedServicesConfig(), true)
        }
    }

    fun joinConferenceContinue() {
        if (currentCallSession?.isJitsiCall == true) {
            (currentCallSession as JitsiCallSession?)?.joinConferenceContinue()
        }
    }

    fun stopMaxTimer() {
        if (maxCallEstablishmentTimer != null) {
            maxCallEstablishmentTimer!!.cancel()
            maxCallEstablishmentTimer = null
        }
    }

    /**
     * Read inside the coroutine, so the signal carries the session id current at send time.
     */
    private fun sendLeaveCallSignal(callType: Int, peerId: String) {
        GlobalScope.launch {
            val sessionId = currentCallSession?.currentCallSessionId ?: ""
            val leaveSignal = SignalMessage("LEAVE_CALL", callType, "LEAVE_CALL", sessionId)
            XmppConnectionService.xmppConnectionServiceRef?.sendSignalMessage(leaveSignal, peerId, sessionId)
        }
    }

    @Synchronized
    fun addConferenceAuthServiceListener(listener: ConferenceAuthListener) {
        conferenceAuthServiceListeners.add(listener)
    }

    @Synchronized
    fun removeConferenceAuthServiceListener(listener: ConferenceAuthListener) {
        conferenceAuthServiceListeners.remove(listener)
    }

    @Synchronized
    fun changeMyConferenceStatus(callSession: CallSession?, memberStatus: ConferenceMemberStatus) {
        // Non-Jitsi and null sessions are ignored. With a known member id the session sends the
        // status itself.
        if (callSession != null && callSession.isJitsiCall) {
            var processed = false
            if (callSession.memberId != null) {
                (callSession as JitsiCallSession).changeMyConferenceStatus(memberStatus)
                processed = true
            }
            // Without a member id on an incoming call, the status is queued as the single pending
            // entry. Conference info is fetched only for the first queued status. Example:
            // NOTIFIED then ACCEPTED before the reply gives one fetch, and ACCEPTED is sent once
            // onGetConferenceInfo succeeds. Outgoing calls without a member id send nothing.
            if (!processed && callSession.callDirection == CallSession.Direction.INCOMING) {
                val callApiAlreadyDone = !lastConfCallStatusToSend.isEmpty()
                lastConfCallStatusToSend.clear()
                lastConfCallStatusToSend.add(memberStatus)
                val roomId = callSession.roomId
                if (roomId != null && !callApiAlreadyDone) {
                    CallUtils.fetchConferenceInfo(roomId)
                }
            }
        }
    }

    fun applyJitsiCallMemberStatus(session: CallSession?, member: AddConferenceMemberResponse?, memberStatus: ConferenceMemberStatus) {
        if (session != null && session.isJitsiCall) {
            // A known member gets the new status; every status except JOINED is also applied to
            // the session's member handling.
            member?.let {
                session.members[it.addressValue]?.memberStatus = memberStatus
                if (memberStatus != ConferenceMemberStatus.JOINED) {
                    session.applyMembersStatus(hashMapOf(it.addressValue to memberStatus), true)
                }
            } ?: run {
                // An unknown member that was invited or notified triggers a new conference-info
                // fetch; the room id is asserted non-null.
                if (memberStatus == ConferenceMemberStatus.INVITED || memberStatus == ConferenceMemberStatus.NOTIFIED) {
                    CallUtils.fetchConferenceInfo(session.roomId!!)
                }
            }
        }
    }

    fun applyJitsiCallMembersStatus(roomId: String, memberId: String, userId: String? = null, memberStatus: String) {
        var status: ConferenceMemberStatus? = null
        // Names match case-insensitively: "kicked" gives KICKED. An unknown name is ignored.
        for (value in ConferenceMemberStatus.values()) {
            if (value.name.equals(memberStatus, ignoreCase = true)) {
                status = value
                break
            }
        }
        if (status != null) {
            applyJitsiCallMembersStatus(roomId, memberId, userId, status)
        }
    }

    private fun applyJitsiCallMembersStatus(roomId: String, memberId: String, userId: String? = null, memberStatus: ConferenceMemberStatus) {
        val session = currentCallSession
        // Only applies to the current Jitsi session for the same room.
        if (session != null && session.isJitsiCall && session.roomId == roomId) {
            val member = session.members.getMember(memberId)
            val myJid: Any = AccountUtils.getAccount().jid ?: ""
            // Being kicked yourself before the call connected ends the call locally instead of
            // updating a member.
            if (userId == StringUtils.removeDomain(myJid.toString())
                && memberStatus == ConferenceMemberStatus.KICKED && session.callState != CallSession.CallState.CONNECTED) {
                handleJitsiCallEndOrCancel(userId!!, roomId)
            } else {
                applyJitsiCallMemberStatus(session, member, memberStatus)
            }
        }
    }

    fun callDisconnectApiCall(callType: String, receiver: String, roomId: String? = null) {
        val sessionId = currentCallSession?.currentCallSessionId ?: ""
        // Asks the server to end the call for the receiver, with the current session id (empty if
        // none).
        CallUtils.sendEndCallApi(EndCallRequest(receiver, sessionId, callType, "END", roomId))
    }

    fun callDisconnectApiJitsiCall(callType: String) {
        val members = ArrayList<Map<String, String>>()
        // Every member except this user's own member id goes into the request as its member id and
        // domain-less JID.
        currentCallSession?.members?.values
            ?.filter { it.memberId != currentCallSession?.memberId }
            ?.forEach { member ->
                members.add(hashMapOf("mid" to member.memberId, "jid" to StringUtils.removeDomain(member.addressValue)))
            }
        // The time field is milliseconds since boot, as a string.
        val request = EndJitsiCallRequest(
            currentCallSession?.currentCallSessionId ?: "",
            callType,
            SystemClock.elapsedRealtime().toString(),
            "END",
            members.toTypedArray(),
            currentCallSession?.roomId
        )
        // The request is sent by ApiCallService, outside this object.
        val intent = Intent(VelvilixApp.instance, ApiCallService::class.java)
        intent.putExtra("requestType", "END_CALL_API")
        intent.putExtra("request", request)
        intent.putExtra("requestJitsi", true)
        VelvilixApp.instance.startService(intent)
    }

    /**
     * Updates the conversation UI for a one to one call.
     * @param userPeerId
     * @param updateTime
     */
    private fun checkAndUpdateConversationUI(userPeerId: String, duration: Int, updateTime: Long = System.currentTimeMillis()) {
        val peerConnectionList = currentCallSession?.webrtcCallSession()?.peerConnectionList
        // Only a one-to-one call (at most one peer, stored message without group JIDs) updates the
        // conversation, with status 70 and the given time.
        if (peerConnectionList != null && peerConnectionList.size <= 1) {
            val callMessage = CallMessageDataBaseManager.getCallMessage(currentCallSession?.currentCallSessionId ?: "")
            if (callMessage != null && callMessage.groupCallJids.isNullOrEmpty()) {
                XmppConnectionService.xmppConnectionServiceRef
                    ?.updateConversationUI(userPeerId, currentCallSession?.currentCallSessionId ?: "", updateTime, -1L, duration, 70)
            }
        }
    }

    /**
     * Reject Group or single call join requests
     */
    private fun declineCall(jid: String) {
        velvilixCallData.hashMapCallData.clear()
        isSwitchToVideoRequestReceived = false

        velvilixAudioManager?.apply {
            stopRingtoneAndVibration()
            close()
        }
        // Writes status 70 and sends the decline before the local call state is reset.
        IncomingSignalHandler.updateCallMessageStatus(70, true)
        currentCallSession?.sendDecline()

        currentCallSession?.isAudioOn = true
        currentCallSession?.isMicMuted = false
        isSwitchToVideoRequestReceived = false
        IncomingSignalHandler.startCallForeGroundService(
            currentCallSession,
            action = "ACTION_STOP_FOREGROUND_SERVICE",
            peerId = jid
        )
        stopMaxTimer()
        IncomingSignalHandler.clearCachedData(currentCallSession)
        // A Jitsi call is then released entirely.
        if (currentCallSession?.isJitsiCall == true) {
            instance.releaseJitsiCallData()
        }
    }

    @Synchronized
    fun declineCallAndShowOngoingNotificationIfJitsi(jid: String) {
        // Without a current session nothing happens. A Jitsi decline first shows a status-140
        // notification and reports REJECTED to the conference, then declines like a WebRTC call.
        currentCallSession?.let { callSession ->
            if (!callSession.isJitsiCall) {
                declineCall(jid)
            } else {
                MissedCallNotifier.showMissedCallNotification(jid, callSession.callType, callSession.roomName, true, callSession.isJitsiCall, 140)
                changeMyConferenceStatus(ConferenceMemberStatus.REJECTED)
                declineCall(jid)
            }
        }
    }

    fun handleCallDecline(userPeerId: String, isFromNotDelivered: Boolean) {
        stopTimer(userPeerId)
        val session = currentCallSession?.webrtcCallSession()
        if (session != null) {
            // The declined peer's connection is closed and removed; if another peer is still
            // connected, ringback stops.
            session.peerById(userPeerId)?.let { peer ->
                peer.getPc().stopRtcEventLog()
                peer.getPc().close()
                session.peerConnectionList.remove(userPeerId)
                if (currentCallSession?.checkIfAnyPeerConnected() == true) {
                    velvilixAudioManager?.stopRingBackTone()
                }
            }
        }
        currentCallSession?.connectedUsers?.remove(userPeerId)
        session?.mediaStreamList?.remove(userPeerId)
        if (joinSignalList.isNotEmpty()) {
            val iterator = joinSignalList.iterator()
            if (iterator.hasNext() && userPeerId == iterator.next().peerId) {
                iterator.remove()
            }
        }
        // When no peer connections are left, flags reset, the cancel tone plays and handleDecline
        // finishes the call.
        if (session?.peerConnectionList?.isEmpty() == true) {
            adminCaller = false
            currentCallSession?.isAudioOn = true
            currentCallSession?.isMicMuted = false
            isSwitchToVideoRequestReceived = false
            velvilixAudioManager?.apply {
                stopRingtoneAndVibration()
                stopRingBackTone()
                playCallCancelTone()
            }
            handleDecline(userPeerId)
            // For a call reported as not delivered, the conversation is updated with time 0.
            if (isFromNotDelivered) {
                checkAndUpdateConversationUI(userPeerId, -1, 0L)
            }
            CallUtils.broadcastCallAction(258)
        }
        EventBus.getDefault().post(CallScreenUpdateEvent(8, userPeerId, currentCallSession?.currentCallSessionId ?: ""))
        EventBus.getDefault().post(RemoteUpdateEvent(userPeerId, currentCallSession?.currentCallSessionId ?: ""))
    }

    fun stopCancelTimer() {
        if (cancelTimer != null) {
            cancelTimer!!.cancel()
            cancelTimer = null
        }
    }

    /**
     * Stop User Busy Tone Timer task.
     */
    fun stopUserBusyTimer() {
        if (busyCallTimer != null) {
            busyCallTimer!!.cancel()
            busyCallTimer = null
        }
    }

    /**
     * Stop Call connect timer.
     */
    fun stopConnectingTimer() {
        if (callConnectingTimer != null) {
            callConnectingTimer!!.cancel()
            callConnectingTimer = null
        }
    }

    private fun stopTimer() {
        // Every per-peer countdown is cancelled before the map is emptied.
        if (!showUnavailableTimer.isEmpty()) {
            for (key in showUnavailableTimer.keys.toList()) {
                showUnavailableTimer[key]?.cancel()
            }
        }
        showUnavailableTimer.clear()
    }

    /**
     * Method to create CallSession for Jitsi Conference call
     *
     * @param userPeerId bareJid of the remote party
     * @param callType audio or video
     * @param signalMessage message from the remote party
     */
    /**
     * Opens the session of an incoming call announced by push ([signalMessage] is its start
     * signal) and makes it the current one, as [handleSignal] does for a signal: a room call gets a
     * Jitsi session, any other a WebRTC one. [displayName] (the caller's number or the room's
     * name) is shown until the contact's name is known.
     */
    fun createCallSession(
        signalMessage: SignalMessage,
        isJitsiCall: Boolean,
        peerId: String,
        callType: Int,
        displayName: String
    ): CallSession? {
        // A room call gets a Jitsi session, any other an incoming WebRTC session; either becomes
        // current and the signal callback points at it.
        val session = if (isJitsiCall) {
            createJitsiCallSession(peerId, callType, signalMessage)
        } else {
            WebrtcCallSession(peerId, callType, executor, SendSignalCallbackImpl,
                mCallStateCallBack, preferenceManager.getBoolean("enable_other_party_time", false), isMergedSignalEnabled())
                .apply { callDirection = CallSession.Direction.INCOMING }
        }
        session.currentCallSessionId = signalMessage.sessionId
        session.displayName = displayName
        currentCallSession = session
        SendSignalCallbackImpl.updateCallSession(session)
        return session
    }

    private fun createJitsiCallSession(userPeerId: String, callType: Int, signalMessage: SignalMessage): CallSession {
        val session: CallSession =
            JitsiCallSession(
                VelvilixApp.instance,
                userPeerId,
                callType,
                executor,
                SendSignalCallbackImpl,
                mCallStateCallBack
            )
        // Jitsi sessions are always created as incoming here. Members, room id and room name come
        // from the start signal.
        session.callDirection = CallSession.Direction.INCOMING
        session.groupCallJids.addAll(signalMessage.peers)
        session.roomId = signalMessage.roomId
        session.roomName = signalMessage.roomName
        return session
    }

    @Synchronized
    private fun onAddConferenceMemberResponse(success: Boolean, memberResponse: AddConferenceMemberResponse?) {
        // Failed adds and responses without a member are ignored; otherwise a group call to the
        // new member starts on the executor.
        if (success) {
            executor.execute {
                if (memberResponse != null) {
                    val members = ArrayList<Map<*, *>>()
                    members.add(hashMapOf("mid" to memberResponse.memberId, "jid" to StringUtils.removeDomain(memberResponse.addressValue)))
                    CallUtils.startGroupCall(members, listOf(memberResponse.addressValue))
                }
            }
        }
    }

    @Synchronized
    private fun onGetConferenceInfoRequestResponse(success: Boolean) {
        // After conference info arrives, the queued status is taken and sent on the executor. On
        // failure an incoming call drops it, so the next status fetches again.
        currentCallSession?.let { session ->
            if (success) {
                executor.execute {
                    if (lastConfCallStatusToSend.isNotEmpty()) {
                        val status = lastConfCallStatusToSend.first()
                        lastConfCallStatusToSend.clear()
                        changeMyConferenceStatus(status)
                    }
                }
            } else if (session.callDirection == CallSession.Direction.INCOMING) {
                lastConfCallStatusToSend.clear()
            }
        }
    }

    @Synchronized
    private fun onListActiveConferencesSuccess(listActiveConferencesResponse: ListActiveConferencesResponse) {
        synchronized(activeConferences) {
            activeConferences.clear()

            // The whole map is replaced; the conferences list is asserted non-null.
            for (info in listActiveConferencesResponse.conferences!!) {
                activeConferences[info.conferenceId] = info
            }
        }
    }

    private fun onJitsiConferenceAuthRequestFailed() {
        velvilixAudioManager?.apply {
            stopRingtoneAndVibration()
            stopRingBackTone()
            close()
        }
        isSwitchToVideoRequestReceived = false
        // Peer and session id are captured first: releaseJitsiCallData below drops the current
        // session before the delayed task runs 1 s later.
        currentCallSession?.let { callSession ->
            val peerId = callSession.peerId
            val callId = callSession.currentCallSessionId
            // Only an incoming Jitsi call gets the delayed status 140, missed-call notification
            // and REJECTED report; any session is then hung up and reset.
            if (callSession.isJitsiCall && callSession.callDirection == CallSession.Direction.INCOMING) {
                MissedCallNotifier.cancelCallNotification()
                Handler(Looper.getMainLooper()).postDelayed({
                    IncomingSignalHandler.updateCallMessageStatus(callId, 140, false, true)
                    MissedCallNotifier.showMissedCallNotification(peerId, callSession.callType, callSession.roomName, true, true, 140)
                    EventBus.getDefault().post(VelvilixCallState(140))
                }, 1000)

                changeMyConferenceStatus(ConferenceMemberStatus.REJECTED)
            }

            callSession.handleBye(peerId)
            callSession.isAudioOn = true
            callSession.isMicMuted = false
            isSwitchToVideoRequestReceived = false
            EventBus.getDefault().post(CallScreenUpdateEvent(8, peerId, callSession.currentCallSessionId ?: ""))
            EventBus.getDefault().post(RemoteUpdateEvent(peerId, callSession.currentCallSessionId ?: ""))
        }
        releaseJitsiCallData()
    }

    private fun sendUsersJoining(callSessionId: String, callType: Int, connectedUser: String, pJid: String, users: List<String> = emptyList()) {
        GlobalScope.launch {
            // The joining peer's JID travels as the signal body, with the full member list.
            val joiningSignal = SignalMessage("USERS_JOINING", callType, pJid, callSessionId, users)
            XmppConnectionService.xmppConnectionServiceRef?.sendSignalMessage(joiningSignal, connectedUser, callSessionId)
        }
    }

    /**
     * Returns the peer jid with a resource, taken from the phone contact or the last known contact resource.
     */
    private fun makeJidWithResource(peerId: String): String {
        // Example: "bob@x" without a resource and a phone number "123" gives "bob@x/123". Without
        // a number, the contact's last resource is used, else the bare JID. A JID that already has
        // a resource is returned as is.
        var jid = JidUtils.toJid(peerId)
        jid?.let { peerJid ->
            if (peerJid.resource.isNullOrEmpty()) {
                val phoneNumber = PhoneContactsDataBaseManager.getPhoneNumberForJidJava(peerJid.asBareJid().toString())
                val phoneJid = if (phoneNumber != null) peerJid.withResource(phoneNumber) else null
                jid = if (phoneJid != null) {
                    phoneJid
                } else {
                    val contact = XmppConnectionService.xmppConnectionServiceRef?.getContactByJid(peerJid)
                    val contactJid = if (contact != null && contact.lastResource != null) {
                        contact.jid.withResource(contact.lastResource ?: "")
                    } else {
                        null
                    }
                    contactJid ?: peerJid
                }
            }
        }
        return jid.toString()
    }

    @Synchronized
    private fun onMaxCallEstablishmentTimedout(callSession: CallSession?, peerId: String) {
        val sessionId = callSession?.currentCallSessionId

        // Jitsi calls are recorded with 140, others with 40; the same value picks the notification
        // flags.
        val callStatus = if (callSession?.isJitsiCall == true) 140 else 40

        IncomingSignalHandler.updateCallMessageStatus(callStatus, true)
        MissedCallNotifier.showMissedCallNotification(peerId, callSession?.callType ?: 1, callSession?.roomName, callStatus == 140,
            callSession?.isJitsiCall ?: false, callStatus)
        // A Jitsi call also reports REJECTED before the no-answer handling ends it.
        if (callSession?.isJitsiCall == true) changeMyConferenceStatus(ConferenceMemberStatus.REJECTED)
        CallUtils.updateCallLogRequest("NO_ANSWER")
        handleNoAnswer(peerId)
    }

    fun sendInviteMembersToConference(members: ArrayList<ConferenceMemberInfo>) {
        // The session is read on the executor, so it is the one current when the task runs. Each
        // member gets its own request, with a domain-less user id and the member role.
        executor.execute {
            val session = currentCallSession
            if (session != null && session.isJitsiCall) {
                for (member in members) {
                    val invitee = ConferenceMemberInfo(
                        null,
                        MemberIdType.USER_ID,
                        StringUtils.removeDomain(member.addressValue),
                        member.name,
                        member.avatarLink,
                        MemberRole.MEMBER
                    )
                    val request = session.roomId?.let { AddConferenceMemberRequest(it, invitee) }
                    if (request != null) {
                        val intent = Intent(VelvilixApp.instance, ConferenceAuthService::class.java)
                        intent.putExtra("API_REQUEST_TYPE", "ADD_CONFERENCE_MEMBER_API")
                        intent.putExtra("API_REQUEST", request)
                        VelvilixApp.instance.startService(intent)
                    }
                }
            }
        }
    }

    fun sendRemoveMembersToConference(memberId: String) {
        // Revokes one member by id from the current Jitsi room; nothing is sent without a Jitsi
        // session or room id.
        executor.execute {
            val session = currentCallSession
            if (session != null && session.isJitsiCall) {
                val request = session.roomId?.let { RevokeConferenceMemberRequest(it, memberId) }
                if (request != null) {
                    val intent = Intent(VelvilixApp.instance, ConferenceAuthService::class.java)
                    intent.putExtra("API_REQUEST_TYPE", "REVOKE_CONFERENCE_MEMBER_API")
                    intent.putExtra("API_REQUEST", request)
                    VelvilixApp.instance.startService(intent)
                }
            }
        }
    }

    fun updateCallMessageOnClosed(status: Int) {
        // The session id and Jitsi flag are read when the IO task runs, not when this is called.
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                CallMessageDataBaseManager.updateCallMessageBySessionId(
                    currentCallSession?.currentCallSessionId, status, -1L, -1, currentCallSession?.isJitsiCall == true
                )
            }
        }
    }

    fun updateCallNotification(dismissCallActivity: Boolean) {
        IncomingSignalHandler.updateCallNotification(currentCallSession, dismissCallActivity)
    }
}
