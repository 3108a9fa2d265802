/*
 * Routes outgoing call signals to the XMPP connection service. Each SignalCallback method passes
 * the message, a peer id and a session id to
 * XmppConnectionService.xmppConnectionServiceRef.sendSignalMessage when that reference is set, and
 * otherwise drops the signal; decline is the one exception and falls back to CallService. Offer,
 * answer and ICE signals read their session id from the session stored by updateCallSession, so
 * that call has to come first. Bye, cancel, decline and onSendBusy also pass the signal type to
 * CallUtils.updateCallLogRequest. Because this is a singleton object, one stored session serves
 * the whole process.
 */
package com.app.velvilix.conversation.main.calling.signal

import com.app.velvilix.conversation.main.calling.CallService
import com.app.velvilix.conversation.main.calling.CallSession
import com.app.velvilix.conversation.main.calling.interfaces.SignalCallback
import com.app.velvilix.conversation.main.services.XmppConnectionService

import app.call.bridge.CallUtils

object SendSignalCallbackImpl : SignalCallback {
    /**
     * The peer comes from the given session, but the session id comes from currentCallSession;
     * when updateCallSession has not set a session, an empty session id is sent.
     */
    override fun onOfferReadyToSend(callSession: CallSession, signalMessage: SignalMessage) {
        if (XmppConnectionService.xmppConnectionServiceRef != null) {
            XmppConnectionService.xmppConnectionServiceRef!!.sendSignalMessage(
                signalMessage,
                callSession?.peerId,
                currentCallSession?.currentCallSessionId ?: ""
            )
        }
    }

    /**
     * Same as the two-argument form, except that it addresses the explicit peerId; a null peerId
     * is passed to the service unchanged.
     */
    override fun onOfferReadyToSend(
        callSession: CallSession,
        signalMessage: SignalMessage,
        peerId: String?
    ) {
        if (XmppConnectionService.xmppConnectionServiceRef != null) {
            XmppConnectionService.xmppConnectionServiceRef!!.sendSignalMessage(
                signalMessage,
                peerId,
                currentCallSession?.currentCallSessionId ?: ""
            )
        }
    }

    /**
     * Mirrors onOfferReadyToSend: the peer comes from the session and the session id from
     * currentCallSession.
     */
    override fun onAnswerReadyToSend(callSession: CallSession, signalMessage: SignalMessage) {
        if (XmppConnectionService.xmppConnectionServiceRef != null) {
            XmppConnectionService.xmppConnectionServiceRef!!.sendSignalMessage(
                signalMessage,
                callSession?.peerId,
                currentCallSession?.currentCallSessionId ?: ""
            )
        }
    }

    /**
     * Sends to an explicit peer, while the session id still comes from currentCallSession; for
     * example, a null currentCallSession produces an empty session id.
     */
    override fun onAnswerReadyToSend(
        callSession: CallSession,
        signalMessage: SignalMessage,
        peerId: String?
    ) {
        if (XmppConnectionService.xmppConnectionServiceRef != null) {
            XmppConnectionService.xmppConnectionServiceRef!!.sendSignalMessage(
                signalMessage,
                peerId,
                currentCallSession?.currentCallSessionId ?: ""
            )
        }
    }

    /**
     * Sends an ICE signal to the session's peer, using the stored session id in the same way as
     * offers and answers.
     */
    override fun onIceReadyToSend(callSession: CallSession, signalMessage: SignalMessage) {
        if (XmppConnectionService.xmppConnectionServiceRef != null) {
            XmppConnectionService.xmppConnectionServiceRef!!.sendSignalMessage(
                signalMessage,
                callSession?.peerId,
                currentCallSession?.currentCallSessionId ?: ""
            )
        }
    }

    /**
     * Explicit-peer ICE send; the session id is resolved the same way as in the two-argument form.
     */
    override fun onIceReadyToSend(
        callSession: CallSession,
        signalMessage: SignalMessage,
        peerId: String?
    ) {
        if (XmppConnectionService.xmppConnectionServiceRef != null) {
            XmppConnectionService.xmppConnectionServiceRef!!.sendSignalMessage(
                signalMessage,
                peerId,
                currentCallSession?.currentCallSessionId ?: ""
            )
        }
    }

