/*
 * Tracks whether the user's web client is on a call and reacts to web and peer call signals. It
 * updates stored call messages, tears down the local call session and notifies the peer or the web
 * side. Web-call state lives in webCallSessionID and the isWebOnTheCallObserver LiveData;
 * onWebCallStarted sets both and clearWebCall resets them. Most handlers first compare the
 * incoming session ID with CallService.instance.currentCallSession through IncomingSignalHandler,
 * then route through onCallAlreadyAnsweredOrDeclinedByPeer. The web-calls setting is cached after
 * setWebCallsEnabled; until then it is read from preferences on each query.
 */
package com.app.velvilix.conversation.main.calling

import androidx.lifecycle.MutableLiveData

import com.app.velvilix.VelvilixApp
import com.app.velvilix.conversation.main.calling.classes.VelvilixAudioManager
import com.app.velvilix.conversation.main.calling.event.VelvilixCallState
import com.app.velvilix.conversation.main.calling.model.CallHistorySync
import com.app.velvilix.conversation.main.calling.model.CallSyncStatus
import com.app.velvilix.conversation.main.calling.model.ConferenceCallAction
import com.app.velvilix.conversation.main.generator.MessageGenerator
import com.app.velvilix.conversation.main.persistance.CallMessageDataBaseManager
import com.app.velvilix.conversation.main.services.XmppConnectionService

import app.call.bridge.CallUtils
import app.call.bridge.MissedCallNotifier
import app.call.bridge.ServiceUtil
import app.util4.ignoreStringCompanion
import app.call.SecureSettings as PreferenceManager

import org.greenrobot.eventbus.EventBus

object WebCallHandler {
    /**
     * Starts false and is written with postValue, so the new value lands later on the main thread.
     * Until then, isWebOnCall can still return the old value after onWebCallStarted or
     * clearWebCall.
     */
    private val isWebOnTheCallObserver = MutableLiveData(false)
    /**
     * Stays null until setWebCallsEnabled runs; while null, isWebCallsEnabled falls back to the
     * stored preference.
     */
    private var isWebCallsEnabled: Boolean? = null
    private var isSocketOpen = false
    /**
     * onCallAlreadyDeclined and onWebCallEnded clear web state only when their session ID equals
     * this value.
     */
    private var webCallSessionID = String.ignoreStringCompanion()

    /**
     * Maps a stored call status code to the sync status sent to the peer. For example, 70 gives
     * REJECTED, while null or any unlisted code such as 150 gives CANCEL.
     */
    private fun getCallSyncStatus(status: Int?): CallSyncStatus {
        return when (status) {
            90 -> CallSyncStatus.BYE
            70 -> CallSyncStatus.REJECTED
            30 -> CallSyncStatus.TIMEOUT
            40 -> CallSyncStatus.MISSED_CALL
            else -> CallSyncStatus.CANCEL
        }
    }

    /**
     * Shared teardown. It stops ringtone, vibration and ringback and closes the audio manager when
     * one exists, then clears the current session. It then publishes the given state code for that
     * session's peer and stops the call foreground service. With no session, only the audio and
     * service steps run.
     */
    private fun onCallAlreadyAnsweredOrDeclinedByPeer(state: Int) {
        val session = CallService.instance.currentCallSession
        val audioManager = VelvilixAudioManager.getInstance(VelvilixApp.instance)
        if (audioManager != null) {
            audioManager.stopRingtoneAndVibration()
            audioManager.stopRingBackTone()
            audioManager.close()
        }
        session?.clearCallSession()
        session?.setAndNotifyCallState(session.peerId, state)
        ServiceUtil.stopCallForegroundService()
    }

    private fun onWebCallStarted(sessionID: String, isCallEnded: Boolean) {
        // A call already marked ended in storage never marks the web as on a call.
        if (isCallEnded) return
        webCallSessionID = sessionID
        isWebOnTheCallObserver.postValue(true)
    }

    fun clearWebCall() {
        webCallSessionID = String.ignoreStringCompanion()
        isWebOnTheCallObserver.postValue(false)
    }

    /**
     * Sends the acceptance to the web client through the XMPP service. Nothing is sent while that
     * service reference is null.
     */
    fun conferenceCallAccepted(sessionId: String, roomId: String) {
        XmppConnectionService.xmppConnectionServiceRef?.sendConferenceCallActionToWeb(
            ConferenceCallAction(sessionId, roomId, MessageGenerator.OFFLINE_ACTION_TYPE.CONFERENCE_CALL_ACCEPTED)
        )
    }

    fun conferenceCallDeclined(sessionId: String, roomId: String) {
        XmppConnectionService.xmppConnectionServiceRef?.sendConferenceCallActionToWeb(
            ConferenceCallAction(sessionId, roomId, MessageGenerator.OFFLINE_ACTION_TYPE.CONFERENCE_CALL_DECLINED)
        )
    }

    fun isSocketOpen(): Boolean {
        return isSocketOpen
    }

