/*
 * Adapter over CallStateListener that gives each of its 18 overridden call events an empty body,
 * so a subclass overrides only the events it handles. Every callback receives the CallSession and
 * the peer's id. The class is abstract yet declares no abstract members, so it is used through a
 * subclass or an object expression.
 */
package com.app.velvilix.conversation.main.calling

import com.app.velvilix.conversation.main.calling.interfaces.CallStateListener

abstract class CallStateCallback : CallStateListener {
    /**
     * With no-op defaults, an event that is not overridden is silently ignored, including busy,
     * timed-out and declined calls.
     */
    override fun onNewCall(callSession: CallSession, peerId: String) {

    }

    override fun onCallConnected(callSession: CallSession, peerId: String) {

    }

    override fun onCallAcceptedByWeb(callSession: CallSession, peerId: String) {

    }

    override fun onCallResume(callSession: CallSession, peerId: String) {

    }

    override fun onCallHold(callSession: CallSession, peerId: String) {

    }

    override fun onCallPeerAdded(callSession: CallSession, peerId: String) {

    }

    override fun onCallDisconnected(callSession: CallSession, peerId: String) {

    }

    override fun onCallClosed(callSession: CallSession, peerId: String) {

    }

    override fun onCallReConnecting(callSession: CallSession, peerId: String) {

    }

    override fun onCallConnecting(callSession: CallSession, peerId: String) {

    }

    override fun onCallDeclined(callSession: CallSession, peerId: String) {

    }

    override fun onCallRinging(callSession: CallSession, peerId: String) {

    }

    override fun onCallCanceled(callSession: CallSession, peerId: String) {

    }

    override fun onCallBusy(callSession: CallSession, peerId: String) {

    }

    override fun onCallTimedOut(callSession: CallSession, peerId: String) {

    }

    override fun onCallDeclinedByWeb(callSession: CallSession, peerId: String) {

    }

    override fun onThirdPersonCall(callSession: CallSession, peerId: String) {

    }

    /**
     * Like the others, it does nothing unless a subclass overrides it.
     */
    override fun onWebAlreadyCall(callSession: CallSession, peerId: String) {

    }
}