    /**
     * Unlike offer, answer and ICE, the caller supplies the session id here, so the send does not
     * depend on updateCallSession. The parameter order is sessionId and then peerId.
     */
    override fun onByeReadyToSend(
        callSession: CallSession,
        signalMessage: SignalMessage,
        sessionId: String?,
        peerId : String?
    ) {
        if (XmppConnectionService.xmppConnectionServiceRef != null) {
            XmppConnectionService.xmppConnectionServiceRef!!.sendSignalMessage(
                signalMessage,
                peerId,
                sessionId
            )
        }
        // Runs whether or not the XMPP service was available, so the call log is updated even when
        // the bye was dropped; a null type is logged as an empty string.
        signalMessage?.type.let { signalType ->
            CallUtils.updateCallLogRequest(signalType ?: "")
        }
    }

    /**
     * Takes the peer from the session and, unlike onSendBusy, makes no call-log update.
     */
    override fun onBusyReadyToSend(
        callSession: CallSession,
        signalMessage: SignalMessage,
        sessionId: String?,
    ) {
        if (XmppConnectionService.xmppConnectionServiceRef != null) {
            XmppConnectionService.xmppConnectionServiceRef!!.sendSignalMessage(
                signalMessage,
                callSession?.peerId,
                sessionId
            )
        }
    }

    /**
     * Takes sessionId before peerId, as bye and decline do, while the onSend methods take peerId
     * first; swapping the two strings compiles but misroutes the signal.
     */
    override fun onCancelReadyToSend(
        callSession: CallSession,
        signalMessage: SignalMessage,
        sessionId: String?,
        peerId: String?
    ) {
        if (XmppConnectionService.xmppConnectionServiceRef != null) {
            XmppConnectionService.xmppConnectionServiceRef!!.sendSignalMessage(
                signalMessage,
                peerId,
                sessionId
            )
        }
        // Logged after the send attempt, whatever its outcome.
        signalMessage?.type.let { signalType ->
            CallUtils.updateCallLogRequest(signalType ?: "")
        }
    }

    /**
     * The only callback routed through the private sendSignalMessage, so a decline can still go
     * out through CallService when the XMPP service is absent.
     */
    override fun onDeclineReadyToSend(
        callSession: CallSession,
        signalMessage: SignalMessage,
        sessionId: String?,
        peerId: String?
    ) {
        sendSignalMessage(signalMessage, peerId, sessionId)
        signalMessage?.type.let { signalType ->
            CallUtils.updateCallLogRequest(signalType ?: "")
        }
    }

    /**
     * Sends like onBusyReadyToSend, but to an explicit peer, and updates the call log afterwards.
     */
    override fun onSendBusy(
        callSession: CallSession,
        signalMessage: SignalMessage,
        peerId: String?,
        sessionId: String?
    ) {
        if (XmppConnectionService.xmppConnectionServiceRef != null) {
            XmppConnectionService.xmppConnectionServiceRef!!.sendSignalMessage(
                signalMessage,
                peerId,
                sessionId
            )
        }
        signalMessage?.type.let { signalType ->
            CallUtils.updateCallLogRequest(signalType ?: "")
        }
    }

    /**
     * A plain forward with no call-log update; as in the call-resume, hold, video-switch, speaker
     * and screen-share methods below, nothing is sent when the XMPP reference is null.
     */
    override fun onSendBatteryLow(
        callSession: CallSession,
        signalMessage: SignalMessage,
        peerId: String?,
        sessionId: String?
    ) {
        if (XmppConnectionService.xmppConnectionServiceRef != null) {
            XmppConnectionService.xmppConnectionServiceRef!!.sendSignalMessage(
                signalMessage,
                peerId,
                sessionId
            )
        }
    }

