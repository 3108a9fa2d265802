/*
 * Timer task that reports a call start to the start-call API for the current call session, but
 * only when the network is available. The request combines the session id, an adjusted timestamp,
 * the AUDIO or VIDEO type, the first peer's id without its domain, and two signalling flags read
 * from the owner's preferences. The owner's start-call timer is then cancelled and cleared.
 */
package app.contactsync

import app.call.bridge.CallUtils
import app.call.bridge.ChatUtils2
import app.call.bridge.FeatureFlags
import app.call.push.FcmCallPushApiRequest
import com.app.velvilix.VelvilixApp
import com.app.velvilix.conversation.main.calling.CallService
import com.app.velvilix.conversation.main.utils.StringUtils
import java.util.Locale
import java.util.TimerTask

class CallStartReportTask(private val owner: SignalingSocketClient) : TimerTask() {
    override fun run() {
        if (FeatureFlags.isNetworkAvailable()) {
            val instance = CallService.instance
            val baseCallSession = instance.currentCallSession
            if (baseCallSession != null) {
                val callSessionID = baseCallSession.currentCallSessionId
                // The current wall-clock millis are passed through adjustTimeWithDelta with false,
                // and the result is sent as a decimal string.
                val timeStamp = ChatUtils2.adjustTimeWithDelta(System.currentTimeMillis(), false).toString()
                // call type 1 is an audio call, anything else is reported as video
                val callType = if (baseCallSession.callType == 1) {
                    "audio".uppercase(Locale.ROOT)
                } else {
                    "video".uppercase(Locale.ROOT)
                }
                // As in the end-call report, only the first peer connection key is used. It falls
                // back to an empty string when there is no WebRTC session or no peer.
                val profileList = baseCallSession.webrtcCallSession()?.peerConnectionList?.keys?.firstOrNull() ?: ""
                val jid = StringUtils.removeDomain(profileList)
                // The two signalling flags, as CallScreenPresenter.logCallStart sends them.
                val signalThroughSocket = owner.preferenceManager.isCallSocketEnabled.toString()
                // Both preference values are sent in their string form rather than as typed
                // fields.
                val enableWSSignaling = owner.preferenceManager.isNativeWebsocketEnabled.toString()
                
                CallUtils.sendStartCallApi(
                    FcmCallPushApiRequest(
                        receiver = jid,
                        sessionId = callSessionID,
                        callType = callType,
                        callTime = timeStamp,
                        callStatus = "START",
                        profilePicURL = "Sample User",
                        signalThroughSocket = signalThroughSocket,
                        enableWSSignaling = enableWSSignaling,
                        fromName = "Sample User",
                        roomId = null
                    )
                )
            }
        }
        // This also runs when the network is down or no session exists, so a skipped report is not
        // retried by this timer.
        owner.startCallTimer?.cancel()
        owner.startCallTimer = null
    }
}
