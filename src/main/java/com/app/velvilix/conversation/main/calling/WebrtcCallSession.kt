/*
 * Runs one WebRTC call session over a map of per-peer connections, all created through a single
 * RtcClient. Incoming offer, answer and ICE signals are looked up with peerById and handed to
 * RtcClient. RtcClient reports back through the PeerConnectionEvents callbacks: local descriptions
 * and ICE candidates become signal messages for mSignalCallback, and connection changes go through
 * setAndNotifyCallState. That method updates the peer and, for one-to-one calls, the session
 * state, calls every CallStateListener and posts a CallScreenUpdateEvent. Teardown in
 * clearCallSession runs on the executor, closes every connection, empties the maps and sends the
 * per-session call logs collected in callLogRequestMap.
 */
package com.app.velvilix.conversation.main.calling

import android.graphics.Bitmap
import app.call.bridge.CallState as CallLogState
import app.call.bridge.CallLogsRequest
import app.call.bridge.CallSoundPlayer
import app.call.bridge.CallUtils
import app.call.bridge.ServiceUtil
import app.call.bridge.FeatureFlags
import org.greenrobot.eventbus.EventBus
import app.util4.ignoreStringCompanion
import app.util4.simpleTagName
import app.log.Logger2
import app.call.SecureSettings
import com.app.velvilix.R
import com.app.velvilix.VelvilixApp
import com.app.velvilix.conversation.main.calling.classes.VelvilixAudioManager
import com.app.velvilix.conversation.main.calling.classes.RtcClient
import com.app.velvilix.conversation.main.calling.event.AddRemoteEvent
import com.app.velvilix.conversation.main.calling.event.CallScreenUpdateEvent
import com.app.velvilix.conversation.main.calling.event.RemoteUpdateEvent
import com.app.velvilix.conversation.main.calling.interfaces.CallStateListener
import com.app.velvilix.conversation.main.calling.interfaces.CameraSwitchListener
import com.app.velvilix.conversation.main.calling.interfaces.PeerConnectionEvents
import com.app.velvilix.conversation.main.calling.interfaces.SignalCallback
import com.app.velvilix.conversation.main.calling.signal.AnswerSignal
import com.app.velvilix.conversation.main.calling.signal.IceSignal
import com.app.velvilix.conversation.main.calling.signal.OfferSignal
import com.app.velvilix.conversation.main.calling.signal.SignalMessage
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.utils.AccountUtils
import com.app.velvilix.conversation.main.utils.StringUtils
import com.app.velvilix.conversation.main.utils.UIHelper
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation
import java.util.ConcurrentModificationException
import java.util.Locale
import java.util.concurrent.Executor
import org.json.JSONException
import org.json.JSONObject
import org.webrtc.IceCandidate
import org.webrtc.MediaStream
import org.webrtc.SessionDescription
import org.webrtc.StatsReport

/**
 * The constructor always passes 1 as the third CallSession argument. The executor is shared with
 * RtcClient and runs teardown and answering work.
 */