    /**
     * Same forward as the battery-low signal, with no session lookup.
     */
    override fun onSendCallResume(
        callSession: CallSession,
        signalMessage: SignalMessage,
        peerId: String?,
        sessionId: String?
    ) {
        if (XmppConnectionService.xmppConnectionServiceRef != null) {
            XmppConnectionService.xmppConnectionServiceRef!!.sendSignalMessage(
                signalMessage,
                peerId,
                sessionId
            )
        }
    }

    override fun onSendOnHold(
        callSession: CallSession,
        signalMessage: SignalMessage,
        peerId: String?,
        sessionId: String?
    ) {
        if (XmppConnectionService.xmppConnectionServiceRef != null) {
            XmppConnectionService.xmppConnectionServiceRef!!.sendSignalMessage(
                signalMessage,
                peerId,
                sessionId
            )
        }
    }

    /**
     * The peer and session come only from the arguments; the CallSession parameter is not read.
     */
    override fun onSendCallSwitchToVideo(
        callSession: CallSession,
        signalMessage: SignalMessage,
        peerId: String?,
        sessionId: String?
    ) {
        if (XmppConnectionService.xmppConnectionServiceRef != null) {
            XmppConnectionService.xmppConnectionServiceRef!!.sendSignalMessage(
                signalMessage,
                peerId,
                sessionId
            )
        }
    }

    /**
     * Takes no CallSession at all, so routing depends only on peerId and sessionId.
     */
    override fun onSendCallSwitchAudioSpeakerRequest(
        signalMessage: SignalMessage,
        peerId: String?,
        sessionId: String?
    ) {
        if (XmppConnectionService.xmppConnectionServiceRef != null) {
            XmppConnectionService.xmppConnectionServiceRef!!.sendSignalMessage(
                signalMessage,
                peerId,
                sessionId
            )
        }
    }

    /**
     * Screen-share start, stop and acknowledgment signals all go through the same XMPP-only path
     * with caller-given ids.
     */
    override fun sendShareScreenSignal(
        signalMessage: SignalMessage,
        peerId: String?,
        sessionId: String?
    ) {
        if (XmppConnectionService.xmppConnectionServiceRef != null) {
            XmppConnectionService.xmppConnectionServiceRef!!.sendSignalMessage(
                signalMessage,
                peerId,
                sessionId
            )
        }
    }

    override fun sendStopShareScreenSignal(
        signalMessage: SignalMessage,
        peerId: String?,
        sessionId: String?
    ) {
        if (XmppConnectionService.xmppConnectionServiceRef != null) {
            XmppConnectionService.xmppConnectionServiceRef!!.sendSignalMessage(
                signalMessage,
                peerId,
                sessionId
            )
        }
    }

    override fun sendScreenShareReceivedAcknowledgment(
        signalMessage: SignalMessage,
        peerId: String?,
        sessionId: String?
    ) {
        if (XmppConnectionService.xmppConnectionServiceRef != null) {
            XmppConnectionService.xmppConnectionServiceRef!!.sendSignalMessage(
                signalMessage,
                peerId,
                sessionId
            )
        }
    }

    /**
     * A single value shared by every call in the process. It is read by the offer, answer and ICE
     * callbacks for their session id, and it is assigned only through updateCallSession.
     */
    private var currentCallSession: CallSession? = null

    // Falls back to CallService when the XMPP service is not running.
    private fun sendSignalMessage(
        signalMessage: SignalMessage,
        peerId: String?,
        sessionId: String?
    ) {
        // Prefers the XMPP path. The CallService fallback needs a non-null peerId and is not given
        // sessionId; for example, a decline with a null peerId and no XMPP service is sent
        // nowhere.
        if (XmppConnectionService.xmppConnectionServiceRef != null) {
            XmppConnectionService.xmppConnectionServiceRef!!.sendSignalMessage(
                signalMessage,
                peerId,
                sessionId
            )
        } else if (signalMessage != null) {
            peerId?.let {
                CallService.getInstance().sendSignalMessage(signalMessage, it)
            }
        }
    }

    /**
     * Must be called with the active session before offers, answers or ICE signals are sent.
     * Passing null clears it, after which those signals carry an empty session id.
     */
    fun updateCallSession(session: CallSession?) {
        currentCallSession = session
    }
}
