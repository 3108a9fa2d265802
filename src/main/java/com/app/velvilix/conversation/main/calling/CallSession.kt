/*
 * Defines the shared base for one call, holding its state: peer, call type and kind, direction,
 * mute and camera flags, Jitsi room data and conference member maps. Every outgoing signal is
 * built the same way: getSignalMessage stamps the type, call type and currentCallSessionId, room
 * fields are copied on, and the message goes to mSignalCallback. Incoming events arrive through
 * the handle* methods, which map to a CallState code and pass it to setAndNotifyCallState for
 * subclasses to apply. A single java.util.Timer enforces the switch-to-video timeout in both
 * directions, and an init block picks the first audio output on the main thread.
 */
package com.app.velvilix.conversation.main.calling

import android.content.Intent
import android.os.Handler
import android.os.Looper
import app.log.Logger2
import app.velvilix.voicenote.VoiceNoteState
import app.conference.ConfCallMember
import app.conference.ConferenceMemberRole
import app.conference.ConferenceMemberStatus
import app.util4.empty
import app.util4.simpleTagName
import com.app.velvilix.VelvilixApp
import com.app.velvilix.conversation.main.calling.classes.AudioOutputTypes
import com.app.velvilix.conversation.main.calling.constants.SignalingEvent
import com.app.velvilix.conversation.main.calling.event.PauseAudioPlayerEvent
import com.app.velvilix.conversation.main.calling.interfaces.CallStateListener
import com.app.velvilix.conversation.main.calling.interfaces.CameraSwitchListener
import com.app.velvilix.conversation.main.calling.interfaces.SignalCallback
import com.app.velvilix.conversation.main.calling.signal.AnswerSignal
import com.app.velvilix.conversation.main.calling.signal.IceSignal
import com.app.velvilix.conversation.main.calling.signal.OfferSignal
import com.app.velvilix.conversation.main.calling.signal.SignalMessage
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.utils.AccountUtils
import com.app.velvilix.conversation.main.utils.StringUtils
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.Instrumented
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.Executor
import org.greenrobot.eventbus.EventBus

/**
 * The constructor's callStateListener is not stored as a field; the second init block adds it as
 * the first entry of mCallStateListeners. When mSignalCallback is null, every send method here
 * builds its message and then drops it silently.
 */
