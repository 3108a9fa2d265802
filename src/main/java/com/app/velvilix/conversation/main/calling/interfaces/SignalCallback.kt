/*
 * Outgoing signaling contract: each method is given a SignalMessage for one kind of signal. The
 * kinds are offer, answer, ICE, decline, cancel, bye, busy, hold, resume, battery low, speaker or
 * video switch, and screen sharing. Several kinds have overloads with and without a target peer
 * id, and many add a session id. Every peer and session id is nullable, so an implementer must
 * handle null.
 */
package com.app.velvilix.conversation.main.calling.interfaces

import com.app.velvilix.conversation.main.calling.CallSession
import com.app.velvilix.conversation.main.calling.signal.SignalMessage

interface SignalCallback {
    /**
     * The overloads without a peer id leave the target to the implementer; the three-argument
     * forms take it as a nullable String.
     */
    fun onOfferReadyToSend(callSession: CallSession, signalMessage: SignalMessage)
    fun onOfferReadyToSend(callSession: CallSession, signalMessage: SignalMessage, currentPeerId: String?)
    fun onAnswerReadyToSend(callSession: CallSession, signalMessage: SignalMessage)
    fun onAnswerReadyToSend(
        callSession: CallSession,
        signalMessage: SignalMessage,
        currentPeerId: String?
    )

    fun onIceReadyToSend(callSession: CallSession, signalMessage: SignalMessage)
    fun onIceReadyToSend(callSession: CallSession, signalMessage: SignalMessage, peerId: String?)
    fun onSendCallResume(
            callSession: CallSession,
            signalMessage: SignalMessage,
            peerId: String?,
            sessionId: String?
    )

    /**
     * Unlike most methods here, this one and the three screen-share methods receive no
     * CallSession, only the message and the ids.
     */
    fun onSendCallSwitchAudioSpeakerRequest(
        signalMessage: SignalMessage,
        peerId: String?,
        sessionId: String?
    )

    fun onSendCallSwitchToVideo(
        callSession: CallSession,
        signalMessage: SignalMessage,
        peerId: String?,
        sessionId: String?
    )

    fun onDeclineReadyToSend(callSession: CallSession, signalMessage: SignalMessage, senderId: String?, outputSessionId: String?)
    fun onCancelReadyToSend(callSession: CallSession, signalMessage: SignalMessage, senderId: String?, outputSessionId: String?)
    fun onByeReadyToSend(callSession: CallSession, signalMessage: SignalMessage, senderId: String?, outputSessionId: String?)
    /**
     * The busy signal has two forms: onBusyReadyToSend takes only a session id, while onSendBusy
     * takes both peer and session ids.
     */
    fun onBusyReadyToSend(callSession: CallSession, signalMessage: SignalMessage, outputSessionId: String?)
    fun onSendBusy(callSession: CallSession, signalMessage: SignalMessage, peerId: String?, sessionId: String?)
    fun onSendOnHold(
            callSession: CallSession,
            signalMessage: SignalMessage,
            peerId: String?,
            sessionId: String?
    )

    fun onSendBatteryLow(
            callSession: CallSession,
            signalMessage: SignalMessage,
            peerId: String?,
            sessionId: String?
    )


    fun sendShareScreenSignal(signalMessage: SignalMessage, peerId: String?, sessionId: String?)

    fun sendStopShareScreenSignal(signalMessage: SignalMessage, peerId: String?, sessionId: String?)
    fun sendScreenShareReceivedAcknowledgment(signalMessage: SignalMessage, peerId: String?, sessionId: String?)

}
