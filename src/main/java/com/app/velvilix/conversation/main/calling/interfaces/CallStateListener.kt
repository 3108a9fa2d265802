/*
 * Callback contract for call state changes, with one method per state: new call, ringing,
 * connecting, connected, reconnecting, hold, resume, busy, timeout and close, plus states named
 * for a web client. Every method receives the CallSession and the senderId String of the peer it
 * concerns.
 */
package com.app.velvilix.conversation.main.calling.interfaces

import com.app.velvilix.conversation.main.calling.CallSession

/**
 * No method has a default body, so an implementer must override all eighteen, even the states it
 * ignores.
 */
interface CallStateListener {
    fun onWebAlreadyCall(callSession: CallSession, senderId: String)
    fun onCallDeclinedByWeb(callSession: CallSession, senderId: String)
    fun onCallAcceptedByWeb(callSession: CallSession, senderId: String)
    fun onNewCall(callSession: CallSession, senderId: String)
    fun onCallRinging(callSession: CallSession, senderId: String)
    fun onCallDeclined(callSession: CallSession, senderId: String)
    fun onCallCanceled(callSession: CallSession, senderId: String)
    fun onCallTimedOut(callSession: CallSession, senderId: String)
    fun onCallClosed(callSession: CallSession, senderId: String)
    fun onCallConnected(callSession: CallSession, senderId: String)
    fun onCallConnecting(callSession: CallSession, senderId: String)
    fun onCallDisconnected(callSession: CallSession, senderId: String)
    fun onCallBusy(callSession: CallSession, senderId: String)
    fun onCallReConnecting(callSession: CallSession, senderId: String)
    fun onCallHold(callSession: CallSession, senderId: String)
    fun onCallResume(callSession: CallSession, senderId: String)
    fun onCallPeerAdded(callSession: CallSession, senderId: String)
    fun onThirdPersonCall(callSession: CallSession, senderId: String)
}
