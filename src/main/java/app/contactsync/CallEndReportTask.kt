/*
 * Timer task that reports the end of the current call session to the end-call API, then cancels
 * and clears the owner's end-call timer. The receiver is the first peer connection key with its
 * domain removed.
 */
package app.contactsync

import app.call.bridge.CallUtils
import app.call.push.FcmEndCallApiRequest
import com.app.velvilix.conversation.main.calling.CallService
import com.app.velvilix.conversation.main.utils.StringUtils
import java.util.Locale
import java.util.TimerTask

class CallEndReportTask(private val owner: SignalingSocketClient) : TimerTask() {
    override fun run() {
        val instance = CallService.instance
        val baseCallSession = instance.currentCallSession
        if (baseCallSession != null) {
            val callSessionID = baseCallSession.currentCallSessionId
            // Only the first peer key is used; with no WebRTC session or no peers, the
            // empty-string fallback is what reaches removeDomain.
            val profileList = baseCallSession.webrtcCallSession()?.peerConnectionList?.keys?.firstOrNull() ?: ""
            val jid = StringUtils.removeDomain(profileList)
            // call type 1 is an audio call, anything else is reported as video
            val callType = if (baseCallSession.callType == 1)
                "audio".uppercase(Locale.ROOT)
            else "video".uppercase(Locale.ROOT)
            
            CallUtils.sendEndCallApi(
                FcmEndCallApiRequest(
                    receiver = jid,
                    sessionId = callSessionID,
                    callType = callType,
                    callStatus = "END",
                    null
                )
            )
        }
        // This runs whether or not a session was found, and cancelling stops any further scheduled
        // runs of this timer.
        owner.cancelCallTimer?.cancel()
        owner.cancelCallTimer = null
    }
}
