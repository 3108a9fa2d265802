package com.app.velvilix.conversation.main.calling.receivers

import android.content.Context
import com.app.velvilix.conversation.main.calling.CallService
import com.app.velvilix.conversation.main.calling.sendUserBusyOnGSMCall
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import velvilix.Loader
import java.util.Date

class CallReceiver : PhoneCallReceiver() {
    /**
     * A phone (GSM) call taken or placed during an app call: the other side is told the user is on a phone call
     * (GSM_CALL_ONGOING) and the app call is put on hold. Its end and a missed phone call change nothing: the call
     * screen's resume takes the app call back.
     */
    override fun onIncomingCallStarted(ctx: Context, start: Date) = holdForPhoneCall()
    override fun onOutgoingCallStarted(ctx: Context, start: Date) = holdForPhoneCall()
    override fun onMissedCall(ctx: Context, start: Date) {}
    override fun onIncomingCallEnded(ctx: Context, start: Date, end: Date) {}
    override fun onOutgoingCallEnded(ctx: Context, start: Date, end: Date) {}

    @OptIn(DelicateCoroutinesApi::class)
    private fun holdForPhoneCall() {
        val session = CallService.instance.currentCallSession ?: return
        val sessionId = session.currentCallSessionId
        val peerId = session.peerId
        GlobalScope.launch { sendUserBusyOnGSMCall(session.callType, sessionId, peerId) }
        session.putCallOnHold(true)
    }

    companion object {
        init {
            // The native library loads with the class, as it did for its native members.
            System.loadLibrary("velvilix")
            Loader.l(10924327)
        }
    }
}
