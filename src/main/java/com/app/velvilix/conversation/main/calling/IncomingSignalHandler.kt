/*
 * Routes call signaling messages for the current call session to that session, its peers, the
 * audio manager, the database and the call UI. handleIncomingSignal is the entry point. It first
 * drops signals that belong to another session or to a call that has already ended, and answers a
 * START_CALL with GSM_CALL_ONGOING while a phone call runs. It then dispatches on the signal type
 * to the smaller handlers below. Shared state sits outside this object, in CallService.instance
 * and VelvilixCallData. Database writes run on a single-thread executor or in GlobalScope
 * coroutines, and delayed join answers run on one-shot Timers. The UI is reached through EventBus
 * events, local broadcasts, CallUtils action broadcasts and intents to CallForeGroundService; when
 * a foreground start throws IllegalStateException, the service start falls back to an
 * incoming-call notification built here.
 */
package com.app.velvilix.conversation.main.calling

import com.app.velvilix.conversation.main.calling.signalStartCall as saveIncomingCallMessage
import com.app.velvilix.conversation.main.calling.signalUserJoinig as saveUsersJoining
import app.log.Logger2
import app.call.bridge.AvatarLoadTarget
import app.call.bridge.CallNotificationHelper
import app.call.bridge.CallSoundPlayer
import app.call.bridge.CallState
import app.call.bridge.CallUtils
import app.call.bridge.DisplayUtils
import app.call.bridge.MissedCallNotifier
import app.conference.ConferenceMemberStatus
import app.config3.CommunicationUrlHolder
import app.notification.JoinResponse
import app.notification.settings.NotificationChannelDndBypass
import app.notification.settings.NotificationChannelLightsEnabler
import app.notification.settings.NotificationChannelLightColor
import app.notification.settings.NotificationChannelLockscreen
import app.util4.empty
import app.util4.nullToEmpty
import app.util4.simpleTagName
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Build
import android.text.Spannable
import android.text.style.ForegroundColorSpan

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.VOIPConnectionService
import com.app.velvilix.conversation.main.calling.classes.VelvilixAudioManager
import com.app.velvilix.conversation.main.calling.classes.VelvilixCallData
import com.app.velvilix.conversation.main.calling.constants.SignalingEvent
import com.app.velvilix.conversation.main.calling.event.CallScreenUpdateEvent
import com.app.velvilix.conversation.main.calling.event.PeerStateUpdateEvent
import com.app.velvilix.conversation.main.calling.event.RemoteUpdateEvent
import com.app.velvilix.conversation.main.calling.event.UpdateCallQuality
import com.app.velvilix.conversation.main.calling.signal.AnswerSignal
import com.app.velvilix.conversation.main.calling.signal.IceSignal
import com.app.velvilix.conversation.main.calling.signal.LeaveCallSignal
import com.app.velvilix.conversation.main.calling.signal.OfferSignal
import com.app.velvilix.conversation.main.calling.signal.SendSignalCallbackImpl
import com.app.velvilix.conversation.main.calling.signal.SignalMessage
import com.app.velvilix.conversation.main.calling.signal.UsersJoiningSignal
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.persistance.CallMessageDataBaseManager
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.utils.AccountUtils
import com.app.velvilix.conversation.main.utils.StringUtils
import com.app.velvilix.conversation.main.utils.UIHelper
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.Executor
import java.util.concurrent.Executors

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

import com.app.velvilix.conversation.main.xmpp.Jid

/**
 * As a Kotlin object, one instance per process holds ownJid and the executor. The import aliases
 * saveIncomingCallMessage and saveUsersJoining reach the package-level functions signalStartCall
 * and signalUserJoinig. Without the aliases, the private members of the same names in this object
 * would shadow those functions.
 */
object IncomingSignalHandler {

    /**
     * Bare JID of the signed-in account, used to leave the local user out of participant lists.
     * lazy caches the first result, so if this is first read while AccountUtils.accountOrNull is
     * null, it stays the empty string for the rest of the process.
     */
    private val ownJid by lazy { AccountUtils.accountOrNull?.jid?.asBareJid()?.toString() ?: "" }

    /**
     * Single worker thread, so database updates and users-joining work run off the caller's thread
     * in the order they were submitted. For example, the status write in answerCallJoinOffer
     * cannot overtake an earlier handleCancel write that is already queued.
     */
    private val executor: Executor = Executors.newSingleThreadExecutor()

    /**
     * Adding the joining peer's connection and refreshing the notification are queued on the
     * executor, so they run after any earlier queued database writes and do not block signal
     * dispatch.
     */
    private fun handleUsersJoiningOnExecutor(callSession: CallSession?, userId: String) {
        executor.execute {
            handleUsersJoining(callSession, userId)
        }
    }

    private fun acceptSwitchToVideoCall(peerId: String, callSession: CallSession?) {
        callSession?.acceptSwitchToVideoCall(false, peerId)
    }

    // Parses a signal payload; returns null when the JSON cannot be read
    private inline fun <reified T> Gson.fromJson(json: String?): T? {
        return try {
            // The anonymous TypeToken subclass records the reified T, including its generic
            // arguments, so Gson builds the right type. Inside this extension the call resolves to
            // Gson's own fromJson(String, Type) member, because a member wins over an extension
            // with the same name; this is not a recursive call.
            fromJson<T>(json, object : TypeToken<T>() {}.type)
        } catch (e: Exception) {
            Logger2.log(
                simpleTagName(),
                "Error in parsing for $json of class ${T::class.java.simpleName} \n ${e.localizedMessage}"
            )
            null
        }
    }

    /**
     * Completes a join offer: it silences the ringtone, lets the session answer the offer from
     * peerId, and stops CallService's max timer. When a session exists, it queues a status update
     * for the session's call message on the executor. Runs on a Timer thread when reached through
     * handleJoinOffer.
     */
    fun answerCallJoinOffer(currentCallSession: CallSession?, peerId: String) {
        VelvilixAudioManager.getInstance(VelvilixApp.getInstance()).stopRingtoneAndVibration()
        currentCallSession?.answerCallJoinOffer(peerId)
        CallService.instance.stopMaxTimer()
        if (currentCallSession != null) {
            executor.execute {
                CallMessageDataBaseManager.updateCallMessageBySessionId(
                    currentCallSession.currentCallSessionId,
                    50,
                    -1L,
                    -1
                )
            }
        }
    }

    private fun cancelCallNotification() {
        MissedCallNotifier.cancelCallNotification()
    }

    /**
     * Reads the data from CallService.instance on every call instead of caching it, so handlers
     * always see the object CallService holds at that moment.
     */
    internal fun getVelvilixCallData(): VelvilixCallData {

        return CallService.instance.velvilixCallData
    }

    /**
     * Only a WebrtcCallSession has a stream list; any other session type, or null, is left
     * untouched by the safe cast.
     */
    fun clearCachedData(currentCallSession: CallSession?) {
        (currentCallSession as? WebrtcCallSession)?.mediaStreamList?.clear()
    }

    /**
     * Called from the ANSWER branch after the peer and session have been moved to the connecting
     * state. It stops the peer's call timer, broadcasts action 260, stops the ringback tone,
     * applies the answer, restarts the foreground service with ACTION_NEW_CALL and the session's
     * direction, and finally records status 60 for the call message.
     */
    private fun handleAnswer(
        callSession: CallSession?,
        peerId: String,
        answerSignal: AnswerSignal,
        callType: Int
    ) {
        CallService.instance.stopTimer(peerId)

        CallUtils.broadcastCallAction(260)

        VelvilixAudioManager.getInstance(VelvilixApp.getInstance()).stopRingBackTone()

        // An answer with an empty SDP is not applied here. In the auto-answer branch of
        // handleIncomingSignal, such an answer reaches the session only through the stored
        // remoteAnswerSignal.
        if (answerSignal.sdp.isNotEmpty())
            callSession?.answerCall(answerSignal, peerId)

        startCallForeGroundService(
            callSession,
            callType,
            callSession?.callDirection,
            "ACTION_NEW_CALL",
            peerId,
            false
        )

        // The write is skipped when the session or its id is missing. The Jitsi flag falls back to
        // false when there is no session.
        executor.execute {
            with(callSession?.currentCallSessionId.orEmpty()) {
                if (isNotEmpty()) {
                    CallMessageDataBaseManager.updateCallMessageBySessionId(
                        callSession?.currentCallSessionId,
                        60,
                        -1L,
                        -1,
                        callSession?.isJitsiCall ?: false
                    )
                }
            }
        }
    }

    /**
     * Tears down the local side of a finished call, in this order: audio tones and the audio
     * manager, the session's own bye handling, the audio and mic flags, the foreground service,
     * then the call screen event with state 8. Jitsi sessions also get endCall last, after the UI
     * has been told.
     */
    fun handleBye(peerId: String, currentCallSession: CallSession?) {
        VelvilixAudioManager.getInstance(VelvilixApp.getInstance())?.apply {
            stopRingtoneAndVibration()
            stopRingBackTone()
            close()
        }
        currentCallSession?.handleBye(peerId)
        // Resetting these flags means the next call on this session object starts with audio on
        // and the mic unmuted, even if the ended call was muted.
        currentCallSession?.isAudioOn = true
        currentCallSession?.isMicMuted = false
        CallService.instance.isSwitchToVideoRequestReceived = false
        startCallForeGroundService(
            currentCallSession,
            action = "ACTION_STOP_FOREGROUND_SERVICE",
            peerId = peerId
        )
        EventBus.getDefault().post(
            CallScreenUpdateEvent(8, peerId, currentCallSession?.currentCallSessionId.orEmpty())
        )
        if (currentCallSession != null && currentCallSession.isJitsiCall) {
            currentCallSession.endCall()
        }
    }

    /**
     * Full handling for a remote BYE: drop cached media streams, record the end time, play the end
     * tone, broadcast 262, then run handleBye. The call counts as missed only if the session was
     * still in NEW_CALL, i.e. it ended before being answered.
     */
    fun handleCallBye(currentCallSession: CallSession?, userPeerId: String) {
        clearCachedData(currentCallSession)
        updateCallMessageEndTime(currentCallSession, false, currentCallSession?.callState == CallSession.CallState.NEW_CALL)
        CallService.instance.isSwitchToVideoRequestReceived = false
        CallSoundPlayer.getPlayer(R.raw.call_end_tone, false)
        CallUtils.broadcastCallAction(262)
        handleBye(userPeerId, currentCallSession)
    }