@Instrumented
abstract class CallSession(
    var peerId: String,
    var callType: Int,
    var callKind: Int,
    var executor: Executor,
    val mSignalCallback: SignalCallback?,
    callStateListener: CallStateListener,
) {

    var answerCall: Boolean = false

    /**
     * Holds a Direction constant; it starts as OUTGOING until something else sets it.
     */
    var callDirection: Int = Direction.OUTGOING
    var offerOnStart: Boolean = false
    var isCallOnHold: Boolean = false

    var isAudioOn: Boolean = true
    var isMicMuted: Boolean = false
    var isCameraMuted: Boolean = false
    var isBackCamera: Boolean = false
    var isCameraOn: Boolean = false
    var isCameraOffFromOnStop: Boolean = false
    var isSwitchToAudioSpeakerRequestDeclined: Boolean = false

    var callTimerTime: Long = 0
    var displayName: String = String.empty()
    /**
     * Every message built here carries this id, and every callback call receives it as well. The
     * explicit getter below returns the same field.
     */
    @JvmField
    var currentCallSessionId: String = ""

    fun getCurrentCallSessionId(): String = currentCallSessionId
    var lastCallStateText: String = ""
    var remoteUserAppVersion: String = "3.1.2"
    var answerSdpSent: Boolean = false

    var switchToVideoCallIsGoingOn: Boolean = false
    var switchToAudioSpeakerIsGoingOn: Boolean = false

    /**
     * Stays -1 until the main-thread post in the first init block stores an AudioOutputTypes
     * ordinal. It also stays -1 if no call service existed at construction, so indexing
     * AudioOutputTypes.values() with it before then would throw.
     */
    @JvmField
    var audioOption: Int = -1
    var connectedUsers: HashSet<String> = HashSet()
    @JvmField
    var isBatteryLowNotified: Boolean = false

    // Jitsi specific functionality
    var token: String? = null
    var isJitsiJoin: Boolean = false

    var isJitsiConference: Boolean = false
    var isJitsiPiP: Boolean = false
    var memberId: String? = null
    var serverUrl: String? = null
    var roomName: String? = null
    var roomId: String? = null


    /**
     * One timer serves both the incoming and outgoing switch-to-video timeouts, and null means
     * none is pending. A cancelled java.util.Timer cannot accept new tasks, so
     * stopSwitchToVideoCallTimer nulls the field and each scheduling path creates a fresh Timer
     * when it finds null.
     */
    private var switchCancelTimer: Timer? = null
    var callSignalChannel: SignalingEvent.SignalChannel = SignalingEvent.SignalChannel.XMPP

    // Conference specific functionality
    val groupCallJids = HashSet<String>()
    /**
     * amIModerator scans the values of this map and matches on addressValue, so it does not depend
     * on how the keys are chosen.
     */
    val members = HashMap<String, ConfCallMember>()
    val confActiveParticipants = LinkedHashMap<String, String>()
    val confRequestedInfoParticipants = LinkedHashSet<String>()

    /**
     * The base class reports no state; subclasses that track per-peer state override this.
     */
    open val currentCallSessionCallState: Int get() = CallState.NO_CALL_STATE

    // Callback interfaces
    val mCallStateListeners: CopyOnWriteArraySet<CallStateListener> = CopyOnWriteArraySet()

    var currentCameraCallID = ""
    var frontCameraID = ""
    var backCameraID = ""

    val gson: Gson

    /**
     * Measured in milliseconds (15 000) and used for both switch-to-video timeouts.
     */
    open var switchToVideoCallTimeout: Long = 15L * 1000

    /**
     * Runs only if the connection service and its call service exist when the session is built.
     * The work is posted to the main looper, so audio setup happens on the main thread whatever
     * thread constructs the session. Order of choice: Bluetooth, then wired headset, then speaker
     * for video calls, then earpiece. For example, a video call with no Bluetooth and no headset
     * gets SPEAKER.
     */
    init {
        XmppConnectionService.xmppConnectionServiceRef?.callService?.let { callService ->
            Handler(Looper.getMainLooper()).post {
                callService.initAudioManager()
                // Initial output: bluetooth, then wired headset, then speaker for video calls or earpiece
                audioOption = if (callService.velvilixAudioManager?.checkForBluetooth() == true) {
                    AudioOutputTypes.BLUETOOTH.ordinal
                } else if (callService.velvilixAudioManager?.hasWiredHeadset() == true) {
                    AudioOutputTypes.HEADSET.ordinal
                } else if (callType == CallType.VIDEO) {
                    AudioOutputTypes.SPEAKER.ordinal
                } else {
                    AudioOutputTypes.EARPIECE.ordinal
                }
                // The stored ordinal is turned back into its enum constant so the audio manager
                // records the same device that audioOption names.
                callService.velvilixAudioManager?.updateUserSelectedDevice(AudioOutputTypes.values()[audioOption])
            }
        }
    }

    annotation class CallType {
        companion object {
            const val AUDIO = 1
            const val VIDEO = 2
        }
    }

    annotation class CallKind {
        companion object {
            const val UNDEFINED = 0
            const val P2P = 1
            const val CONFERENCE = 2

            /**
             * Has the same value (2) as CONFERENCE, so callKind alone cannot tell a Jitsi
             * conference from a WebRTC one; isJitsiCall makes that distinction.
             */
            const val JITSI_CONFERENCE = CONFERENCE
        }
    }

    annotation class Direction {
        companion object {
            const val STABLE = -1
            const val OUTGOING = 0
            const val INCOMING = 1
        }
    }

    annotation class CallState {
        companion object {
            const val NO_CALL_STATE = -1
            const val NEW_CALL = 0
            const val RINGING = 1
            const val BUSY = 2
            const val DECLINED = 3
            const val CANCELED = 4
            const val CLOSED = 5
            const val CONNECTING = 6
            const val CONNECTED = 7
            const val DISCONNECTED = 8
            const val RECONNECTING = 10
            const val THIRD_PERSON_CALL = 11
            const val ON_HOLD = 12
            const val RESUME = 13
            const val ADD_STREAM = 14
            const val CALL_TIMED_OUT = 15
            const val NEW_PEER_ADDED = 16
            const val ANSWERED_FROM_WEB = 17
            const val DECLINED_FROM_WEB = 18
            const val WEB_ALREADY_ON_CALL = 19
        }
    }

    @CallState
    open var callState: Int = CallState.NO_CALL_STATE

    /**
     * Kotlin runs property initializers and init blocks in textual order. gson is assigned here,
     * after the fields above, and before any method can use it.
     */
    init {
        mCallStateListeners.add(callStateListener)
        gson = VelvilixApp.instance.gson
    }

    open fun joinConference() {}
    open fun startConference() {}

    open fun forceEndCall() { }
    open fun hangUp() {}

    open fun applyMembersStatus(statusesMap: HashMap<String, ConferenceMemberStatus>, updateOnly: Boolean = false) { }

    open fun applyParticipantsDisplayName(namesMap: HashMap<String, String>) { }

    /**
     * Always replaces switchCancelTimer with a new Timer before scheduling, so the caller must
     * only reach here when no timer exists.
     */
    private fun initStartTimer(peerId: String) {
        switchCancelTimer = Timer()
        startOutgoingSwitchToVideoCallTimer(peerId)
    }

    open fun setBitRateForPeer() {}

    /**
     * The timer is stopped first so the outgoing timeout cannot later send a decline for a switch
     * that was already accepted.
     */
    private fun sendCallSwitchToVideoAccepted(peerId: String?) {
        stopSwitchToVideoCallTimer()

        val signalMessage = getSignalMessage("SWITCH_TO_VIDEO_ACCEPTED")
        signalMessage.roomId = roomId
        signalMessage.roomName = roomName

        mSignalCallback?.onSendCallSwitchToVideo(this, signalMessage, peerId, currentCallSessionId)
    }

    private fun sendOnHold(peerId: String) {
        val signalMessage = getSignalMessage("ON_HOLD")
        signalMessage.roomId = roomId
        signalMessage.roomName = roomName

        mSignalCallback?.onSendOnHold(this, signalMessage, peerId, currentCallSessionId)
    }

    /**
     * The task runs on the Timer's own background thread, not the main thread. On expiry it
     * cancels and clears the timer, then tells the call service with the flag set to true, which
     * sets this incoming-side timeout apart from the outgoing one.
     */
    private fun startIncomingSwitchToVideoCallTimer() {
        switchCancelTimer?.schedule(object : TimerTask() {
            override fun run() {
                stopSwitchToVideoCallTimer()

                XmppConnectionService.xmppConnectionServiceRef?.callService?.updateRequesterUIWhenSwitchTimeout(peerId, true)
            }
        }, switchToVideoCallTimeout)
    }

    /**
     * On expiry the request is declined, which also stops the timer, resets
     * switchToVideoCallIsGoingOn and sends SWITCH_TO_VIDEO_DECLINED. The call service is then told
     * without the incoming flag.
     */
    private fun startOutgoingSwitchToVideoCallTimer(peerId: String) {
        switchCancelTimer?.schedule(object : TimerTask() {
            override fun run() {
                declineSwitchToVideoCall(peerId)

                XmppConnectionService.xmppConnectionServiceRef?.callService?.updateRequesterUIWhenSwitchTimeout(peerId)
            }
        }, switchToVideoCallTimeout)
    }

    /**
     * Local state always switches to video with the camera on and unmuted. Only needToSend decides
     * whether the acceptance signal is also sent.
     */
    open fun acceptSwitchToVideoCall(needToSend: Boolean, peerId: String) {
        stopSwitchToVideoCallTimer()
        callType = CallType.VIDEO
        isCameraOn = true
        isCameraMuted = false
        if (needToSend) sendCallSwitchToVideoAccepted(peerId)
    }

    open fun sendBye(notifyCallState: Boolean) {
        Logger2.log(this.simpleTagName(), "signal onByeReadyToSend")
    }

    open fun updateBitrate(isRemoteLessDataEnabled: Boolean, isRemoteHDCallEnabled: Boolean) {}

    fun addCallStateListener(callStateListener: CallStateListener) {
        mCallStateListeners.add(callStateListener)
    }

    open fun onConferenceParticipantsInfo(data: HashMap<String, Any?>) { }

    /**
     * Sessions that are not Jitsi always count as moderator. For Jitsi, the account's bare JID
     * with its domain removed is compared with each member's addressValue; the first match decides
     * by role, and no match returns false.
     */
    open fun amIModerator(): Boolean {
        if (!isJitsiCall) return true

        val jid = AccountUtils.getAccountOrNull()?.jid?.asBareJid()
        val myJidStripped = StringUtils.removeDomain(jid.toString())

        for (member in members.values) {
            if (myJidStripped == member.addressValue) {
                return member.role == ConferenceMemberRole.MODERATOR
            }
        }

        return false
    }

    /**
     * True only for CONNECTED, RECONNECTING, ON_HOLD and RESUME, the states in which a call is
     * live.
     */
    fun checkCallStateForProximitySensor(): Boolean {
        return (callState == CallState.CONNECTED
                || callState == CallState.RECONNECTING
                || callState == CallState.ON_HOLD
                || callState == CallState.RESUME)
    }

    open fun checkIfAllUsersHaveNewCallState(): Boolean = true

    open fun checkIfAnyPeerConnected(): Boolean {
        return false
    }

    open fun checkIfAnyPeerConnectedOrReconnecting(): Boolean {
        return false
    }

    /**
     * The base teardown only posts a pause request for the voice-note player on the default
     * EventBus. The handle* methods below call it before they publish their final state.
     */
    open fun clearCallSession() {
        EventBus.getDefault().post(PauseAudioPlayerEvent(
            audioState = VoiceNoteState.SHOW_AND_PAUSE_VOICE_NOTE.ordinal
        ))
    }

    open fun makeCall(peerId: String, callState: String) { }

    open fun setCallTimedOut(isTimedOut: Boolean) { }

    open fun setAndNotifyCallState(peerId: String, callState: Int) { }

    fun createAndAddPeerConnection(peerId: String) {
        createAndAddPeerConnectionToTheMap(peerId)
    }

    open fun createAndAddPeerConnectionToTheMap(peerId: String) { }

    open fun createAnswerSdp() { }

    /**
     * Reuses a pending timer if one exists, otherwise creates one, and then schedules the incoming
     * timeout.
     */
    fun createTimerForIncomingCallRequest() {
        if (switchCancelTimer != null) startIncomingSwitchToVideoCallTimer()
        else {
            switchCancelTimer = Timer()
            startIncomingSwitchToVideoCallTimer()
        }
    }

    /**
     * Sends SWITCH_TO_VIDEO_DECLINED through the same callback that sends requests and
     * acceptances; only the type string differs.
     */
    fun declineSwitchToVideoCall(peerId: String?) {
        stopSwitchToVideoCallTimer()
        switchToVideoCallIsGoingOn = false

        val signalMessage = getSignalMessage("SWITCH_TO_VIDEO_DECLINED")
        signalMessage.roomId = roomId
        signalMessage.roomName = roomName

        mSignalCallback?.onSendCallSwitchToVideo(this, signalMessage, peerId, currentCallSessionId)
    }

    open fun enableAudio(audiOn: Boolean) {}

    open fun enableVideo(videoOn: Boolean) {}

    open fun endCall(isCallTimeOut: Boolean = false) {
        Logger2.log(this.simpleTagName(), "signal onCancelReadyToSend")
    }

    open fun answerCall(answerSignal: AnswerSignal, userPeerId: String) {}

    open fun answerCallJoinOffer(peerId: String) { }

    /**
     * The type string is passed twice, so the message's content slot carries the type as well.
     * allPeers defaults to an empty list for one-to-one sends.
     */
    fun getSignalMessage(type: String, allPeers: List<String> = emptyList()): SignalMessage {
        return SignalMessage(
                type,
                callType,
                type,
                currentCallSessionId,
                allPeers
        )
    }

    /**
     * BUSY, CLOSED, CANCELED and DECLINED end the call, so each of these handlers clears the
     * session before notifying. RESUME and ON_HOLD only notify.
     */
    fun handleBusy(peerId: String) {
        clearCallSession()
        setAndNotifyCallState(peerId, CallState.BUSY)
    }

    fun handleBye(peerId: String) {
        clearCallSession()
        setAndNotifyCallState(peerId, CallState.CLOSED)
    }

    fun handleCallResume(peerId: String) {
        setAndNotifyCallState(peerId, CallState.RESUME)
    }

    fun handleCancelOrNoAnswer(peerId: String) {
        clearCallSession()
        setAndNotifyCallState(peerId, CallState.CANCELED)
    }

    fun handleDecline(peerId: String) {
        clearCallSession()
        setAndNotifyCallState(peerId, CallState.DECLINED)
    }


    open fun handleIce(iceSignal: IceSignal, userPeerId: String) {}

    open fun handleJoinOffer(offerSignal: OfferSignal, userPeerId: String) {}

    open fun handleOffer(offerSignal: OfferSignal, userPeerId: String, remoteUserEnabledLessData: Boolean, remoteUserHDCallEnabled: Boolean) {}

    open val isJitsiCall: Boolean = false

    fun handleOnHold(peerId: String) {
        setAndNotifyCallState(peerId, CallState.ON_HOLD)
    }

    /**
     * Re-broadcasts the current callState for the session's own peerId, not for any per-peer
     * state.
     */
    fun notifyState() {
        setAndNotifyCallState(peerId, callState)
    }

    open fun onCameraStateUpdate(cameraMuted: Boolean, whenInPiP: Boolean) { }

    fun onHold(peerId: String, putOnHold: Boolean) {
        this.isCallOnHold = !putOnHold

        if (putOnHold) {
            sendCallResume(peerId)
            handleCallResume(peerId)
        } else {
            // webrtcCallSession() returns null for Jitsi, so this step applies only to WebRTC
            // sessions. An active screen share is stopped and the peer is told before the hold
            // signal goes out.
            webrtcCallSession()?.rtcClient?.let { rtcClient ->
                if (rtcClient.isUserSharingScreen) {
                    rtcClient.stopShareScreen()
                    sendStopShareScreenSignal(peerId)
                }
            }

            sendOnHold(peerId)
            handleOnHold(peerId)
        }

        if (isAudioOn) enableAudio(putOnHold)
    }

    @Synchronized
    open fun onJitsiBroadcastReceived(intent: Intent) { }

    /**
     * hasPutCallOnHold is left alone only when the call is already ON_HOLD and another hold is
     * requested. The call service is then asked to change hold state for the peer of
     * CallService.instance's current session, falling back to an empty id, and nothing is sent if
     * the service is unavailable.
     */
    open fun putCallOnHold(onHold: Boolean) {
        if (callState != CallState.ON_HOLD || !onHold) {
            val webrtcCallSession = webrtcCallSession()
            webrtcCallSession?.hasPutCallOnHold = onHold
        }

        val xmppConnectionService = XmppConnectionService.xmppConnectionServiceRef
        val callService = xmppConnectionService?.callService
        if (callService != null) {
            val session = CallService.instance.currentCallSession
            val peerId = session?.peerId ?: ""
            callService.onHold(peerId, onHold)
        }
    }

    fun removeCallStateListener(callStateListener: CallStateListener) {
        mCallStateListeners.remove(callStateListener)
    }

    /**
     * callType 1 (AUDIO) gives "audio" and anything else gives "video". The AnswerSignal is
     * serialized with gson and becomes the message content, and room fields go in through the
     * constructor.
     */
    open fun sendAnswer(peerId: String, sdp: String) {
        val type = if (callType == 1) "audio" else "video"

        val signalMessageContent = AnswerSignal(peerId, "ANSWER", sdp, type)
        val jsonString: String = gson.toJson(signalMessageContent)
        val signalMessage = SignalMessage(
                "ANSWER", callType, jsonString, currentCallSessionId,
                roomId = roomId, roomName = roomName
        )

        mSignalCallback?.onAnswerReadyToSend(this, signalMessage, peerId)
    }

    open fun sendConferenceEndPush() {
        Logger2.log(this.simpleTagName(), "sendConferenceEndPush(): Send End call push to call participants")
    }

    /**
     * A DECLINE goes to every peer in the call notification list, and none goes out if the list is
     * empty. DECLINED is then published for this session's peerId and the session is cleared, so
     * listeners see the state before teardown, the reverse of handleDecline.
     */
    open fun sendDecline() {
        Logger2.log(this.simpleTagName(), "signal super onDeclineReadyToSend")

        val peerIdList = CallService.instance.velvilixCallData.callNotificationPeersList;
        if (peerIdList.isNotEmpty()) peerIdList.forEach {
            peerId -> sendDeclineForPeer(peerId)
        }

        setAndNotifyCallState(peerId, CallState.DECLINED)

        clearCallSession()
    }

    fun sendDeclineForPeer(peerId: String) {
        val signalMessage = getSignalMessage("DECLINE")
        signalMessage.roomId = roomId
        signalMessage.roomName = roomName

        mSignalCallback?.onDeclineReadyToSend(this, signalMessage, currentCallSessionId, peerId)
    }

    fun sendCallResume(peerId: String) {
        val signalMessage = getSignalMessage("RESUME")
        signalMessage.roomId = roomId
        signalMessage.roomName = roomName

        mSignalCallback?.onSendCallResume(this, signalMessage, peerId, currentCallSessionId)
    }

    fun sendCallSwitchAudioSpeakerRequest(peerId: String?, signal: String) {
        val signalMessage = getSignalMessage(signal)
        signalMessage.roomId = roomId
        signalMessage.roomName = roomName

        mSignalCallback?.onSendCallSwitchAudioSpeakerRequest(signalMessage, peerId, currentCallSessionId)
    }

    fun sendCallSwitchToVideo(peerId: String?) {
        val signalMessage = getSignalMessage("SWITCH_TO_VIDEO")
        signalMessage.roomId = roomId
        signalMessage.roomName = roomName

        mSignalCallback?.onSendCallSwitchToVideo(this, signalMessage, peerId, currentCallSessionId)

        // After the request is sent, the outgoing timeout is scheduled, creating the timer if
        // needed. A null peerId becomes an empty string for the timeout path.
        if (switchCancelTimer != null) startOutgoingSwitchToVideoCallTimer(peerId ?: "")
        else {
            initStartTimer(peerId ?: "")
        }
    }

    /**
     * For sessions that are not Jitsi, isCameraOn becomes sendON && !isCameraMuted. When
     * isCameraOnOff is true the signal is CAMERA_OFF or CAMERA_ON by isCameraMuted and sendON is
     * ignored; otherwise it is VIDEO_RESUME or VIDEO_PAUSE by sendON. For example, sendON=true
     * with isCameraMuted=true sets isCameraOn to false but still sends VIDEO_RESUME. The message
     * travels through the onSendOnHold callback.
     */
    fun sendCameraOnOffMessage(peerId: String, sendON: Boolean, isFromOnStop: Boolean, isCameraOnOff: Boolean = false) {
        this.isCameraOffFromOnStop = isFromOnStop
        if (!isJitsiCall) isCameraOn = sendON && !isCameraMuted


        val signalMessageAction = if (isCameraOnOff) (if (isCameraMuted) "CAMERA_OFF" else "CAMERA_ON") else (if (sendON) "VIDEO_RESUME" else "VIDEO_PAUSE")

        val signalMessage = getSignalMessage(signalMessageAction)
        signalMessage.roomId = roomId
        signalMessage.roomName = roomName

        mSignalCallback?.onSendOnHold(this, signalMessage, peerId, currentCallSessionId)
    }

    fun sendLowBatteryMessage(peerId: String) {
        val signalMessage = getSignalMessage("LOW_BATTERY")
        signalMessage.roomId = roomId
        signalMessage.roomName = roomName

        mSignalCallback?.onSendBatteryLow(this, signalMessage, peerId, currentCallSessionId)
    }

    /**
     * Unlike sendAnswer, this message carries no roomId or roomName, and the OfferSignal itself
     * repeats the session id.
     */
    fun sendOfferWithJoin(peerId: String, sdp: String) {
        val type = if (callType == 1) "audio" else "video"

        val signalMessageContent = OfferSignal(peerId, "JOIN_OFFER", type, sdp, currentCallSessionId)
        val jsonString: String = gson.toJson(signalMessageContent)
        val signalMessage = SignalMessage("JOIN_OFFER", callType, jsonString, currentCallSessionId)

        mSignalCallback?.onOfferReadyToSend(this, signalMessage, peerId)
    }

    fun sendScreenShareReceivedAcknowledgment(peerId: String?) {
        val signalMessage = getSignalMessage("SWITCH_TO_SCREEN_SHARE_ACCEPTED")

        mSignalCallback?.sendScreenShareReceivedAcknowledgment(signalMessage, peerId, currentCallSessionId)
    }

    fun sendShareScreenSignal(peerId: String?) {
        val signalMessage = getSignalMessage("SWITCH_TO_SCREEN_SHARE")

        mSignalCallback?.sendShareScreenSignal(signalMessage, peerId, currentCallSessionId)
    }

    fun sendStopShareScreenSignal(peerId: String?) {
        val signalMessage = getSignalMessage("SCREEN_SHARING_STOPPED")

        mSignalCallback?.sendStopShareScreenSignal(signalMessage, peerId, currentCallSessionId)
    }

    /**
     * Goes straight to the XMPP service instead of mSignalCallback, with empty content and the
     * scale factor in its own field. Nothing is sent if the service is absent.
     */
    fun sendUpdateVideoQualitySignal(peerId: String, scaleResolutionDownBy: Double) {
        val xmppConnectionService = XmppConnectionService.xmppConnectionServiceRef
        if (xmppConnectionService != null) {
            xmppConnectionService.sendSignalMessage(SignalMessage("UPDATE_VIDEO_QUALITY", callType, String.empty(), currentCallSessionId, scaleResolutionDownBy = scaleResolutionDownBy), peerId, currentCallSessionId);
        }
    }

    /**
     * Nulling after cancel is what makes later scheduling paths create a new Timer.
     */
    fun stopSwitchToVideoCallTimer() {
        switchCancelTimer?.cancel()
        switchCancelTimer = null
    }

    open fun switchCamera(cameraSwitchListener: CameraSwitchListener?, currentCameraId: String) {}

    /**
     * Returns null for Jitsi sessions and for UNDEFINED kind. For P2P and CONFERENCE it casts this
     * session to WebrtcCallSession.
     */
    fun webrtcCallSession(): WebrtcCallSession? {
        return if (isJitsiCall) null else {
            when (callKind) {
                CallKind.P2P, CallKind.CONFERENCE -> this as WebrtcCallSession
                else -> null
            }
        }
    }

    open fun answerCall(peerId: String) {}
}
