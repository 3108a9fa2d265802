/*
 * Implements SpeakerActions by forwarding each request to the CallService singleton for the first
 * peer in the current call's WebRTC session.
 */
package speaker

import com.app.velvilix.conversation.main.calling.CallService

class CallSpeakerController : SpeakerActions {

    val callService = CallService.getInstance()

    override fun respondToSpeakerSwitch(accepted: Boolean) {
        val webrtcController = callService.currentCallSession?.webrtcCallSession()
        // Uses the first key of peerConnectionList as the target user. With no session, no WebRTC
        // session or no peers, the method returns without doing anything.
        val userId = webrtcController?.peerConnectionList?.keys?.firstOrNull() ?: return
        if (accepted) {
            callService.switchToSpeakerAccepted(userId)
        } else {
            callService.switchToSpeakerDeclined(userId)
        }
    }

    override fun withdrawSpeakerSwitch() {
        val webrtcController = callService.currentCallSession?.webrtcCallSession()
        val userId = webrtcController?.peerConnectionList?.keys?.firstOrNull() ?: return
        callService.withDrawSpeakerSwitchRequest(userId)
    }

    override fun switchToSpeaker() {
        val webrtcController = callService.currentCallSession?.webrtcCallSession()
        val userId = webrtcController?.peerConnectionList?.keys?.firstOrNull() ?: return
        callService.switchToSpeaker(userId)
    }
}