    /**
     * Plays the end tone and hands over to startCancelTimer, which decides from the session ids
     * whether the cancel applies to the running call.
     */
    fun handleCallCancel(userPeerId: String, sessionId: String) {
        CallService.instance.isSwitchToVideoRequestReceived = false
        CallSoundPlayer.getPlayer(R.raw.call_end_tone, false)
        startCancelTimer(userPeerId, sessionId)
    }

    /**
     * Ends a call the caller cancelled before it was answered. The executor first writes status 40
     * for the session's message and then shows a missed-call notification. Both use the call type
     * captured before queueing, which defaults to 1 with no session. Afterwards the session
     * handles the cancel, its flags are reset and the foreground service is told to stop.
     */
    fun handleCancel(currentCallSession: CallSession?, peerId: String) {
        CallService.instance.stopMaxTimer()
        val audioManager = VelvilixAudioManager.getInstance(VelvilixApp.getInstance())
        audioManager.stopRingtoneAndVibration()
        audioManager.close()
        val callType = currentCallSession?.callType ?: 1
        executor.execute {
            if (currentCallSession != null) {
                CallMessageDataBaseManager.updateCallMessageBySessionId(
                    currentCallSession.currentCallSessionId,
                    40,
                    0L,
                    1,
                    currentCallSession.isJitsiCall
                )
            }
            // This runs even when currentCallSession is null, so a cancel with no session still
            // produces a missed-call notification for peerId.
            MissedCallNotifier.showMissedCallNotification(peerId, callType, String.empty, false, false, 40)
        }
        currentCallSession?.handleCancelOrNoAnswer(peerId)
        currentCallSession?.isAudioOn = true
        currentCallSession?.isMicMuted = false
        CallService.instance.isSwitchToVideoRequestReceived = false
        startCallForeGroundService(
            currentCallSession,
            action = "ACTION_STOP_FOREGROUND_SERVICE",
            peerId = peerId
        )
    }

    /**
     * Applies a remote hold or resume to the local session. Hold mutes audio and, for call type 2,
     * turns the camera off before the session's hold handling runs. Resume restores both only as
     * far as the user's own mute settings allow.
     */
    private fun handleCallHoldAndResume(
        callSession: CallSession?,
        peerId: String,
        onHold: Boolean
    ) {

        callSession?.apply {
            isCallOnHold = onHold
            // If the call is on hold, mute the audio and video
            if (onHold) {
                enableAudio(false)
                // If the call is video call, turn off the camera
                if (callType == 2) {
                    isCameraOn = false
                }
                handleOnHold(peerId)
            } else {
                // Resume re-enables audio only when the user had not muted the mic. A mic muted
                // before the hold stays muted afterwards.
                enableAudio(!isMicMuted)

                // If the call is video call, restore the camera unless it is muted
                if (callType == 2) {
                    isCameraOn = !isCameraMuted
                }
                handleCallResume(peerId)
            }
        }
    }

    private fun handleIce(
        webrtcCallSession: WebrtcCallSession?,
        iceSignal: IceSignal,
        peerId: String
    ) {
        webrtcCallSession?.handleIce(iceSignal, peerId)
    }