@Instrumented
class WebrtcCallSession(
    peerId: String,
    callType: Int,
    executor: Executor,
    mSignalCallback: SignalCallback?,
    callStateListener: CallStateListener,
    val isShowTimeToOtherPartyAllowed: Boolean,
    var isMergeSignalEnabled: Boolean
) : CallSession(peerId, callType, 1, executor, mSignalCallback, callStateListener),
    PeerConnectionEvents {

    var remoteAnswerSignal: AnswerSignal? = null
    private var peerIdToJoinOffer: String = String.ignoreStringCompanion()
    /**
     * Holds the local answer while auto-answer is on; onLocalDescription stores it here and sends
     * it at once only when an auto-answer is pending.
     */
    var pendingAnswerSDP: SessionDescription? = null
    var rtcClient: RtcClient? = null
    /**
     * Keys are normalized through StringUtils.removeDomain and then addDomain when an entry is
     * added, so peerById finds a peer whether or not the id carries a domain.
     */
    var peerConnectionList: HashMap<String, RtcClient.Peer> = HashMap()
    /**
     * Keeps only the first stream reported for each peer; later streams for the same peer are not
     * stored and raise no AddRemoteEvent.
     */
    var mediaStreamList: HashMap<String, MediaStream> = HashMap()
    /**
     * The getter recomputes the value on every read from currentCallSessionId, so it is null while
     * the session id is empty and otherwise creates the map entry on first use.
     */
    var callLogsRequest: CallLogsRequest? = null
        get() = getCallLogsBySessionID(currentCallSessionId)
    var hasPutCallOnHold: Boolean = false
    /**
     * Call logs keyed by session id; clearCallSession hands a copy to sendLogsToServer and then
     * empties this map.
     */
    var callLogRequestMap: HashMap<String, CallLogsRequest> = HashMap()
    var preferenceManager: SecureSettings = SecureSettings(VelvilixApp.getContext())
    /**
     * Both flags are read once at construction, so preference changes made during the call do not
     * reach these fields.
     */
    val isHDCallEnabled: Boolean = preferenceManager.isHdVideoCallEnabled
    val isLessDataEnabled: Boolean = preferenceManager.getBoolean("less_data_activation")

    /**
     * The property initializers run in declaration order, so peerConnectionList is already empty
     * here and this always starts at -1.
     */
    @CallSession.CallState
    override var callState: Int =
        if (peerConnectionList.size > 0) peerConnectionList.values.toList()[0].getCallState() else -1

    // Timeout from preferences in seconds, 15 when not set, stored in milliseconds
    override var switchToVideoCallTimeout: Long =
        (preferenceManager.getInt(-1, "switch_to_video_timeout").takeIf { it > 0 } ?: 15) * 1000L

    /**
     * Set from outside; these two flags only gate the shouldShowUserUnreachableMessage and
     * shouldShowUserUnavailableMessage getters.
     */
    var hasThresholdPassedToShowUserUnreachable: Boolean = false
    var hasThresholdPassedToShowUserUnavailable: Boolean = false
    /**
     * Stores one bitmap per peer id; clearCallSession empties it.
     */
    var videoStopLastFrameBitmap: HashMap<String, Bitmap> = HashMap()

    /**
     * Runs after all property initializers. It registers this session as RtcClient's event
     * receiver, without which none of the callbacks below would be called, and enables camera and
     * video only for callType 2.
     */
    init {
        isCameraOn = callType == 2
        rtcClient = RtcClient().also { it.executor = executor }
        rtcClient?.peerConnectionEvents = this
        rtcClient?.setIsVideoEnabled(callType == 2)
    }

    /**
     * True only when the threshold flag is set and the active peer from CallUtils is in NEW_CALL;
     * this map is not consulted.
     */
    val shouldShowUserUnavailableMessage: Boolean
        get() {
            if (hasThresholdPassedToShowUserUnavailable) {
                val peer = CallUtils.getActivePeer()
                if (peer != null && peer.getCallState() == CallSession.CallState.NEW_CALL) {
                    return true
                }
            }
            return false
        }

    val shouldShowUserUnreachableMessage: Boolean
        get() {
            if (hasThresholdPassedToShowUserUnreachable) {
                // With no active peer the state falls back to -1, which also passes the check
                // below. For example, flag set and no peer gives -1 <= 1, which returns true.
                val state = CallUtils.getActivePeer()?.getCallState() ?: -1
                if (state <= 1) {
                    return true
                }
            }
            return false
        }

    /**
     * Used when ICE fails on the last peer. The BYE goes out before clearing because sendBye
     * iterates peerConnectionList. clearCallSession nulls rtcClient only inside its executor task,
     * so whether the check below still sees a client depends on when that task runs.
     */
    private fun clearCallSessionOnIceFailed() {
        sendBye(false)
        XmppConnectionService.xmppConnectionServiceRef?.callService?.updateCallMessageOnClosed(90)
        clearCallSessionData()
        ServiceUtil.stopCallForegroundService()
        setAndNotifyCallState(peerId, 8)
        val client = rtcClient
        if (client != null && !client.isCallTimedOut) {
            CallUtils.broadcastCallAction(273)
            // The cancel timer is started only when the call has not already timed out and the
            // network is available.
            if (FeatureFlags.isNetworkAvailable()) {
                rtcClient?.startCancelTimer()
            }
        }
    }

    /**
     * accumulate on a fresh object behaves like put for each key. "label" repeats sdpMLineIndex.
     * If a JSONException is thrown, it is printed and the keys added so far are still returned.
     */
    private fun createIceJson(iceSignal: IceSignal): String {
        val jsonObject = JSONObject()
        try {
            jsonObject.accumulate("jid", iceSignal.jid)
            jsonObject.accumulate("candidate", iceSignal.candidate)
            jsonObject.accumulate("sdpMid", iceSignal.sdpMid)
            jsonObject.accumulate("sdpMLineIndex", iceSignal.sdpMLineIndex)
            jsonObject.accumulate("signalName", iceSignal.signalName)
            jsonObject.accumulate("callType", iceSignal.callType)
            jsonObject.accumulate("label", iceSignal.sdpMLineIndex)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return JSONObjectInstrumentation.toString(jsonObject)
    }

    private fun getIceCandidate(iceSignal: IceSignal): IceCandidate {
        return IceCandidate(iceSignal.sdpMid, iceSignal.sdpMLineIndex, iceSignal.candidate)
    }

    /**
     * The media type is "audio" for callType 1 and "video" for any other type. The JSON payload is
     * wrapped with the current session id and handed to the callback for the given peer.
     */
    private fun sendIce(peerId: String, candidate: IceCandidate) {
        val sdp = candidate.sdp
        val sdpMid = candidate.sdpMid
        val sdpMLineIndex = candidate.sdpMLineIndex
        val mediaType = if (callType == 1) "audio" else "video"
        val signal = IceSignal(peerId, "ICE", sdp, sdpMid, sdpMLineIndex, mediaType)
        val message = SignalMessage("ICE", callType, createIceJson(signal), currentCallSessionId)
        mSignalCallback?.onIceReadyToSend(this, message, peerId)
    }

    /**
     * Serializes the offer with gson. For a one-to-one call (exactly one map entry) the session
     * state is reset to 0 before the callback sends it.
     */
    private fun sendOffer(peerId: String, sdp: String, useLessDataForCall: Boolean) {
        val mediaType = if (callType == 1) "audio" else "video"
        val signal = OfferSignal(peerId, "OFFER", mediaType, sdp, currentCallSessionId)
        val json = GsonInstrumentation.toJson(gson, signal)
        val message = SignalMessage(
            "OFFER", callType, json, currentCallSessionId,
            useLessDataForCall = useLessDataForCall
        )
        if (peerConnectionList.size == 1) {
            callState = 0
        }
        mSignalCallback?.onOfferReadyToSend(this, message, peerId)
    }

    /**
     * Video sending on RtcClient is enabled before the base class handles the switch.
     */
    override fun acceptSwitchToVideoCall(needToSend: Boolean, peerId: String) {
        rtcClient?.setIsVideoEnabled(true)
        super.acceptSwitchToVideoCall(needToSend, peerId)
    }

    /**
     * Applies the remote answer SDP. If the peer is unknown, peerById returns null and that null
     * is passed on to setRemoteSdp.
     */
    override fun answerCall(answerSignal: AnswerSignal, userPeerId: String) {
        val description = SessionDescription(SessionDescription.Type.ANSWER, answerSignal.sdp)
        rtcClient?.setRemoteSdp(description, peerById(userPeerId))
    }

    /**
     * Also sets the session's peerId to the joining peer before creating the answer; logs an error
     * if no connection exists for it.
     */
    override fun answerCallJoinOffer(peerId: String) {
        this.peerId = peerId
        peerById(peerId)?.let { rtcClient?.createAnswer(it) }
            ?: Logger2.error(simpleTagName(), "answerCallJoinOffer - peerId=$peerId NOT FOUND !!!")
    }

    /**
     * An empty map returns true. Any single peer outside NEW_CALL and NO_CALL_STATE makes the
     * result false.
     */
    override fun checkIfAllUsersHaveNewCallState(): Boolean {
        var allNew = true
        for ((_, peer) in peerConnectionList) {
            if (peer.getCallState() != CallSession.CallState.NEW_CALL && peer.getCallState() != CallSession.CallState.NO_CALL_STATE) {
                allNew = false
            }
        }
        return allNew
    }

    override fun checkIfAnyPeerConnected(): Boolean {
        for ((_, peer) in peerConnectionList) {
            if (peer.getCallState() == CallSession.CallState.CONNECTED) {
                return true
            }
        }
        return false
    }

    /**
     * Returns on the first peer that is CONNECTED or RECONNECTING; an empty map gives false.
     */
    override fun checkIfAnyPeerConnectedOrReconnecting(): Boolean {
        for ((_, peer) in peerConnectionList) {
            if (peer.getCallState() != CallSession.CallState.CONNECTED && peer.getCallState() != CallSession.CallState.RECONNECTING) {
                continue
            }
            return true
        }
        return false
    }

    /**
     * The base class is cleared synchronously, and the rest is queued on the executor. On a
     * ConcurrentModificationException the method calls itself, which queues a second teardown
     * task, and the current task still goes on to close rtcClient and clear the remaining state.
     */
    override fun clearCallSession() {
        super.clearCallSession()
        executor.execute {
            try {
                for (peer in peerConnectionList.values) {
                    peer.getPc().stopRtcEventLog()
                    peer.getPc().close()
                }
                peerConnectionList.clear()
                Logger2.debug(simpleTagName(), "dispose peer connection done. ${peerConnectionList.values}")
            } catch (e: ConcurrentModificationException) {
                clearCallSession()
            } catch (e: Exception) {
                Logger2.debug(simpleTagName(), "dispose peer connection Exception. ${e.localizedMessage}")
            }
            rtcClient?.closeRtcResources()
            rtcClient = null
            // mediaStreamList is cleared only when the XMPP service and its call service exist;
            // the other lists cleared here belong to that call service.
            XmppConnectionService.xmppConnectionServiceRef?.callService?.let { callService ->
                mediaStreamList.clear()
                callService.currentCallSession?.connectedUsers?.clear()
                callService.joinSignalList.clear()
            }
            videoStopLastFrameBitmap.clear()
            // Looks up the current session through CallService rather than this object and appends
            // a CLOSED entry stamped with the current time to its call stats.
            CallService.getInstance().currentCallSession?.webrtcCallSession()?.callLogsRequest?.let { request ->
                if (!request.callStats.contains(CallLogState.CLOSED.toString())) {
                    CallService.getInstance().currentCallSession?.webrtcCallSession()?.callLogsRequest?.callStats?.add(
                        "${CallLogState.CLOSED}: ${UIHelper.getDateTimeFromMillis(System.currentTimeMillis())}"
                    )
                }
            }
            // The map is copied before clearing so the sender gets its own map while this one is
            // emptied for the next session.
            val logsToSend = HashMap(callLogRequestMap)
            callLogRequestMap.clear()
            XmppConnectionService.xmppConnectionServiceRef?.sendLogsToServer(logsToSend)
            // The audio manager is reset last, after the logs have been handed off.
            VelvilixAudioManager.getInstance(VelvilixApp.getContext()).reset()
        }
    }

    override fun clearCallSessionData() {
        clearCallSession()
    }

    /**
     * callLogsRequest is read here, which creates the log entry for a non-empty session id. The
     * map entry is added only when RtcClient returns a connection. The bitrate is then applied to
     * whichever entry comes first in iteration order.
     */
    override fun createAndAddPeerConnectionToTheMap(peerId: String) {
        callLogsRequest?.sessionId = currentCallSessionId
        val peerIdWithDomain = StringUtils.addDomain(StringUtils.removeDomain(peerId))
        rtcClient?.setIsVideoEnabled(callType == 2)
        rtcClient?.getPeerConnection(peerId)?.let { peerConnection ->
            peerConnectionList[peerIdWithDomain] = peerConnection
            if (currentCallSessionId.isNotEmpty()) {
                Logger2.debug(simpleTagName(), "calling event CallScreenUpdateEvent")
                // Remote camera is marked on only for video calls and only once a session id
                // exists.
                if (callType == 2) {
                    peerConnection.setRemoteCameraOn(true)
                }
            }
        }
        setBitRateForPeer()
    }

    /**
     * Answers the peer stored in the session's peerId; nothing happens if it has no connection.
     */
    override fun createAnswerSdp() {
        val peer = peerById(peerId)
        if (peer != null) {
            rtcClient?.createAnswer(peer)
        }
    }

    override fun enableAudio(audiOn: Boolean) {
        rtcClient?.enableAudioSending(audiOn)
    }

    override fun enableVideo(videoOn: Boolean) {
        rtcClient?.enableVideoSending(videoOn)
    }

    /**
     * CANCEL goes to the first key in iteration order. With two or more peers, receivers holds the
     * own bare JID (or "" when no account exists) and that first key; with one peer the list stays
     * empty. Only that peer gets state 15 on timeout or 4 otherwise. The session is cleared even
     * when the map is empty.
     */
    override fun endCall(isCallTimeOut: Boolean) {
        Logger2.debug(simpleTagName(), "signal onCancelReadyToSend")
        val peerConnectionList = this.peerConnectionList
        if (peerConnectionList.isNotEmpty()) {
            val receivers = ArrayList<String>()
            val firstPeerId = peerConnectionList.keys.first()
            if (peerConnectionList.size > 1) {
                val bareJid = AccountUtils.getAccountOrNull()?.jid?.asBareJid()?.toString()
                receivers.add(bareJid ?: "")
                receivers.add(firstPeerId)
            }
            mSignalCallback?.onCancelReadyToSend(
                this, getSignalMessage("CANCEL", receivers), currentCallSessionId, firstPeerId
            )
            setAndNotifyCallState(firstPeerId, if (isCallTimeOut) 15 else 4)
        }
        clearCallSession()
    }

    override fun forceEndCall() {
        CallService.getInstance().leaveCall(callType)
    }

    /**
     * Returns null for an empty id; otherwise creates the entry on first request with its
     * sessionId set, so repeated calls return the same object.
     */
    fun getCallLogsBySessionID(sessionID: String): CallLogsRequest? {
        if (sessionID.isEmpty()) {
            return null
        }
        if (callLogRequestMap[sessionID] == null) {
            callLogRequestMap[sessionID] = CallLogsRequest()
            callLogRequestMap[sessionID]!!.sessionId = sessionID
        }
        return callLogRequestMap[sessionID]
    }

    /**
     * Reads the first value in HashMap iteration order, which is not insertion order once several
     * peers exist; -1 when the map is empty.
     */
    override val currentCallSessionCallState: Int get() {
        return if (peerConnectionList.size > 0) {
            peerConnectionList.values.toList()[0].getCallState()
        } else {
            -1
        }
    }

    override fun handleIce(iceSignal: IceSignal, userPeerId: String) {
        rtcClient?.addIceCandidate(getIceCandidate(iceSignal), peerById(userPeerId))
    }

    /**
     * Only sets the remote offer; the answer is created later through answerCallJoinOffer.
     */
    override fun handleJoinOffer(offerSignal: OfferSignal, userPeerId: String) {
        val description = SessionDescription(SessionDescription.Type.OFFER, offerSignal.sdp)
        rtcClient?.setRemoteSdp(description, peerById(userPeerId))
    }

    /**
     * During an ICE restart, the offer is applied straight to the peer and an answer is created on
     * the executor once the description is set; flags, direction and listeners are left alone.
     * Otherwise the remote flags are merged, the offer is applied and the call is marked incoming.
     * Listeners are told about a new call for the session's peerId, and the call is answered on
     * the executor when auto-answer is on.
     */
    override fun handleOffer(
        offerSignal: OfferSignal,
        userPeerId: String,
        remoteUserEnabledLessData: Boolean,
        remoteUserHDCallEnabled: Boolean
    ) {
        val peer = peerById(userPeerId)
        val description = SessionDescription(SessionDescription.Type.OFFER, offerSignal.sdp)
        if (CallUtils.isIceRestartInProgress()) {
            Logger2.debug(simpleTagName(), "SOCKET V2 adding offer for ice restart")
            if (peer != null) {
                peer.setRemoteDescription(description) { isSet ->
                    if (isSet) {
                        executor.execute { peer.createAnswer() }
                    }
                }
            }
        } else {
            Logger2.debug(simpleTagName(), "SOCKET V2 adding offer")
            updateFlagsAndBitrate(remoteUserEnabledLessData, remoteUserHDCallEnabled)
            rtcClient?.setRemoteSdp(description, peer)
            callDirection = CallSession.Direction.INCOMING
            for (listener in mCallStateListeners) {
                listener.onNewCall(this, peerId)
            }
            if (CallUtils.isAutoAnswerEnabled(preferenceManager)) {
                executor.execute { answerCall(userPeerId) }
            }
        }
    }

    override fun hangUp() {
        forceEndCall()
    }

    /**
     * Creates the connection only if none exists, then starts the offer; the resulting SDP comes
     * back through onLocalDescription.
     */
    override fun makeCall(peerId: String, callState: String) {
        if (peerById(peerId) == null) {
            createAndAddPeerConnection(peerId)
        }
        rtcClient?.createOffer(peerById(peerId))
        peerById(peerId)?.setLastCallStateText(callState)
    }

    /**
     * Passes the stream along so the ADD_STREAM branch of setAndNotifyCallState can store it and
     * post AddRemoteEvent.
     */
    override fun onAddStream(mediaStream: MediaStream, peerId: String) {
        setAndNotifyCallState(peerId, 14, mediaStream)
    }

    override fun onIceCandidate(candidate: IceCandidate, peerId: String) {
        // Loopback candidates are never sent
        if (candidate.sdp.contains("127.0.0.1")) {
            return
        }
        Logger2.debug(simpleTagName(), "onIceCandidate : ${candidate.sdp}")
        // With auto-answer on, candidates are not sent here for a call that is neither answered
        // nor outgoing. sendAnswer later sends whatever RtcClient holds in localIceCandidateList.
        if (CallUtils.isAutoAnswerEnabled(preferenceManager)) {
            if (!answerCall && callDirection != CallSession.Direction.OUTGOING) {
                Logger2.debug(simpleTagName(), "onIceCandidate : skipped for delayed sending !!!")
                return
            }
            sendIce(peerId, candidate)
            return
        }
        sendIce(peerId, candidate)
    }

    override fun onIceCandidatesRemoved(candidates: Array<IceCandidate>, peerId: String) {
        setAndNotifyCallState(peerId, 6)
    }

    override fun onIceConnected(peerId: String) {
        setAndNotifyCallState(peerId, 7)
    }

    /**
     * Acts only on a peer id already present as a key. With one peer left, the whole session ends.
     * Otherwise only that peer is marked 8, its connection is closed and removed on the executor,
     * and the session is cleared if that removal empties the map.
     */
    override fun onIceFailed(peerId: String) {
        if (peerConnectionList.containsKey(peerId) && peerConnectionList[peerId] != null) {
            if (peerConnectionList.size <= 1) {
                clearCallSessionOnIceFailed()
            } else {
                setAndNotifyCallState(peerId, 8)
                executor.execute {
                    try {
                        val peer = peerConnectionList[peerId]
                        if (peer != null) {
                            peer.getPc().stopRtcEventLog()
                            peer.getPc().close()
                        }
                    } catch (e: Exception) {
                        Logger2.debug(simpleTagName(), "dispose peerConnection Exception. ${e.localizedMessage}")
                    }
                    peerConnectionList.remove(peerId)
                    connectedUsers.remove(peerId)
                    if (peerConnectionList.size == 0) {
                        clearCallSessionOnIceFailed()
                    }
                    // Both events are posted even after a full clear, so the screen can drop the
                    // failed peer.
                    EventBus.getDefault().post(CallScreenUpdateEvent(8, peerId, currentCallSessionId))
                    EventBus.getDefault().post(RemoteUpdateEvent(peerId, currentCallSessionId))
                }
            }
        }
    }

    /**
     * Sets the reconnecting text and state 10 on the peer directly, and replaces any playing call
     * sound with the reconnecting tone. setAndNotifyCallState then repeats state 10 and notifies
     * the listeners.
     */
    override fun onIceReconnecting(peerId: String) {
        val peer = peerConnectionList[peerId]
        if (peer != null) {
            peer.setLastCallStateText(VelvilixApp.getContext().getString(R.string.call_state_reconnecting))
            peer.setCallState(10)
        }
        EventBus.getDefault().post(CallScreenUpdateEvent(10, peerId, currentCallSessionId))
        CallSoundPlayer.stopCallSound(CallSoundPlayer.player)
        CallSoundPlayer.player = CallSoundPlayer.getPlayer(R.raw.reconnecting_tone, true)
        setAndNotifyCallState(peerId, 10)
    }

    /**
     * A local OFFER goes out in one of three ways. If a join target is pending, it is cleared and
     * sent as a join offer. With auto-answer on and offerOnStart set, it is sent through
     * sendStartCall. Otherwise sendOffer sends it with the less-data preference read fresh. A
     * local answer is sent at once unless auto-answer is on; in that case it is kept in
     * pendingAnswerSDP and sent only while an auto-answer is pending.
     */
    override fun onLocalDescription(sdp: SessionDescription, peerId: String) {
        if (sdp.type == SessionDescription.Type.OFFER) {
            if (peerIdToJoinOffer.isNotEmpty()) {
                peerIdToJoinOffer = String.ignoreStringCompanion()
                sendOfferWithJoin(peerId, sdp.description)
            } else {
                Logger2.debug(simpleTagName(), "handle 2 send onLocal sendOffer $peerId")
                if (CallUtils.isAutoAnswerEnabled(preferenceManager) && offerOnStart) {
                    CallService.getInstance()
                        .sendStartCall(callType, peerId, emptyList(), roomName, sdp.description)
                } else {
                    sendOffer(
                        peerId,
                        sdp.description,
                        SecureSettings(VelvilixApp.getContext()).getBoolean("less_data_activation")
                    )
                }
            }
        } else if (CallUtils.isAutoAnswerEnabled(preferenceManager)) {
            pendingAnswerSDP = sdp
            if (CallUtils.isAutoAnswerPending(preferenceManager)) {
                sendAnswer(peerId, sdp.description)
            }
        } else {
            sendAnswer(peerId, sdp.description)
        }
    }

    override fun onLocalVideoTrack(available: Boolean, peerId: String, byUser: Boolean) {
    }

    override fun onPeerConnectionError(description: String, callId: String) {
    }

    override fun onPeerConnectionStatsReady(reports: Array<StatsReport>) {
    }

    override fun onRemoteVideoTrack(available: Boolean, peerId: String, byUser: Boolean) {
    }

    /**
     * Normalizes the id the same way keys are stored, so an id with or without a domain resolves
     * to the same entry.
     */
    fun peerById(userPeerId: String): RtcClient.Peer? {
        return peerConnectionList[StringUtils.addDomain(StringUtils.removeDomain(userPeerId))]
    }

    /**
     * After the base class sends the answer, the peer's answer-creating flag is cleared.
     * Candidates cached by RtcClient are then sent, except loopback ones, and the cache is emptied
     * so none is sent twice.
     */
    override fun sendAnswer(peerId: String, sdp: String) {
        super.sendAnswer(peerId, sdp)
        rtcClient?.let { client ->
            peerConnectionList[peerId]?.setCallAnswerCreating(false)
            // Candidates gathered before the answer was sent are flushed now
            if ((client.localIceCandidateList?.size ?: 0) > 0) {
                Logger2.info(simpleTagName(), "sendAnswer : send cashed ICE cadidates start ...")
                client.localIceCandidateList?.forEach { candidate ->
                    if (!candidate.sdp.contains("127.0.0.1")) {
                        sendIce(peerId, candidate)
                    }
                }
                client.localIceCandidateList?.clear()
                Logger2.info(simpleTagName(), "sendAnswer : send cashed ICE cadidates finished")
            }
        }
    }

    /**
     * Sends the same BYE message, carrying room id and name, to every peer. The keys are copied
     * first because setAndNotifyCallState may run for each receiver.
     */
    override fun sendBye(notifyCallState: Boolean) {
        Logger2.debug(simpleTagName(), "signal onByeReadyToSend")
        val message = getSignalMessage("BYE")
        message.roomId = roomId
        message.roomName = roomName
        for (receiverId in peerConnectionList.keys.toList()) {
            mSignalCallback?.onByeReadyToSend(this, message, currentCallSessionId, receiverId)
            CallUtils.logSignalSent(message.type)
            if (notifyCallState) {
                setAndNotifyCallState(receiverId, 5)
            }
        }
    }

    /**
     * The call type name is "AUDIO" for callType 1 and "VIDEO" for any other type. The user id is
     * the first key without its domain, or "" when there are no peers.
     */
    override fun sendConferenceEndPush() {
        super.sendConferenceEndPush()
        val firstPeerId = peerConnectionList.keys.firstOrNull()
        val userId = StringUtils.removeDomain(firstPeerId ?: "")
        val callTypeName = if (callType == 1) {
            "audio".uppercase(Locale.ROOT)
        } else {
            "video".uppercase(Locale.ROOT)
        }
        XmppConnectionService.xmppConnectionServiceRef?.callService?.callDisconnectApiCall(callTypeName, userId)
    }

    /**
     * Each peer gets its own decline before the base class runs its part.
     */
    override fun sendDecline() {
        Logger2.debug(simpleTagName(), "signal onDeclineReadyToSend")
        for (receiverId in peerConnectionList.keys.toList()) {
            sendDeclineForPeer(receiverId)
        }
        super.sendDecline()
    }

    override fun setAndNotifyCallState(peerId: String, callState: Int) {
        setAndNotifyCallState(peerId, callState, null)
    }

    /**
     * Applies the bitrate only to the first connection in iteration order.
     */
    override fun setBitRateForPeer() {
        peerConnectionList.values.firstOrNull()?.setBitRateForCallType()
    }

    override fun setCallTimedOut(isTimedOut: Boolean) {
        rtcClient?.isCallTimedOut = isTimedOut
    }

    override fun switchCamera(cameraSwitchListener: CameraSwitchListener?, currentCameraId: String) {
        rtcClient?.switchCamera(object : CameraSwitchListener {
            override fun onError(error: String) {
                cameraSwitchListener?.onError(error)
            }

            // isBackCamera is stored as the negation of the reported flag, while the caller's
            // listener receives the flag unchanged.
            override fun switchDone(isBackCamera: Boolean) {
                this@WebrtcCallSession.isBackCamera = !isBackCamera
                cameraSwitchListener?.switchDone(isBackCamera)
            }
        }, currentCameraId)
    }

    /**
     * The flags are OR-merged, so once either side enables less data or HD it stays enabled for
     * this client. The active peer's bitrate is reapplied when either flag is true.
     */
    fun updateFlagsAndBitrate(isRemoteLessDataEnabled: Boolean, isRemoteHDCallEnabled: Boolean) {
        rtcClient?.let { client ->
            client.isLessDataEnabled = client.isLessDataEnabled || isRemoteLessDataEnabled
            client.isHDCallEnabled = client.isHDCallEnabled || isRemoteHDCallEnabled
            if (client.isLessDataEnabled || client.isHDCallEnabled) {
                CallUtils.getActivePeer()?.setBitRateForCallType()
            }
        }
    }

    /**
     * The session-level callState follows the peer only in a one-to-one call, and the final event
     * posts that session-level value. The branch bodies run once per listener: with no listeners
     * nothing below runs, and with two the stream logic runs twice, the second time finding the
     * stream already stored.
     */
    private fun setAndNotifyCallState(peerId: String, callState: Int, mediaStream: MediaStream?) {
        if (peerConnectionList.size == 1) {
            this.callState = callState
        }
        val peer = peerById(peerId)
        val previousState = peer?.getCallState()
        peer?.setCallState(callState)
        for (listener in mCallStateListeners) {
            when (callState) {
                CallSession.CallState.NEW_CALL -> listener.onNewCall(this, peerId)
                CallSession.CallState.RINGING -> listener.onCallRinging(this, peerId)
                CallSession.CallState.BUSY -> listener.onCallBusy(this, peerId)
                CallSession.CallState.DECLINED -> listener.onCallDeclined(this, peerId)
                CallSession.CallState.CANCELED -> listener.onCallCanceled(this, peerId)
                CallSession.CallState.CLOSED -> listener.onCallClosed(this, peerId)
                CallSession.CallState.CONNECTING -> listener.onCallConnecting(this, peerId)
                CallSession.CallState.CONNECTED -> {
                    listener.onCallConnected(this, peerId)
                    peer?.setLastCallStateText("")
                }
                CallSession.CallState.DISCONNECTED -> listener.onCallDisconnected(this, peerId)
                CallSession.CallState.RECONNECTING -> listener.onCallReConnecting(this, peerId)
                CallSession.CallState.THIRD_PERSON_CALL -> listener.onThirdPersonCall(this, peerId)
                CallSession.CallState.ON_HOLD -> {
                    isCameraOffFromOnStop = true
                    listener.onCallHold(this, peerId)
                }
                // While the screen is shared, the camera message is resent to the active peer on
                // resume. The peer and the session are then forced to state 7.
                CallSession.CallState.RESUME -> {
                    if (rtcClient?.isUserSharingScreen == true) {
                        val currentPeerId = CallUtils.getActivePeer()?.id ?: ""
                        sendCameraOnOffMessage(currentPeerId, true, false)
                    }
                    listener.onCallResume(this, peerId)
                    peer?.setCallState(7)
                    this.callState = 7
                }
                // Stores and announces the stream only if this peer has none yet; both inner
                // branches give the same result for a new peer.
                CallSession.CallState.ADD_STREAM -> {
                    var isNewStreamAdded = false
                    if (mediaStream != null) {
                        if (mediaStreamList.size > 0) {
                            if (mediaStreamList[peerId] == null) {
                                mediaStreamList[peerId] = mediaStream
                                EventBus.getDefault().post(AddRemoteEvent(this, mediaStream, peerId))
                                isNewStreamAdded = true
                            }
                        } else {
                            mediaStreamList[peerId] = mediaStream
                            EventBus.getDefault().post(AddRemoteEvent(this, mediaStream, peerId))
                            isNewStreamAdded = true
                        }
                    }
                    // Only one-to-one calls adjust state here; for group calls the peer keeps
                    // state 14 as set above.
                    if (peerConnectionList.size == 1) {
                        // A new stream on an already connected one-to-one call (for example video
                        // added mid-call) keeps the state at 7 and marks the peer so this happens
                        // once; any other stream on it keeps the state at 7 too.
                        if (isNewStreamAdded && peer != null && !peer.isNewVideoTrackAdded() && previousState == 7) {
                            peer.setNewVideoTrackAdded(true)
                            peer.setCallState(7)
                            this.callState = 7
                        } else if (previousState == 7) {
                            peer?.setCallState(7)
                            this.callState = 7
                        }
                        // Any previous state other than 7 becomes 6 when the call was answered or
                        // was 1 or 6, otherwise 0. For example, previous 1 gives 6, and previous 3
                        // unanswered gives 0.
                        if (previousState != 7) {
                            CallUtils.isAutoAnswerEnabled(preferenceManager)
                            val newState = if (answerCall || previousState == 1 || previousState == 6) 6 else 0
                            peer?.setCallState(newState)
                            this.callState = newState
                        }
                    }
                }
                CallSession.CallState.CALL_TIMED_OUT -> listener.onCallTimedOut(this, peerId)
                CallSession.CallState.NEW_PEER_ADDED -> listener.onCallPeerAdded(this, peerId)
                CallSession.CallState.ANSWERED_FROM_WEB -> listener.onCallAcceptedByWeb(this, peerId)
                CallSession.CallState.DECLINED_FROM_WEB -> listener.onCallDeclinedByWeb(this, peerId)
                CallSession.CallState.WEB_ALREADY_ON_CALL -> listener.onWebAlreadyCall(this, peerId)
                else -> {}
            }
        }
        // Posts the session-level state, so for calls with several peers this event does not carry
        // the state just given to this peer.
        EventBus.getDefault().post(CallScreenUpdateEvent(this.callState, peerId, currentCallSessionId))
    }

    /**
     * Creates the answer for the normalized peer id, or logs an error when no connection exists
     * for it.
     */
    override fun answerCall(peerId: String) {
        peerById(peerId)?.let { peer -> rtcClient?.createAnswer(peer) }
            ?: Logger2.error(simpleTagName(), "answerCall - peerId=$peerId NOT FOUND !!!")
    }
}