    /**
     * Returns the cached flag when set. Otherwise it reads the "web_calls" preference, defaulting
     * to false, without caching the result.
     */
    fun isWebCallsEnabled(preferenceManager: PreferenceManager): Boolean {
        return isWebCallsEnabled ?: preferenceManager.getBoolean(
            "web_calls",
            false
        )
    }

    fun isWebOnCall(): Boolean {
        return isWebOnTheCallObserver.value ?: false
    }

    fun isWebOnTheCallObserver(): MutableLiveData<Boolean> {
        return isWebOnTheCallObserver
    }

    /**
     * Invokes the callback only when the packet's session ID matches the current call session,
     * checked with false as the second argument.
     */
    fun onACall(sessionIDFromCallPacket: String, clearOnGoingSessionIDOnWeb: () -> Unit) {
        if (IncomingSignalHandler.signalSessionIdEqualsCurrentSessionId(
                sessionIDFromCallPacket,
                false,
                CallService.instance.currentCallSession
            )
        ) {
            clearOnGoingSessionIDOnWeb.invoke()
        }
    }

    fun onBusyInWebCall() {
        // Captured before teardown so the notification below can still read the peer and call
        // type.
        val session = CallService.instance.currentCallSession
        CallUtils.updateCallLogRequest("WEB BUSY")
        // 40 is the code that getCallSyncStatus maps to MISSED_CALL, and the notification below
        // passes the same 40.
        IncomingSignalHandler.updateCallMessageStatus(40, true)
        onCallAlreadyAnsweredOrDeclinedByPeer(5)
        if (session != null) {
            MissedCallNotifier.showMissedCallNotification(
                session.peerId,
                session.callType, String.ignoreStringCompanion(),
                false,
                false,
                40
            )
        }
    }

    /**
     * Marks the web as on the call unless the stored message is already ended. It then writes
     * status 150, passing the existing record for reuse, and tears down the local session with
     * state 17.
     */
    fun onCallAlreadyAnswered(sessionId: String) {
        val callMessage = CallMessageDataBaseManager.getCallMessage(sessionId)
        val isCallEnded = callMessage?.isCallEnded == true
        CallUtils.updateCallLogRequest("WEB ANSWERED")
        onWebCallStarted(sessionId, isCallEnded)

        CallMessageDataBaseManager.createOrUpdateCallMessage(
            CallUtils.createCallMessage(
                150,
                sessionId
            ), sessionId, existingCallMessage = callMessage
        )
            onCallAlreadyAnsweredOrDeclinedByPeer(17)

    }

    /**
     * Clears web state only for the matching session, stores a call message with status 160 and
     * tears down with state 18.
     */
    fun onCallAlreadyDeclined(sessionId: String) {
        if (sessionId == webCallSessionID) {
            clearWebCall()
        }
        CallUtils.updateCallLogRequest("WEB REJECTED")
        val missedCallMessage =
            CallUtils.createCallMessage(160, sessionId)
        CallMessageDataBaseManager.createOrUpdateCallMessage(
            missedCallMessage, sessionId
        )
     onCallAlreadyAnsweredOrDeclinedByPeer(18)

    }

    /**
     * Acts only on the current session while it is still NEW_CALL. It stores 140 when accepted or
     * 70 when declined, tears down with state 8, releases Jitsi call data and posts that same code
     * on the EventBus; for example, hasAccepted false stores and posts 70.
     */
    fun onConferenceCallStatusUpdate(sessionId: String, hasAccepted: Boolean) {
        val callService = CallService.instance
        if (IncomingSignalHandler.signalSessionIdEqualsCurrentSessionId(
                sessionId, true,
                callService.currentCallSession
            )
        ) {
            val session = callService.currentCallSession
            if (session != null && session.callState == CallSession.CallState.NEW_CALL) {
                val state = if (hasAccepted) 140 else 70
                CallMessageDataBaseManager.updateCallMessageStatusSessionId(sessionId, state)
                onCallAlreadyAnsweredOrDeclinedByPeer(8)
                CallService.instance.releaseJitsiCallData()
                EventBus.getDefault().post(VelvilixCallState(state))
            }
        }
    }

    /**
     * When the peer has started a new call on the matching session, this leaves the current call
     * by its type, then tears down with state 8.
     */
    fun onNewCallAcceptedByPeer(sessionId: String) {
        val callService = CallService.instance
        if (IncomingSignalHandler.signalSessionIdEqualsCurrentSessionId(
                sessionId, true,
                callService.currentCallSession
            )
        ) {
            CallUtils.updateCallLogRequest("NEW CALL STARTED")
            val session = callService.currentCallSession
            if (session != null) {
                callService.leaveCall(session.callType)
            }
            onCallAlreadyAnsweredOrDeclinedByPeer(8)
        }
    }