    /**
     * Entry point for every received call signal. The guards below run in a fixed order and each
     * may return early. Only then does the when block dispatch on signalMessage.type. startSignal
     * is the offer already parsed by the caller and is read by the START_CALL and OFFER branches;
     * message is the chat message carrying the signal.
     */
    fun handleIncomingSignal(
        userPeerId: String,
        startSignal: OfferSignal?,
        message: Message,
        currentCallSession: CallSession?,
        signalMessage: SignalMessage
    ) {
        // A signal without a roomId is treated as one-to-one. Such calls adopt the signal's
        // session id below and stamp it onto message.
        val isOneToOneCall = signalMessage.roomId.isNullOrEmpty()
        // true when the signal belongs to another session than the running one
        val isDifferentSession =
            signalSessionIdEqualsCurrentSessionId(signalMessage.sessionId, false, currentCallSession)
        // Terminal signals for another session only clear that session's pending offers and ICE
        // and stop the busy and cancel timers. Because a missing session counts as different, a
        // DECLINE, CANCEL, BUSY or BYE that arrives with no current session is dropped here.
        if (isDifferentSession && (signalMessage.type == "DECLINE" || signalMessage.type == "CANCEL"
                    || signalMessage.type == "BUSY" || signalMessage.type == "BYE")
        ) {
            CallService.instance.stopUserBusyTimer()
            CallService.instance.stopCancelTimer()
            CallService.instance.clearPendingIceAndOffer(signalMessage.sessionId)
            Logger2.log(
                simpleTagName(),
                "RECEIVED CALL SIGNAL: ${signalMessage.type}; return because call running for different session id"
            )
            return
        }
        Logger2.log(simpleTagName(), "RECEIVED CALL SIGNAL  call running ${VelvilixApp.isCallRunning()}")
        // While a call runs, signals for any other session are ignored. START_CALL is the
        // exception, so a second incoming call can still be handled.
        if (VelvilixApp.isCallRunning() && isDifferentSession && signalMessage.type != "START_CALL") {
            Logger2.log(
                simpleTagName(),
                "RECEIVED CALL SIGNAL: ${signalMessage.type}; return because call running for different session id"
            )
            return
        }
        // During a phone call an incoming call is refused by replying GSM_CALL_ONGOING. The reply
        // uses call type 2 when the parsed offer says "video" and 1 otherwise, including when no
        // offer was parsed.
        if (VelvilixApp.isOnGsmCall(VelvilixApp.getInstance()) && signalMessage.type == "START_CALL") {
            if (startSignal != null) {
                sendGsmCallOngoing(
                    signalMessage.sessionId,
                    if (startSignal.callType == "video") 2 else 1,
                    userPeerId
                )
            } else {
                sendGsmCallOngoing(signalMessage.sessionId, 1, userPeerId)
            }
            Logger2.log(simpleTagName(), "RECEIVED CALL SIGNAL: ${signalMessage.type}; while in GSM call")
            return
        }
        Logger2.log(simpleTagName(), "GSM Call not running")
        // The stored call message for this session id, used to ignore late signals for calls the
        // database already marks as finished.
        val callMessage = CallMessageDataBaseManager.getCallMessage(signalMessage.sessionId)
        if (signalMessage.type == "START_CALL" || signalMessage.type == "OFFER"
            || signalMessage.type == "ICE" || signalMessage.type == "BYE"
            || signalMessage.type == "DECLINE" || signalMessage.type == "CANCEL"
            || signalMessage.type == "ON_HOLD"
        ) {
            // A late signal for a stored call that has ended, or was accepted or ended from the
            // web, is dropped only for calls without group JIDs. Group calls go on, so people can
            // still join a running group call.
            if (callMessage != null && (callMessage.isCallEnded || callMessage.isCallAcceptedOrEndedFromWeb)) {
                if (callMessage.groupCallJids.isNullOrEmpty()) {
                    Logger2.log(
                        simpleTagName(),
                        "RECEIVED CALL SIGNAL  Call with sessionId ${signalMessage.sessionId} is already ended"
                    )
                    return
                }
            }
            // For one-to-one calls the running session takes the signal's session id. This is why
            // later checks in this method see matching ids for these signal types.
            if (isOneToOneCall && currentCallSession != null) {
                currentCallSession.currentCallSessionId = signalMessage.sessionId
            }
        }
        // An ANSWER for a call this side already ended is answered with a CANCEL built from the
        // current session's id, room id and room name. The audio manager is then closed, and the
        // answer is not applied.
        if (signalMessage.type == "ANSWER" && callMessage != null && callMessage.isCallEnded) {
            Logger2.log(simpleTagName(), "ANSWER SIGNAL RECEIVED DESPITE SENDING CANCEL FOR SAME SESSION ID")
            if (currentCallSession != null) {
                SendSignalCallbackImpl.onCancelReadyToSend(
                    currentCallSession,
                    SignalMessage(
                        "CANCEL",
                        1,
                        "CANCEL",
                        currentCallSession.currentCallSessionId,
                        emptyList(),
                        roomId = currentCallSession.roomId,
                        roomName = currentCallSession.roomName
                    ),
                    signalMessage.sessionId,
                    userPeerId
                )
            }
            VelvilixAudioManager.getInstance(VelvilixApp.getInstance())?.close()
            return
        }
        // One-to-one signals need a session id to act on. Without one, nothing below runs. With
        // one, message.sessionId is overwritten with it, which the CANCEL branch reads later.
        if (isOneToOneCall) {
            if (currentCallSession?.currentCallSessionId.nullToEmpty().isEmpty()) {
                return
            }
            message.sessionId = currentCallSession?.currentCallSessionId.nullToEmpty()
        }
        // The active peer takes its values from the signal before the type-specific handling, so
        // each branch below sees the updated peer.
        CallUtils.getActivePeer()?.handlePeerValuesFromIncomingSignal(signalMessage)
        when (signalMessage.type) {
            "USERS_JOINING" -> {
                // A payload that fails to parse gives null, and signalUserJoinig then ignores the
                // signal.
                val usersJoiningSignal = Gson().fromJson<UsersJoiningSignal>(signalMessage.message)
                signalUserJoinig(currentCallSession, usersJoiningSignal, signalMessage, userPeerId)
            }

            "DECLINE" -> {
                // Records the decline in the call log request, lets CallService handle it, and
                // removes the peer from the notification map so it is no longer listed as being
                // notified. The screen and peer events both carry state 3.
                CallUtils.updateCallLogRequest(signalMessage.type)
                CallService.instance.handleCallDecline(userPeerId, true)
                getVelvilixCallData().callNotificationPeersHashMap.remove(userPeerId)
                currentCallSession?.webrtcCallSession()?.peerById(userPeerId)?.setLastCallStateText(
                    VelvilixApp.getInstance().getString(2132083987))
                EventBus.getDefault().post(
                    CallScreenUpdateEvent(3, userPeerId, currentCallSession?.currentCallSessionId.nullToEmpty())
                )
                EventBus.getDefault().post(PeerStateUpdateEvent(userPeerId, 3))
            }

            "RESUME" -> {
                // The telecom connection is made active again and the resume sound plays before
                // the peer and session are set to state 7 with the connected text. Hold/resume
                // handling and the notification update follow.
                VOIPConnectionService.connection?.setActive()
                val webrtcCallSession = currentCallSession?.webrtcCallSession()
                CallSoundPlayer.onCallResumed(CallSoundPlayer.resumeSound())
                webrtcCallSession?.peerById(userPeerId)?.let { peer ->
                    peer.setCallState(7)
                    peer.setLastCallStateText(VelvilixApp.getInstance().getString(R.string.call_state_connected))
                    currentCallSession?.lastCallStateText = peer.getLastCallStateText()
                    currentCallSession?.callState = 7
                }
                handleCallHoldAndResume(currentCallSession, userPeerId, false)
                updateCallNotification(currentCallSession, false)
            }

            "CAMERA_ON" -> {
                // The remote camera is marked on and unmuted for this peer, and the call screen is
                // told through local broadcast 64.
                val webrtcCallSession = currentCallSession?.webrtcCallSession()
                webrtcCallSession?.peerById(userPeerId)?.setRemoteCameraOn(true)
                webrtcCallSession?.peerById(userPeerId)?.setRemoteCameraMuted(false)
                sendCallActionBroadcast(64, userPeerId)
            }

            "LOW_BATTERY" -> {
                sendCallActionBroadcast(117, userPeerId)
            }

            "SWITCH_AUDIO_SPEAKER_DECLINED_RESPONSE" -> {
                // The speaker-switch flags are cleared before the declined response is handled, so
                // a new request can start cleanly.
                resetAudioSpeakerSwitchFlags(currentCallSession)
                handleSwitchToAudioSpeakerDeclined(currentCallSession)
            }

            "LEAVE_CALL_SIGNAL" -> {
                // A LEAVE_CALL_SIGNAL whose payload is exactly an empty JSON object written with
                // blank lines is ignored without any state change.
                if (signalMessage.message == "{\n\n}") {
                    return
                }
                val leaveCallSignal = Gson().fromJson<LeaveCallSignal>(signalMessage.message)
                currentCallSession?.webrtcCallSession()?.callLogsRequest?.lastSignalType = signalMessage.type
                signalLeaveCall(leaveCallSignal, currentCallSession, userPeerId)
            }

            "CAMERA_OFF" -> {
                // When the signal carries an app version it is stored on the session; the remote
                // camera is then marked off and muted.
                signalMessage.appVersion?.let { currentCallSession?.remoteUserAppVersion = it }
                val webrtcCallSession = currentCallSession?.webrtcCallSession()
                webrtcCallSession?.peerById(userPeerId)?.setRemoteCameraOn(false)
                webrtcCallSession?.peerById(userPeerId)?.setRemoteCameraMuted(true)
                sendCallActionBroadcast(65, userPeerId)
            }

            "RINGING_CALL" -> {
                // A busy peer keeps its busy state
                if (currentCallSession?.webrtcCallSession()?.peerById(userPeerId)?.getCallState() == CallSession.CallState.BUSY) {
                    return
                }
                // A RINGING entry with the current time is added to the call stats of
                // CallService's session, which may differ from the currentCallSession argument.
                CallService.instance.currentCallSession?.webrtcCallSession()?.callLogsRequest?.callStats?.add(
                    "${CallState.RINGING}: ${UIHelper.getDateTimeFromMillis(System.currentTimeMillis())}"
                )
                CallUtils.broadcastCallAction(275)
                // handleRingingCall starts the unavailable timer and returns the peer's ringing
                // text. When merged signaling is off, that text is passed to makeCall.
                val ringingText = handleRingingCall(currentCallSession, userPeerId)
                if (!CallService.instance.isMergedSignalEnabled()) {
                    currentCallSession?.makeCall(userPeerId, ringingText)
                } else if (CallUtils.getSignalChannel(signalMessage) == SignalingEvent.SignalChannel.XMPP) {
                    // Resend the pending offer and ice of this session over XMPP
                    val webrtcCallSession = CallService.instance.currentCallSession as? WebrtcCallSession
                    if (webrtcCallSession != null) {
                        webrtcCallSession.isMergeSignalEnabled = false
                        // With merged signaling on and the ringing reply arriving over XMPP,
                        // merging is turned off for the session. Each pending OFFER and ICE
                        // message with this signal's session id is then resent over XMPP to the
                        // session's peerId, in list order. Other pending types are skipped, and
                        // nothing is sent when the XMPP service reference is null.
                        for (pendingMessage in CallService.instance.pendingOfferAndIce) {
                            if (pendingMessage.sessionId == signalMessage.sessionId) {
                                if (pendingMessage.type == "OFFER") {
                                    XmppConnectionService.xmppConnectionServiceRef?.sendSignalMessage(
                                        pendingMessage,
                                        webrtcCallSession.peerId,
                                        currentCallSession?.currentCallSessionId.nullToEmpty()
                                    )
                                    continue
                                }
                                if (pendingMessage.type == "ICE") {
                                    XmppConnectionService.xmppConnectionServiceRef?.sendSignalMessage(
                                        pendingMessage,
                                        webrtcCallSession.peerId,
                                        currentCallSession?.currentCallSessionId.nullToEmpty()
                                    )
                                }
                            }
                        }
                    }
                }
                // Bitrate and flags follow the remote side's low-data and HD settings, which
                // arrive with the ringing signal.
                currentCallSession?.webrtcCallSession()?.updateFlagsAndBitrate(
                    signalMessage.useLessDataForCall,
                    signalMessage.isHDCallEnabled
                )
                EventBus.getDefault().post(
                    CallScreenUpdateEvent(1, userPeerId, currentCallSession?.currentCallSessionId.nullToEmpty())
                )
                EventBus.getDefault().post(PeerStateUpdateEvent(userPeerId, 1))
            }

            "START_CALL" -> {
                // A START_CALL is only acted on when the parsed offer carries a call type; "audio"
                // maps to 1 and anything else to 2. Without a call type, only the screen update at
                // the end runs.
                if (startSignal?.callType != null) {
                    signalStartCall(
                        if (startSignal.callType == "audio") 1 else 2,
                        signalMessage,
                        userPeerId,
                        message
                    )
                    // Signals that arrived before START_CALL are replayed from CallService's
                    // pending list. The first pass applies offers; the second adds ICE candidates.
                    // WebRTC can only add remote candidates after the remote description from the
                    // offer has been set, which is why the offers come first.
                    val callService = CallService.instance
                    // Apply the offers that arrived before the start call
                    for (pendingMessage in callService.pendingOfferAndIce) {
                        if (pendingMessage.sessionId == currentCallSession?.currentCallSessionId) {
                            if (pendingMessage.type == "OFFER") {
                                val offerSignal = Gson().fromJson<OfferSignal>(pendingMessage.message)
                                if (offerSignal != null) {
                                    if (!offerSignal.sdp.isNullOrEmpty()) {
                                        handleOffer(
                                            currentCallSession!!.webrtcCallSession(),
                                            offerSignal,
                                            userPeerId,
                                            signalMessage.useLessDataForCall,
                                            signalMessage.isHDCallEnabled
                                        )
                                    }
                                }
                                continue
                            }
                            // A pending START_CALL holding an SDP is applied as an offer only when
                            // auto answer is enabled. Pending entries of any other type are
                            // ignored in this pass.
                            if (pendingMessage.type == "START_CALL") {
                                if (CallUtils.isAutoAnswerEnabled(VelvilixApp.getInstance().getPreferenceHelper())) {
                                    val offerSignal = Gson().fromJson<OfferSignal>(pendingMessage.message)
                                    CallUtils.getActivePeer()?.setAppVersion(signalMessage.appVersion)
                                    if (offerSignal != null) {
                                        if (!offerSignal.sdp.isNullOrEmpty()) {
                                            handleOffer(
                                                currentCallSession!!.webrtcCallSession(),
                                                offerSignal,
                                                userPeerId,
                                                signalMessage.useLessDataForCall,
                                                signalMessage.isHDCallEnabled
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Then the ice candidates
                    for (pendingMessage in callService.pendingOfferAndIce) {
                        // Second pass: only ICE entries for the current session are handed to the
                        // session, after every pending offer has been applied.
                        if (pendingMessage.sessionId == currentCallSession?.currentCallSessionId
                            && pendingMessage.type == "ICE"
                        ) {
                            val iceSignal = Gson().fromJson<IceSignal>(pendingMessage.message)
                            if (iceSignal != null) {
                                handleIce(currentCallSession!!.webrtcCallSession(), iceSignal, userPeerId)
                            }
                        }
                    }
                }
                // The event uses the session's call state, or -1 when there is no session, and
                // passes the possibly null session id unchanged.
                EventBus.getDefault().post(
                    CallScreenUpdateEvent(
                        currentCallSession?.callState ?: -1,
                        userPeerId,
                        currentCallSession?.currentCallSessionId
                    )
                )
            }

            "JOIN_OFFER" -> {
                // A join offer from a participant without a peer connection first gets one. The
                // notification peers list is cleared because the call is being joined.
                // handleJoinOffer then applies the offer and schedules the answer. An unparsable
                // offer is ignored.
                val offerSignal = Gson().fromJson<OfferSignal>(signalMessage.message)
                val webrtcCallSession = currentCallSession?.webrtcCallSession()
                if (offerSignal != null) {
                    if (webrtcCallSession?.peerById(userPeerId) == null && webrtcCallSession != null) {
                        webrtcCallSession.createAndAddPeerConnectionToTheMap(userPeerId)
                    }
                    getVelvilixCallData().callNotificationPeersList.clear()
                    handleJoinOffer(webrtcCallSession, offerSignal, userPeerId)
                }
            }

            "SCREEN_SHARING_STOPPED" -> {
                // The call screen is told that sharing stopped, and the active peer's remote share
                // flag is cleared when an RTC client exists.
                sendCallActionBroadcast(119, userPeerId)
                if (currentCallSession != null) {
                    val webrtcCallSession = currentCallSession.webrtcCallSession()
                    if (webrtcCallSession != null && webrtcCallSession.rtcClient != null) {
                        CallUtils.getActivePeer()?.setRemoteScreenShareOn(false)
                    }
                }
            }

            "SWITCH_AUDIO_SPEAKER_OFF_REQUEST" -> {
                // The remote side withdrew its speaker request. The flags are reset first, then
                // the withdraw flag is set so CallService knows the request was taken back.
                resetAudioSpeakerSwitchFlags(currentCallSession)
                CallService.instance.isSwitchToAudioSpeakerRequestWithdraw = true
                handleSwitchToAudioSpeakerWithDraw()
            }

            "ON_HOLD" -> {
                // Mirror of RESUME: the telecom connection is put on hold and the hold sound
                // plays. The peer moves to state 12 with its remote camera off, and its text is
                // copied to the session before audio and video are muted.
                VOIPConnectionService.connection?.setOnHold()
                CallSoundPlayer.onCallHeld(CallSoundPlayer.holdSound())
                val webrtcCallSession = currentCallSession?.webrtcCallSession()
                webrtcCallSession?.peerById(userPeerId)?.let { peer ->
                    peer.setCallState(12)
                    peer.setRemoteCameraOn(false)
                    peer.setLastCallStateText(VelvilixApp.getInstance().getString(R.string.call_state_on_hold))
                    currentCallSession?.lastCallStateText = peer.getLastCallStateText()
                }
                handleCallHoldAndResume(currentCallSession, userPeerId, true)
                updateCallNotification(currentCallSession, true)
            }

            "GSM_CALL_ONGOING" -> {
                CallUtils.broadcastCallAction(71)
            }

            "BYE" -> {
                // The session and the peer are set to state 8 and the UI is told before
                // handleCallBye tears the call down, so the screen shows the end state while
                // cleanup runs.
                CallUtils.updateCallLogRequest(signalMessage.type)
                currentCallSession?.callState = 8
                currentCallSession?.webrtcCallSession()?.peerById(userPeerId)?.let { peer ->
                    peer.setCallState(8)
                    peer.setLastCallStateText(VelvilixApp.getInstance().getString(R.string.call_state_call_ended))
                }
                EventBus.getDefault().post(
                    CallScreenUpdateEvent(8, userPeerId, currentCallSession?.currentCallSessionId.nullToEmpty())
                )
                EventBus.getDefault().post(PeerStateUpdateEvent(userPeerId, 8))
                handleCallBye(currentCallSession, userPeerId)
            }

            "ICE" -> {
                // An ICE candidate that cannot be parsed is dropped. Otherwise it goes straight to
                // the WebRTC session.
                val iceSignal = Gson().fromJson<IceSignal>(signalMessage.message)
                if (iceSignal != null) {
                    handleIce(currentCallSession?.webrtcCallSession(), iceSignal, userPeerId)
                }
            }

            "BUSY" -> {
                currentCallSession?.webrtcCallSession()?.callLogsRequest?.lastSignalType = signalMessage.type
                val webrtcCallSession = currentCallSession?.webrtcCallSession()
                // Without a WebRTC session there is no peer map, and the branch returns before any
                // UI update.
                val peerConnectionList = webrtcCallSession?.peerConnectionList ?: return
                if (peerConnectionList.containsKey(userPeerId)) {
                    peerConnectionList[userPeerId]?.let { peer ->
                        peer.setCallState(2)
                        peer.setLastCallStateText(VelvilixApp.getInstance().getString(R.string.call_state_busy))
                    }
                }
                EventBus.getDefault().post(
                    CallScreenUpdateEvent(2, userPeerId, currentCallSession?.currentCallSessionId.nullToEmpty())
                )
                EventBus.getDefault().post(PeerStateUpdateEvent(userPeerId, 2))
                // The busy timer gets the peer and the signal's peer list; the cancel guard in
                // startCancelTimer stops this timer again.
                CallService.instance.startUserBusyTimer(userPeerId, signalMessage.peers)
                // Play the busy tone when the only peer is busy
                if (peerConnectionList.size == 1) {
                    VelvilixAudioManager.getInstance(VelvilixApp.getInstance())?.let { audioManager ->
                        audioManager.stopRingtoneAndVibration()
                        audioManager.stopRingBackTone()
                        audioManager.playAudioTone(R.raw.busy_tone)?.setOnCompletionListener { player ->
                            player.release()
                        }
                    }
                }
            }

            "OFFER" -> {
                // The OFFER branch uses the offer parsed by the caller, not signalMessage.message.
                // It only proceeds when a call type is present, and applies the offer only when
                // the SDP is not empty.
                if (startSignal?.callType != null) {
                    CallUtils.getActivePeer()?.setAppVersion(signalMessage.appVersion)
                    val webrtcCallSession = currentCallSession?.webrtcCallSession()
                    if (startSignal.sdp.isNotEmpty()) {
                        handleOffer(
                            webrtcCallSession,
                            startSignal,
                            userPeerId,
                            signalMessage.useLessDataForCall,
                            signalMessage.isHDCallEnabled
                        )
                    }
                }
            }

            "SWITCH_TO_VIDEO_DECLINED" -> {
                // The remote side declined the video switch. The switch timer stops, the switch is
                // marked finished, and the peer's camera is marked off and muted before the
                // ringback stops and broadcast 68 goes out.
                val webrtcCallSession = currentCallSession?.webrtcCallSession()
                if (webrtcCallSession != null) {
                    webrtcCallSession.stopSwitchToVideoCallTimer()
                    webrtcCallSession.switchToVideoCallIsGoingOn = false
                    webrtcCallSession.peerConnectionList[userPeerId]?.setRemoteCameraOn(false)
                    webrtcCallSession.peerConnectionList[userPeerId]?.setRemoteCameraMuted(true)
                }
                CallService.instance.isSwitchToVideoRequestReceived = false
                VelvilixAudioManager.getInstance(VelvilixApp.getInstance())?.stopRingBackTone()
                CallUtils.broadcastCallAction(68)
            }

            "VIDEO_PAUSE" -> {
                val webrtcCallSession = currentCallSession?.webrtcCallSession()
                signalMessage.appVersion?.let { currentCallSession?.remoteUserAppVersion = it }
                webrtcCallSession?.peerById(userPeerId)?.setRemoteCameraOn(false)
                sendCallActionBroadcast(70, userPeerId)
            }

            "VIDEO_RESUME" -> {
                val webrtcCallSession = currentCallSession?.webrtcCallSession()
                webrtcCallSession?.peerById(userPeerId)?.setRemoteCameraOn(true)
                sendCallActionBroadcast(69, userPeerId)
            }

            "THIRD_PERSON_RINGING" -> {
                handleRingingCall(currentCallSession, userPeerId)
                EventBus.getDefault().post(
                    CallScreenUpdateEvent(1, userPeerId, currentCallSession?.currentCallSessionId.nullToEmpty())
                )
                CallUtils.broadcastCallAction(80)
            }

            "SWITCH_TO_VIDEO" -> {
                // The switch flags are set before the ring plays, so handleSwitchToVideoCall and
                // the call screen see a request in progress.
                currentCallSession?.switchToVideoCallIsGoingOn = true
                CallService.instance.isSwitchToVideoRequestReceived = true
                val webrtcCallSession = currentCallSession?.webrtcCallSession()
                webrtcCallSession?.peerById(userPeerId)?.setRemoteCameraOn(true)
                webrtcCallSession?.peerById(userPeerId)?.setRemoteCameraMuted(false)
                VelvilixAudioManager.getInstance(VelvilixApp.getInstance())?.let { audioManager ->
                    audioManager.stopRingBackTone()
                    audioManager.playCallSwitchToVideoRing()
                }
                handleSwitchToVideoCall(currentCallSession)
            }

            "UPDATE_VIDEO_QUALITY" -> {
                EventBus.getDefault().post(UpdateCallQuality(signalMessage.scaleResolutionDownBy))
            }

            "SWITCH_AUDIO_SPEAKER_ON_REQUEST" -> {
                // The request is stored on CallService's own session and in its flags; any earlier
                // withdrawal is cleared.
                CallService.instance.currentCallSession?.switchToAudioSpeakerIsGoingOn = true
                CallService.instance.isSwitchToAudioSpeakerRequestReceived = true
                CallService.instance.isSwitchToAudioSpeakerRequestWithdraw = false
                handleSwitchToAudioSpeaker(currentCallSession)
            }

            "SWITCH_TO_VIDEO_ACCEPTED" -> {
                // The local request was accepted. The ringback stops, the remote camera is marked
                // on, and the session accepts the switch for this peer before broadcast 67 goes
                // out.
                CallService.instance.isSwitchToVideoRequestReceived = false
                VelvilixAudioManager.getInstance(VelvilixApp.getInstance())?.stopRingBackTone()
                val webrtcCallSession = currentCallSession?.webrtcCallSession()
                webrtcCallSession?.peerById(userPeerId)?.setRemoteCameraOn(true)
                webrtcCallSession?.peerById(userPeerId)?.setRemoteCameraMuted(false)
                acceptSwitchToVideoCall(userPeerId, currentCallSession)
                CallUtils.broadcastCallAction(67)
            }

            "SWITCH_TO_SCREEN_SHARE" -> {
                // The remote peer's share flag and broadcast 118 are applied only once, when the
                // flag is not already on. If multi-screen share is disabled and this user is
                // sharing, the local share is stopped, and the stop-share signal plus a camera
                // message go to the active peer.
                if (currentCallSession != null) {
                    val rtcClient = currentCallSession.webrtcCallSession()?.rtcClient
                    if (rtcClient != null) {
                        val activePeer = CallUtils.getActivePeer()
                        if (activePeer != null && !activePeer.isRemoteScreenShareOn()) {
                            CallUtils.getActivePeer()?.setRemoteScreenShareOn(true)
                            sendCallActionBroadcast(118, userPeerId)
                        }
                        // Only one side shares its screen at a time
                        if (!VelvilixApp.isMultiScreenShareEnabled() && rtcClient.isUserSharingScreen) {
                            rtcClient.stopShareScreen()
                            currentCallSession.sendStopShareScreenSignal(CallUtils.getActivePeer()?.id.nullToEmpty())
                            currentCallSession.sendCameraOnOffMessage(
                                CallUtils.getActivePeer()?.id.nullToEmpty(),
                                false,
                                true
                            )
                        }
                    }
                }
            }

            "SWITCH_AUDIO_SPEAKER_ACCEPTED_RESPONSE" -> {
                resetAudioSpeakerSwitchFlags(currentCallSession)
                handleSwitchToAudioSpeakerAccepted()
            }

            "ANSWER" -> {
                // An ANSWER that cannot be parsed ends handling here, before anything is logged in
                // the call stats.
                val answerSignal = Gson().fromJson<AnswerSignal>(signalMessage.message) ?: return
                CallService.instance.currentCallSession?.webrtcCallSession()?.callLogsRequest?.callStats?.add(
                    "${CallState.ANSWERED}: ${UIHelper.getDateTimeFromMillis(System.currentTimeMillis())}"
                )
                // During an ICE restart the answer is only applied and renegotiation is marked
                // done. No timers, state changes or UI events run, because the call is already
                // connected.
                if (CallUtils.isIceRestartInProgress()) {
                    Logger2.log(simpleTagName(), "SOCKET V2 adding answer ice restart")
                    currentCallSession?.answerCall(answerSignal, userPeerId)
                    getVelvilixCallData().needRenegotiation = false
                } else {
                    if (CallUtils.isAutoAnswerEnabled(VelvilixApp.getInstance().getPreferenceHelper())
                        && (currentCallSession == null || !currentCallSession.isJitsiCall)
                    ) {
                        // An empty answer falls back to the answer stored on the session
                        if (answerSignal.sdp.isEmpty()) {
                            // With auto answer on for a non-Jitsi call, an answer without SDP is
                            // replaced by the answer the session already stored. handleAnswer
                            // below skips empty SDPs, so this is the only way such an answer takes
                            // effect.
                            val webrtcCallSession = currentCallSession as WebrtcCallSession?
                            webrtcCallSession?.remoteAnswerSignal?.let { remoteAnswerSignal ->
                                webrtcCallSession.answerCall(remoteAnswerSignal, userPeerId)
                            }
                        }
                    }
                    Logger2.log(simpleTagName(), "SOCKET V2 adding answer")
                    // The connecting timer starts, the peer and session move to state 6 with the
                    // connecting text, and the UI is told before handleAnswer applies the answer.
                    CallService.instance.startCallConnectingTimer()
                    CallUtils.broadcastCallAction(257)
                    currentCallSession?.webrtcCallSession()?.peerById(userPeerId)?.let { peer ->
                        peer.setLastCallStateText(VelvilixApp.getInstance().getString(R.string.call_state_connecting))
                        peer.setCallState(6)
                    }
                    currentCallSession?.callState = 6
                    EventBus.getDefault().post(
                        CallScreenUpdateEvent(6, userPeerId, currentCallSession?.currentCallSessionId.nullToEmpty())
                    )
                    EventBus.getDefault().post(PeerStateUpdateEvent(userPeerId, 6))
                    // "audio" in the answer maps to call type 1; any other value, including none,
                    // maps to 2.
                    handleAnswer(
                        currentCallSession,
                        userPeerId,
                        answerSignal,
                        if (answerSignal.callType == "audio") 1 else 2
                    )
                }
            }

            "CANCEL" -> {
                CallUtils.updateCallLogRequest(signalMessage.type)
                // For one-to-one calls this is the session id copied onto message earlier in this
                // method. For group calls it is whatever the message carried.
                val sessionId: String = message.sessionId
                handleCallCancel(userPeerId, sessionId)
                currentCallSession?.webrtcCallSession()?.peerById(userPeerId)?.setLastCallStateText(
                    VelvilixApp.getInstance().getString(R.string.call_cancelled))
                EventBus.getDefault().post(
                    CallScreenUpdateEvent(4, userPeerId, currentCallSession?.currentCallSessionId.nullToEmpty())
                )
                EventBus.getDefault().post(PeerStateUpdateEvent(userPeerId, 4))
            }
        }
    }

    /**
     * The session adopts the joining user as its peerId before applying the offer. The answer is
     * sent 200 ms later on a Timer thread through answerCallJoinOffer.
     */
    private fun handleJoinOffer(
        webrtcCallSession: WebrtcCallSession?,
        offerSignal: OfferSignal,
        userPeerId: String
    ) {
        webrtcCallSession?.apply {
            peerId = userPeerId
            handleJoinOffer(offerSignal, userPeerId)
        }

        // A null session still gets the task. answerCallJoinOffer then only silences audio and
        // stops the max timer.
        val task = handleJoinOfferTask(webrtcCallSession, userPeerId)
        scheduleOnce(task, 200)

    }

    private fun handleJoinOfferTask(
        webrtcCallSession: WebrtcCallSession?,
        userPeerId: String
    ): TimerTask {
        return object : TimerTask() {
            override fun run() {
                answerCallJoinOffer(webrtcCallSession, userPeerId)
            }
        }
    }

    /**
     * Removes one participant. It closes and forgets the peer connection, the user and the media
     * stream, and may drop the head of the join list. Peers still being notified are declined
     * unless the call timed out. When no peer is left, or every remaining peer is in a new-call
     * state, the whole call is ended through the same steps as handleCallBye.
     */
    fun handleLeaveCall(currentCallSession: CallSession?, userPeerId: String, isCallTimeOut: Boolean = false) {
        val webrtcCallSession = currentCallSession?.webrtcCallSession()
        webrtcCallSession?.peerConnectionList?.let { peerConnectionList ->
            if (peerConnectionList.containsKey(userPeerId)) {
                // The RTC event log is stopped before the peer connection is closed, and the entry
                // is removed from the map afterwards.
                peerConnectionList[userPeerId]?.let { peer ->
                    peer.getPc().stopRtcEventLog()
                    peer.getPc().close()
                }
                peerConnectionList.remove(userPeerId)
                // Tones are stopped only while another peer is still connected.
                if (currentCallSession != null && currentCallSession.checkIfAnyPeerConnected()) {
                    val audioManager = VelvilixAudioManager.getInstance(VelvilixApp.getInstance())
                    audioManager.stopRingtoneAndVibration()
                    audioManager.stopRingBackTone()
                }
            }
        }
        currentCallSession?.connectedUsers?.remove(userPeerId)
        webrtcCallSession?.mediaStreamList?.remove(userPeerId)
        // Only the first entry of the join signal list is checked; it is removed when its peerId
        // is this user.
        if (CallService.instance.joinSignalList.isNotEmpty()) {
            val iterator = CallService.instance.joinSignalList.iterator()
            if (iterator.hasNext() && userPeerId.equals(iterator.next().peerId)) {
                iterator.remove()
            }
        }
        // Peers still being notified are declined
        if (getVelvilixCallData().callNotificationPeersList.isNotEmpty() && !isCallTimeOut) {
            // The end reason is set to the NewUserJoining value, and each peer still in the
            // notification list receives a decline.
            currentCallSession?.webrtcCallSession()?.callLogsRequest?.callEndReason =
                JoinResponse.NewUserJoining.value.toString()
            for (notifiedPeer in getVelvilixCallData().callNotificationPeersList) {
                currentCallSession?.sendDeclineForPeer(notifiedPeer)
            }
        }
        // Nobody left on the call: end it
        if (webrtcCallSession != null
            && (webrtcCallSession.peerConnectionList.size == 0 || webrtcCallSession.checkIfAllUsersHaveNewCallState())
        ) {
            // The admin flag and the audio and mic flags are reset before the end time is written.
            // The call is recorded as missed only when it did not time out and was still in
            // NEW_CALL.
            CallService.instance.adminCaller = false
            webrtcCallSession.isAudioOn = true
            webrtcCallSession.isMicMuted = false
            CallService.instance.isSwitchToVideoRequestReceived = false
            cancelCallNotification()
            clearCachedData(webrtcCallSession)
            updateCallMessageEndTime(
                webrtcCallSession,
                false,
                !isCallTimeOut && webrtcCallSession.callState == CallSession.CallState.NEW_CALL,
                isCallTimeOut
            )
            CallService.instance.isSwitchToVideoRequestReceived = false
            CallSoundPlayer.getPlayer(R.raw.call_end_tone, false)
            CallUtils.broadcastCallAction(262)
            handleBye(userPeerId, currentCallSession)
        }
        // These events are posted whether or not the call ended, so the screen always drops the
        // user who left.
        EventBus.getDefault().post(
            CallScreenUpdateEvent(8, userPeerId, currentCallSession?.currentCallSessionId.orEmpty())
        )
        EventBus.getDefault().post(
            RemoteUpdateEvent(userPeerId, currentCallSession?.currentCallSessionId.orEmpty())
        )
    }

    private fun handleOffer(
        webrtcCallSession: WebrtcCallSession?,
        offerSignal: OfferSignal,
        peerId: String,
        remoteUserEnabledLessData: Boolean,
        remoteUserHDCallEnabled: Boolean
    ) {

        // The offer goes to the session together with the remote side's low-data and HD settings;
        // with no session nothing is applied.
        webrtcCallSession?.handleOffer(
            offerSignal,
            peerId,
            remoteUserEnabledLessData,
            remoteUserHDCallEnabled
        )

        //Don't Set Call State To Reconnected If Call State Is Not Answered
        if (getVelvilixCallData().isCallAnswered && !isOfferOnRenegotiate()) {
            val task = handleOfferTask(peerId)
            scheduleOnce(task, 200)

        }
    }

    /**
     * Each call creates its own Timer and thread. The wrapper runs the task once after delay
     * milliseconds and cancels the Timer in finally, so the thread ends even if the task throws.
     */
    private fun scheduleOnce(task: TimerTask, delay: Long) {
        val timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                try {
                    task.run()
                } finally {
                    timer.cancel()
                }
            }
        }, delay)
    }

    private fun handleOfferTask(peerId: String): TimerTask {

        return object : TimerTask() {
            override fun run() {
            }
        }
    }

    /**
     * Puts a peer into the ringing state and returns its ringing text, or the empty string when
     * the session or peer is missing or the text is null. The unavailable threshold is cleared
     * before the new timer starts.
     */
    private fun handleRingingCall(callSession: CallSession?, userPeerId: String): String {
        val webrtcCallSession = callSession?.webrtcCallSession()
        webrtcCallSession?.hasThresholdPassedToShowUserUnavailable = false
        // The unavailable message timer is started for this peer with 30000 ms, i.e. 30 seconds.
        CallService.instance.startTimerToShowUnavailableMessage(userPeerId, 30000)
        webrtcCallSession?.peerById(userPeerId)?.let {
            it.setCallState(1)
            it.setLastCallStateText(VelvilixApp.getInstance().getString(R.string.state_ringing_text))
            it.getLastCallStateText()?.let { text -> return text }
        }
        return String.empty
    }

    /**
     * Sets up the receiving side of a new call. Stale audio routing and timers are cleared, then
     * the ringtone starts, a peer connection is made for the caller and its state is set. The call
     * is then shown through the Jitsi path, the telecom path or the foreground service. The max
     * timer starts last.
     */
    private fun handleStartCall(
        callSession: CallSession?,
        mCallType: Int,
        peerId: String,
        signalMessage: SignalMessage
    ) {
        //stop ringback before ring for call - when dialling other call answer
        VelvilixAudioManager.getInstance(VelvilixApp.getInstance()).stopRingBackTone()
        // Resetting the system audio mode, Bluetooth SCO and speaker before ringing keeps routing
        // left over from a previous call from affecting the ringtone.
        resetAudioSession()

        CallService.instance.apply {
            stopTimer(peerId)
            stopUserBusyTimer()
            initAudioManager()
        }
        VelvilixAudioManager.getInstance(VelvilixApp.getInstance())
            .playRingtoneAndVibrate()

        //creating peer in start call
        callSession?.createAndAddPeerConnection(peerId)

        // The new peer takes its values and phone number from the start signal.
        CallUtils.getActivePeer()?.apply {
            handlePeerValuesFromIncomingSignal(signalMessage)
            phoneNumber = signalMessage.fromNumber
        }

        callSession?.webrtcCallSession()?.apply {
            peerById(peerId)?.let {
                it.setCallState(0)
                it.setLastCallStateText(VelvilixApp.getInstance().getString(R.string.state_connecting_text))
            }
        }

        // The session enters state 0 with the caller's call type before any UI is started, so the
        // service and the call screen read the right type.
        callSession?.callState = 0

        callSession?.callType = mCallType

        // Jitsi calls start the foreground service with isJitsi = true, mark this member NOTIFIED
        // and hand the session to CallService.
        if (callSession?.isJitsiCall == true) {
            startCallForeGroundService(
                callSession,
                mCallType,
                1,
                "ACTION_START_FOREGROUND_SERVICE",
                peerId,
                true
            )
            CallService.instance.changeMyConferenceStatus(ConferenceMemberStatus.NOTIFIED)
            CallService.instance.onIncomingJitsiCall(callSession)

        } else {
            // When the connection service may establish the call and telecom calls are permitted,
            // the system's incoming call flow is used; otherwise the foreground service shows the
            // call.
            if (CallService.instance.allowConnectionServiceToEstablishCall()
                && CallService.instance.isTelecomCallPermitted(true)
            ) {
                CallService.instance.startIncomingCall()
            } else {
                startCallForeGroundService(
                    callSession,
                    mCallType,
                    1,
                    "ACTION_START_FOREGROUND_SERVICE",
                    peerId,
                    false
                )
            }

            // Show the call screen when the device is locked or the screen is off
            if (CallUtils.isScreenLocked() || !DisplayUtils.isScreenOn()) {
                openCallActivity()
            }
        }

        // The max timer starts for every new call, whichever path showed it; answerCallJoinOffer
        // and handleCancel stop it.
        CallService.instance.startMaxTimer(callSession, peerId)
    }

    /**
     * Inside an active call the screen is told through broadcast 97. Otherwise, for a non-Jitsi
     * call, the call screen opens only when the enable_audio_speaker_reminder preference is on.
     */
    private fun handleSwitchToAudioSpeaker(callSession: CallSession?) {
        if (VelvilixApp.isCallActive) {
            CallUtils.broadcastCallAction(97)
        } else if (callSession != null && !callSession.isJitsiCall) {
            if (VelvilixApp.getInstance().getPreferenceHelper()
                    .getBoolean("enable_audio_speaker_reminder", false)
            ) {
                openCallActivity("ACTION_SWITCH_AUDIO_SPEAKER")
            }
        }
    }

    private fun handleSwitchToAudioSpeakerAccepted() {
        if (VelvilixApp.isCallActive) {
            CallUtils.broadcastCallAction(99)
        }
    }

    /**
     * The declined case also marks the request as declined on CallService's session before opening
     * the screen, so the screen can tell a decline from a fresh request.
     */
    private fun handleSwitchToAudioSpeakerDeclined(callSession: CallSession?) {
        if (VelvilixApp.isCallActive) {
            CallUtils.broadcastCallAction(100)
        } else if (callSession != null && !callSession.isJitsiCall) {
            if (VelvilixApp.getInstance().getPreferenceHelper()
                    .getBoolean("enable_audio_speaker_reminder", false)
            ) {
                CallService.instance.currentCallSession?.isSwitchToAudioSpeakerRequestDeclined = (
                    true
                )
                openCallActivity("ACTION_SWITCH_AUDIO_SPEAKER")
            }
        }
    }

    private fun handleSwitchToAudioSpeakerWithDraw() {
        if (VelvilixApp.isCallActive) {
            CallUtils.broadcastCallAction(98)
        }
    }

    /**
     * An open call screen gets broadcast 66; otherwise a non-Jitsi call opens the screen with
     * ACTION_SWITCH_VIDEO_CALL.
     */
    private fun handleSwitchToVideoCall(callSession: CallSession?) {

        if (VelvilixApp.isCallActive) {
            CallUtils.broadcastCallAction(66)

        } else if (callSession != null && !callSession.isJitsiCall) {
            openCallActivity("ACTION_SWITCH_VIDEO_CALL")
        }

        // The incoming request timer is created in both cases.
        callSession?.createTimerForIncomingCallRequest()
    }

    /**
     * Runs on the executor. The session gets a connection for the new peer, and the notification
     * name is refreshed before the call screen is told with state 6 to list the user.
     */
    private fun handleUsersJoining(callSession: CallSession?, peerId: String) {

        callSession?.createAndAddPeerConnection(peerId)

        updateCallNotificationName(callSession, true)
        // Update call screen to add the user to the participant list
        EventBus.getDefault().post(
            CallScreenUpdateEvent(
                6,
                peerId,
                callSession?.currentCallSessionId.orEmpty()
            )
        )
    }

    /**
     * Reads needRenegotiation, which the ICE restart path of the ANSWER branch sets to false.
     */
    private fun isOfferOnRenegotiate(): Boolean {
        val velvilixCallData: VelvilixCallData = getVelvilixCallData()
        return velvilixCallData.needRenegotiation
    }

    /**
     * An already open call activity is finished before a fresh one is started, so the new intent
     * and action reach a newly created screen.
     */
    fun openCallActivity(action: String = String.empty) {
        if (VelvilixApp.isCallActive) {
            VelvilixApp.getInstance().callActivity?.finish()
        }

        val context: Context = VelvilixApp.getInstance()
        val intent: Intent = CallUtils.createWebrtcCallIntent(context)

        if (action.isNotEmpty())
            intent.action = action

        // FLAG_ACTIVITY_NEW_TASK is required because the start comes from the application context,
        // not an activity; addFlags keeps the SINGLE_TOP set just before.
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP

        intent.addFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK
                    or Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
                    or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        )

        intent.putExtra("is_auto_answer_call", false)

        context.startActivity(intent)

    }

    /**
     * Puts the system AudioManager back to normal mode, with Bluetooth SCO and the speakerphone
     * off.
     */
    fun resetAudioSession() {
        val audioManager = VelvilixApp.getInstance().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        audioManager.mode = AudioManager.MODE_NORMAL
        audioManager.stopBluetoothSco()
        audioManager.isBluetoothScoOn = false
        audioManager.isSpeakerphoneOn = false
        audioManager.isWiredHeadsetOn = false
    }

    /**
     * Clears the speaker-switch state on the session and on CallService together; the response and
     * withdraw branches call this before handling the outcome.
     */
    private fun resetAudioSpeakerSwitchFlags(currentCallSession: CallSession?) {
        currentCallSession?.switchToAudioSpeakerIsGoingOn = false
        CallService.instance.isSwitchToAudioSpeakerRequestReceived = false
        CallService.instance.speakerRequestSender = false
    }

    /**
     * Sent through LocalBroadcastManager, so only receivers registered in this process for this
     * action string receive the status and the peer.
     */
    private fun sendCallActionBroadcast(status: Int, peerId: String) {
        val intent = Intent()
        intent.action = "scrambleim.com.callActionBroadcast"
        intent.putExtra("call_action_value", status)
        intent.putExtra("call_action_from", peerId)
        LocalBroadcastManager.getInstance(VelvilixApp.getInstance()).sendBroadcast(intent)
    }

    private fun sendGsmCallOngoing(sessionId: String, callType: Int, peerId: String) {
        sendUserBusyOnGSMCall(sessionId, callType, peerId)
    }

    /**
     * Sent from a GlobalScope coroutine so the XMPP send does not block signal handling; nothing
     * is sent when the XMPP service reference is null.
     */
    private fun sendUserBusyOnGSMCall(sessionId: String, callType: Int, peerId: String) {
        GlobalScope.launch {
            XmppConnectionService.xmppConnectionServiceRef?.sendSignalMessage(
                SignalMessage("GSM_CALL_ONGOING", callType, "GSM_CALL_ONGOING", sessionId, emptyList()),
                peerId,
                sessionId
            )
        }
    }

    /**
     * A null signal, meaning its payload failed to parse, is ignored. Otherwise the reconnect
     * timer stops and the user is removed through handleLeaveCall. The notification then names
     * only the remaining participants, as a name update unless the call is still NEW_CALL.
     */
    private fun signalLeaveCall(
        leaveCallSignal: LeaveCallSignal?,
        currentCallSession: CallSession?,
        userPeerId: String
    ) {
        if (leaveCallSignal != null) {
            val webrtcCallSession = currentCallSession?.webrtcCallSession()
            webrtcCallSession?.rtcClient?.stopReconnectingTimer()
            handleLeaveCall(currentCallSession, userPeerId)
            getVelvilixCallData().callNotificationPeersHashMap.remove(userPeerId)
            updateCallNotificationName(currentCallSession, currentCallSession?.callState != CallSession.CallState.NEW_CALL)
            webrtcCallSession?.peerById(userPeerId)?.setLastCallStateText(
                VelvilixApp.getInstance().getString(R.string.call_state_call_ended))
            EventBus.getDefault().post(PeerStateUpdateEvent(userPeerId, 8))
        }
    }

    /**
     * Handles an incoming call offer. The session defaults to CallService's current session.
     * sessionIdMatches is computed with checkForEqual = true, so it is true only when both ids
     * exist and are equal. The message is saved asynchronously in every case.
     */
    private fun signalStartCall(
        callType: Int,
        signalMessage: SignalMessage,
        userPeerId: String,
        message: Message,
        currentCallSession: CallSession? = CallService.instance.currentCallSession
    ) {
        val isGroupCall = !signalMessage.roomId.isNullOrEmpty()
        val sessionIdMatches =
            signalSessionIdEqualsCurrentSessionId(signalMessage.sessionId, true, currentCallSession)
        // A group call without peers is addressed to its room
        if (isGroupCall && signalMessage.peers.isEmpty()) {
            // A group signal without peers is addressed to the group itself: the roomId with its
            // domain removed by StringUtils, plus "@" and the group domain from
            // CommunicationUrlHolder.
            signalMessage.peers = listOf(
                StringUtils.removeDomain(signalMessage.roomId!!) + "@" + CommunicationUrlHolder.ConversationInfo.groupDomain
            )
        }
        var usersOnCall = String.empty
        var missedCallShown = false
        if (isGroupCall) {
            usersOnCall = updateUsersOnCallForNotification(signalMessage.peers, userPeerId, false)
            // A group call arriving while a session for a different id exists is not rung. A
            // missed-call notification with code 140 is shown instead, and missedCallShown tells
            // the save step.
            if (currentCallSession != null && !sessionIdMatches) {
                // Busy on another call: only notify about the group call
                MissedCallNotifier.showMissedCallNotification(
                    userPeerId,
                    signalMessage.callType,
                    signalMessage.roomName,
                    true,
                    true,
                    140
                )
                missedCallShown = true
            } else {
                handleStartCall(currentCallSession, callType, userPeerId, signalMessage)
            }
        } else {
            // One-to-one calls log RECEIVED, reset the video switch flags and ring. The
            // notification is updated unless the user disabled call notifications.
            CallService.instance.currentCallSession?.webrtcCallSession()?.callLogsRequest?.callStats?.add(
                "${CallState.RECEIVED}: ${UIHelper.getDateTimeFromMillis(System.currentTimeMillis())}"
            )
            CallService.instance.isSwitchToVideoRequestReceived = false
            currentCallSession?.switchToVideoCallIsGoingOn = false
            handleStartCall(currentCallSession, callType, userPeerId, signalMessage)
            if (!VelvilixApp.getInstance().getPreferenceHelper().isCallNotificationDisabled()) {
                updateCallNotificationName(currentCallSession, false)
            }
        }
        // The save runs in a coroutine after the UI work, with the flags computed above, so a slow
        // database does not delay the ringtone.
        GlobalScope.launch {
            saveIncomingCallMessage(
                message,
                missedCallShown,
                callType,
                sessionIdMatches,
                currentCallSession,
                signalMessage,
                usersOnCall,
                isGroupCall
            )
        }
    }

    /**
     * Ignores a signal that failed to parse and a joining peer that is the local user. For others,
     * it builds the participant text with alreadyJoinedUser = true, which empties the notification
     * peers list, adds the peer on the executor and saves the join asynchronously.
     */
    private fun signalUserJoinig(
        currentCallSession: CallSession?,
        usersJoiningSignal: UsersJoiningSignal?,
        signalMessage: SignalMessage,
        userPeerId: String
    ) {
        if (usersJoiningSignal != null) {
            // The joining id is reduced to its bare JID so it compares with ownJid without a
            // resource part.
            val joiningPeer = Jid.of(usersJoiningSignal.peerId).asBareJid().toString()
            if (joiningPeer != ownJid) {
                val usersOnCall = updateUsersOnCallForNotification(signalMessage.peers, userPeerId, true)
                handleUsersJoiningOnExecutor(currentCallSession, joiningPeer)
                GlobalScope.launch {
                    saveUsersJoining(usersJoiningSignal, usersOnCall, signalMessage)
                }
            }
        }
    }

    /**
     * With checkForEqual = true it returns true only when both ids are non-empty and equal. With
     * false it returns true when they differ or either is empty. For "s1" and "s1" that gives true
     * and false; for an empty current id it gives false and true.
     */
    fun signalSessionIdEqualsCurrentSessionId(
        signalSessionId: String,
        checkForEqual: Boolean,
        currentCallSession: CallSession?
    ): Boolean {

        if (checkForEqual) {
            val currentSessionId = currentCallSession?.currentCallSessionId.orEmpty()
            if (currentSessionId.isNotEmpty() && signalSessionId.isNotEmpty()) {
                if (currentCallSession?.currentCallSessionId
                        .orEmpty()
                        .contentEquals(signalSessionId)
                ) {
                    return true
                }
            }
        } else {
            val currentSessionId = currentCallSession?.currentCallSessionId.orEmpty()
            if (currentSessionId.isNotEmpty() && signalSessionId.isNotEmpty()) {
                if (!currentCallSession?.currentCallSessionId
                        .orEmpty()
                        .contentEquals(signalSessionId)
                ) {
                    return true
                }
            } else {
                return true
            }
        }

        return false
    }

    /**
     * Acts at once. The busy timer is always stopped, and the cancel applies only when no session
     * exists or the signal's id matches the current one: broadcast 264, then handleCancel.
     */
    private fun startCancelTimer(peerId: String, sessionId: String) {
        CallService.instance.stopUserBusyTimer()
        if (CallService.instance.currentCallSession == null
            || signalSessionIdEqualsCurrentSessionId(sessionId, true, CallService.instance.currentCallSession)
        ) {
            CallUtils.broadcastCallAction(264)
            handleCancel(CallService.instance.currentCallSession, peerId)
        }
    }

    /**
     * Sends an action intent to CallForeGroundService. The call-start actions listed below are
     * started as a foreground service on Android 8 and later. Every other action, and all actions
     * on older releases, go through a plain startService, whose failures are only logged.
     */
    fun startCallForeGroundService(
        currentCallSession: CallSession?,
        callType: Int? = null,
        callDirection: Int? = null,
        action: String,
        peerId: String = String.empty,
        isJitsi: Boolean = false,
    ) {
        val context: Context = VelvilixApp.getInstance()
        val intent = Intent(
            context,
            CallForeGroundService::class.java
        )
        // peerId, callType and direction are added only when given. The session id is always
        // added, as the empty string without a session.
        if (peerId.isNotEmpty()) {
            intent.putExtra("jid", peerId)
        }

        if (callType != null) {
            intent.putExtra("callType", callType)
        }
        if (callDirection != null) {
            intent.putExtra("direction", callDirection)
        }

        intent.putExtra("sessionId", currentCallSession?.currentCallSessionId.orEmpty())

        intent.action = action

        when (action) {
            "ACTION_CALL_NOTIFICATION", "ACTION_START_FOREGROUND_SERVICE", "ACTION_ANSWER", "ACTION_NEW_OUTGOING_CALL", "ACTION_ANSWER_FROM_NOTIFICATION", "ACTION_NEW_CALL" -> {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    try {

                        // Jitsi calls use a plain startService even here; others go through
                        // ForegroundServiceStarter. An IllegalStateException from either one leads
                        // to the notification fallback.
                        if (isJitsi) {

                            context.startService(intent)
                        } else {
                            ForegroundServiceStarter.startCallService(context, intent)

                        }
                        return
                    } catch (ex: IllegalStateException) {
                        // The service may not start from the background: show the incoming call notification instead

                        CallNotificationHelper.notificationManager =
                            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

                        // Inside this fallback, the call type, title and peer come from
                        // CallService's current session, not from the arguments passed in; the
                        // type defaults to 1.
                        val callType: Int = CallService.instance.currentCallSession?.callType ?: 1

                        val notificationChannelId: String =
                            VelvilixApp.getInstance().getString(R.string.velvilix_calls_channel)

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                            NativeCallBridge.a()
                            val mChannel: NotificationChannel =
                                NativeChannelFactory.create(
                                    notificationChannelId,
                                    notificationChannelId
                                )

                            // Android ignores most changes an app makes to a channel once it
                            // exists, so the channel is fully configured before
                            // createNotificationChannel.
                            NotificationChannelLightColor.setLightColorBlue(mChannel)
                            NotificationChannelDndBypass.enableDndBypass(mChannel)
                            NotificationChannelLightsEnabler.enableLights(mChannel)
                            ChannelSilencer.silence(mChannel)
                            ChannelImportanceSetter.setHighImportance(mChannel)
                            mChannel.vibrationPattern = LongArray(0)
                            ChannelVibrationEnabler.enableVibration(mChannel)
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                ChannelBubbleEnabler.enableBubbles(mChannel)
                            }

                            NotificationChannelLockscreen.setPublicLockscreen(mChannel)

                            CallNotificationHelper.notificationManager?.createNotificationChannel(
                                mChannel
                            )
                            CallNotificationHelper.notificationBuilder =
                                NotificationCompat.Builder(context, notificationChannelId)

                        } else {

                            CallNotificationHelper.notificationBuilder =
                                NotificationCompat.Builder(context, String.empty)
                        }

                        val newIntent: Intent =
                            CallUtils.createWebrtcCallIntent(VelvilixApp.getInstance())

                        newIntent.putExtra("is_auto_answer_call", false)

                        // Tapping the notification body opens the call screen without auto answer;
                        // FLAG_UPDATE_CURRENT replaces the extras of a matching pending intent.
                        val pendingIntent =
                            PendingIntent.getActivity(
                                context,
                                0,
                                newIntent,
                                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                            )

                        CallNotificationHelper.notificationBuilder?.let {

                            val icon: Int
                            if (callType == 2) {
                                icon = R.mipmap.material_video_call
                            } else {
                                icon = R.mipmap.material_voice_call
                            }

                            it.setSmallIcon(icon)
                            it.setPriority(NotificationCompat.PRIORITY_HIGH)
                            it.setContentTitle(CallNotificationHelper.getDisplayName(CallService.instance.currentCallSession?.peerId.orEmpty()))
                            it.setContentText(null)
                            it.setOnlyAlertOnce(true)
                            it.setSubText(
                                if (callType == 2) VelvilixApp.getInstance().getString(
                                    R.string.incoming_video_call
                                ) else VelvilixApp.getInstance().getString(R.string.incoming_voice_call)
                            )
                            it.setContentIntent(pendingIntent)
                            it.setOngoing(false)
                            it.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                            it.setShowWhen(false)//to remove time from notification
                        }

                        val peerId =
                            CallService.instance.currentCallSession?.peerId.orEmpty()

                        // With a known peer and conversation, the avatar is loaded into the
                        // notification through AvatarLoadTarget; without them the notification
                        // keeps its icon and title only.
                        if (peerId.isNotEmpty()) {
                            val conversation =
                                XmppConnectionService.xmppConnectionServiceRef?.getConversation(Jid.of(peerId))

                            if (conversation != null) {

                                CallNotificationHelper.notificationBuilder?.also {
                                    val notificationIcon: Int
                                    if (callType == 2) {
                                        notificationIcon = R.mipmap.material_video_call
                                    } else {
                                        notificationIcon = R.mipmap.material_voice_call
                                    }
                                    it.setSmallIcon(notificationIcon)

                                }

                                // The caller's picture is loaded into the notification
                                val app = VelvilixApp.getInstance()
                                // ifEmpty turns an empty profile photo into null, so the elvis
                                // falls back to the conversation picture. A photo "" loads
                                // conversation.picture; a photo "x" loads "x".
                                Glide.with(app)
                                    .asBitmap()
                                    .load(
                                        conversation.contact?.profilePhoto?.ifEmpty { null }
                                            ?: conversation.picture
                                    )
                                    .into(
                                        AvatarLoadTarget(
                                            callType,
                                            conversation
                                        )
                                    )
                            }

                        }

                        CallNotificationHelper.notificationBuilder?.setContentTitle(
                            CallNotificationHelper.getDisplayName(
                                CallService.instance.currentCallSession?.peerId.orEmpty()
                            )
                        )

                        CallNotificationHelper.notificationBuilder?.setColor(
                            ContextCompat.getColor(
                                context,
                                R.color.bright_teal
                            )
                        )

                        val acceptString =
                            context.getString(R.string.action_accept)

                        val declineString =
                            context.getString(R.string.action_decline)

                        val accept =
                            Spannable.Factory.getInstance().newSpannable(
                                acceptString
                            )
                        val decline =
                            Spannable.Factory.getInstance().newSpannable(
                                declineString
                            )

                        // Each span covers the whole label from 0 to its length: white for accept,
                        // red for decline.
                        accept.setSpan(
                            ForegroundColorSpan(
                                ContextCompat.getColor(
                                    context,
                                    R.color.text_white
                                )
                            ), 0, accept.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )

                        decline.setSpan(
                            ForegroundColorSpan(
                                ContextCompat.getColor(
                                    context,
                                    R.color.red
                                )
                            ), 0, decline.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )

                        // Decline goes to the service as ACTION_DECLINE with the current session's
                        // peer and direction, so the call can be refused without opening any
                        // screen.
                        val intentDecline =
                            Intent(context, CallForeGroundService::class.java)

                        intentDecline.putExtra("callType", callType)
                        intentDecline.action = "ACTION_DECLINE"
                        intentDecline.putExtra(
                            "jid",
                            CallService.instance.currentCallSession?.peerId
                        )
                        intentDecline.putExtra(
                            "direction",
                            CallService.instance.currentCallSession?.callDirection
                        )

                        // The decline pending intent is mutable and the activity ones immutable;
                        // Android 12 and later need one of these flags on each PendingIntent.
                        val pendingIntentDecline =
                            PendingIntent.getService(
                                context,
                                0,
                                intentDecline,
                                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                            )

                        val notificationActionReject =
                            NotificationCompat.Action.Builder(
                                0, decline, pendingIntentDecline
                            )
                        // The decline action is marked as a delete action and opens no UI.
                        notificationActionReject.setSemanticAction(NotificationCompat.Action.SEMANTIC_ACTION_DELETE)
                        notificationActionReject.setShowsUserInterface(false)

                        val actionReject = notificationActionReject.build()

                        CallNotificationHelper.notificationBuilder?.addAction(actionReject)

                        //Handling Accept Action

                        val intentAccept = CallUtils.createWebrtcCallIntent(context)

                        intentAccept.action = "ACTION_ANSWER_FROM_NOTIFICATION"

                        // NEW_TASK with CLEAR_TASK clears the existing task before the call screen
                        // starts with ACTION_ANSWER_FROM_NOTIFICATION.
                        var flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        flags = flags or Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
                        flags = flags or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                        flags = flags or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        intentAccept.flags = flags

                        intentAccept.putExtra("is_auto_answer_call", false)

                        val pendingIntentAccept =
                            PendingIntent.getActivity(
                                context,
                                0,
                                intentAccept,
                                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                            )

                        val notificationActionTakeCall =
                            NotificationCompat.Action.Builder(
                                0, accept, pendingIntentAccept
                            ).build()

                        CallNotificationHelper.notificationBuilder?.addAction(
                            notificationActionTakeCall
                        )

                        try {

                            // Posting with the fixed id 2 replaces an earlier notification posted
                            // with the same id; an IllegalArgumentException while building or
                            // posting it is only logged.
                            val notifyID = 2

                            CallNotificationHelper.notificationManager?.notify(
                                notifyID,
                                CallNotificationHelper.showCallNotification(
                                    VelvilixApp.getInstance(),
                                    callType
                                )
                            )

                        } catch (e: IllegalArgumentException) {
                            Logger2.log(
                                CallNotificationHelper.simpleTagName(),
                                "exception: ${e.localizedMessage}"
                            )
                        }

                        // The method returns after the fallback, so the plain startService at the
                        // end is not tried as well.
                        Logger2.log(
                            this.simpleTagName(),
                            "Not allowed to start service , App may be in the background"
                        )
                        return
                    }
                }

            }
        }

        // The plain start path used for stop, hold, resume and name update actions; a failure is
        // logged and otherwise ignored.
        try {
            context.startService(intent)
        } catch (ex: Exception) {
            Logger2.log(
                this.simpleTagName(),
                "Fail to start service ${ex.localizedMessage}"
            )
        }

    }

    /**
     * Nothing is written when there is no session id. Otherwise the end time is written in a
     * coroutine with the busy, missed, timeout and not-connected flags passed through.
     */
    fun updateCallMessageEndTime(
        currentCallSession: CallSession?,
        isCallBusy: Boolean = false,
        missedCall: Boolean,
        isCallTimeOut: Boolean = false,
        isPeerNotConnected: Boolean = false,
    ) {

        if (currentCallSession?.currentCallSessionId.orEmpty().isNotEmpty()) {
            GlobalScope.launch {
                CallMessageDataBaseManager.updateCallMessageEndTime(
                    isCallTimeOut,
                    isPeerNotConnected,
                    currentCallSession,
                    missedCall,
                    isCallBusy
                )
            }

        }
    }

    /**
     * Uses CallService's current session id and Jitsi flag; without a session the id is the empty
     * string.
     */
    fun updateCallMessageStatus(status: Int, markNotified: Boolean = false) {
        val callSession: CallSession? = CallService.instance.currentCallSession

        updateCallMessageStatus(
            callSession?.currentCallSessionId.orEmpty(),
            status,
            markNotified,
            CallService.instance.currentCallSession?.isJitsiCall == true
        )
    }

    /**
     * Hold and resume actions are not in the foreground start list, so they reach the service
     * through plain startService.
     */
    fun updateCallNotification(currentCallSession: CallSession?, onHold: Boolean) {
        startCallForeGroundService(
            currentCallSession,
            currentCallSession?.callType,
            currentCallSession?.callDirection,
            if (onHold) "ACTION_CALL_ON_HOLD" else "ACTION_CALL_RESUME"
        )
    }