    /**
     * Marks the web as on the call unless the stored message is ended. Then, only if a current
     * session exists, it repeats the shared teardown steps inline but publishes state 19.
     */
    fun onWebAlreadyOnCall(sessionId: String) {
        val callMessage = CallMessageDataBaseManager.getCallMessage(sessionId)
        var isCallEnded = false
        if (callMessage != null && callMessage.isCallEnded) {
            isCallEnded = true

        }
        onWebCallStarted(sessionId, isCallEnded)

        if (CallService.instance.currentCallSession != null) {
            val session = CallService.instance.currentCallSession
            CallUtils.updateCallLogRequest("WEB ALREADY ON CALL")
            val audioManager = VelvilixAudioManager.getInstance(VelvilixApp.instance)
            if (audioManager != null) {
                audioManager.stopRingtoneAndVibration()
                audioManager.stopRingBackTone()
                audioManager.close()
            }
            session?.clearCallSession()
            session?.setAndNotifyCallState(session.peerId, 19)
            ServiceUtil.stopCallForegroundService()
        }
    }

    /**
     * Clears web state for a matching ID and stores status 150 for any non-empty ID, with false as
     * the third argument. It tears down with state 5 only when the ID matches the current session.
     */
    fun onWebCallEnded(sessionId: String) {
        if (sessionId == webCallSessionID) {
            clearWebCall()
        }
        if (sessionId.isNotEmpty()) {
            val callEndMessage =
                CallUtils.createCallMessage(150, sessionId)
            CallMessageDataBaseManager.createOrUpdateCallMessage(
                callEndMessage, sessionId, false
            )
        }
        val webSession = CallService.instance.currentCallSession
        if (IncomingSignalHandler.signalSessionIdEqualsCurrentSessionId(sessionId, true, webSession)) {
            CallUtils.updateCallLogRequest("WEB CALL ENDED")
            onCallAlreadyAnsweredOrDeclinedByPeer(5)
        }
    }

    fun setSocketOpen(isSocketOpen: Boolean) {
        this.isSocketOpen = isSocketOpen
    }

    fun setWebCallsEnabled(enabled: Boolean, preferenceManager: PreferenceManager) {
        preferenceManager.putBoolean(
            "web_calls",
            enabled
        )
        isWebCallsEnabled = enabled
    }

    /**
     * Sends the peer a CallHistorySync with the mapped status unless the stored message has status
     * 150 or 160 or is a Jitsi call. For example, status 30 is sent as TIMEOUT.
     */
    fun updatePeerOnCallEnd(sessionID: String) {
        val callMessage = CallMessageDataBaseManager.getCallMessage(sessionID)
        // && binds tighter than ||, so each clause has its own null check. A missing message
        // passes this test and is then dropped by the check below.
        if (callMessage != null && callMessage.callStatus == 150 ||
            callMessage != null && callMessage.callStatus == 160 ||
            callMessage != null && callMessage.isJitsiCall
        ) {
            return
        }
        val callSyncStatus = getCallSyncStatus(callMessage?.callStatus)
        //Updating Peer
        if (callMessage != null) {
            val callSyncMessage = CallHistorySync(
                callMessage.fromJid.toString(),
                callMessage.counterpart.toString(),
                callMessage.callType,
                callMessage.callStartTime,
                callMessage.callEndTime,
                callMessage.callDirection,
                callMessage.sessionId,
                callSyncStatus
            )
            XmppConnectionService.xmppConnectionServiceRef?.sendCallLogsToPeer(callSyncMessage)
        }
    }

    /**
     * Unlike updatePeerOnCallEnd, this has no status or Jitsi filter. It also adds room ID, room
     * name, group JIDs and the moderator flag to the sync message.
     */
    fun updatePeerOnConferenceCallEnd(sessionId: String) {
        val callMessage = CallMessageDataBaseManager.getCallMessage(sessionId)
        val callSyncStatus = getCallSyncStatus(callMessage?.callStatus)
        //Updating Peer
        if (callMessage != null) {
            val callSyncMessage = CallHistorySync(
                callMessage.fromJid.toString(),
                callMessage.counterpart.toString(),
                callMessage.callType,
                callMessage.callStartTime,
                callMessage.callEndTime,
                callMessage.callDirection,
                callMessage.sessionId,
                callSyncStatus,
                callMessage.roomId,
                callMessage.roomName,
                callMessage.groupCallJids,
                callMessage.isModerator
            )
            XmppConnectionService.xmppConnectionServiceRef?.sendCallLogsToPeer(callSyncMessage)

        }
    }

    /**
     * Overload without an accept flag. For a matching session still in NEW_CALL, it only tears
     * down with state 8; it stores no status, releases no Jitsi data and posts no event.
     */
    fun onConferenceCallStatusUpdate(sessionId: String) {
        val callService = CallService.instance
        if (IncomingSignalHandler.signalSessionIdEqualsCurrentSessionId(
                sessionId, true,
                callService.currentCallSession
            )
        ) {
            val session = callService.currentCallSession

            if (session != null && session.callState == CallSession.CallState.NEW_CALL) {
                onCallAlreadyAnsweredOrDeclinedByPeer(8)
            }
        }
    }
}