    /**
     * ACTION_CALL_NOTIFICATION takes the foreground start path in startCallForeGroundService;
     * ACTION_CALL_NAME_UPDATE takes plain startService.
     */
    fun updateCallNotificationName(currentCallSession: CallSession?, updateNameOnly: Boolean) {

        startCallForeGroundService(
            currentCallSession,
            action = if (updateNameOnly) "ACTION_CALL_NAME_UPDATE" else "ACTION_CALL_NOTIFICATION",
        )

    }

    /**
     * The database write runs in a GlobalScope coroutine, so the caller does not wait for it.
     */
    fun updateCallMessageStatus(
        callSessionId: String,
        status: Int,
        markNotified: Boolean = false,
        isJitsiCall: Boolean = false,
    ) {
        GlobalScope.launch {
            CallMessageDataBaseManager.updateCallMessageStatus(
                callSessionId,
                status,
                markNotified,
                isJitsiCall
            )
        }

    }

    /**
     * Builds the comma-separated participant text and refreshes VelvilixCallData. Each peer other
     * than the local user goes into the notification map with its resource. Peers other than the
     * sender also go into the notification list, unless alreadyJoinedUser clears the list. An
     * empty peers list returns the empty string and changes nothing.
     */
    private fun updateUsersOnCallForNotification(
        peers: List<String>,
        userPeerId: String,
        alreadyJoinedUser: Boolean
    ): String {
        if (peers.isNotEmpty()) {
            val otherPeers = ArrayList<String>()
            var usersOnCall = String.empty
            for (peer in peers) {
                if (peer.isNotEmpty()) {
                    val jid = Jid.of(peer.trim())
                    // Example: peers "a@d/r", "me@d" and "b@d", with ownJid "me@d" and sender
                    // "a@d". The map gains a@d with resource "r" and b@d with an empty resource.
                    // otherPeers is b@d, and the result is "a@d, b@d".
                    if (jid.asBareJid().toString() != ownJid) {
                        getVelvilixCallData().setCallNotificationPeersMap(
                            jid.asBareJid().toString(),
                            jid.resource.orEmpty()
                        )
                        if (jid.asBareJid().toString() != userPeerId) {
                            otherPeers.add(jid.asBareJid().toString())
                        }
                        // The first entry starts the text without a separator, and later entries
                        // are appended after ", ". Empty peer strings are skipped before parsing.
                        if (usersOnCall.isEmpty()) {
                            usersOnCall = jid.asBareJid().toString()
                            continue
                        }
                        usersOnCall = "$usersOnCall, ${jid.asBareJid()}"
                    }
                }
            }
            // A new call replaces the notification list with a copy of otherPeers; a join clears
            // it, since the joiner's call is already running.
            if (!alreadyJoinedUser) {
                getVelvilixCallData().callNotificationPeersList = ArrayList(otherPeers)
            } else {
                getVelvilixCallData().callNotificationPeersList.clear()
            }
            return usersOnCall
        }
        return String.empty
    }

}
