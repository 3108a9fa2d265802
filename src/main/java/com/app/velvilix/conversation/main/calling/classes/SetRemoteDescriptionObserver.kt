/*
 * Observes the setting of a remote session description on a peer connection and reports the
 * outcome through onSetResult. On success it adds any ICE candidates buffered in the client's
 * remoteIceCandidateList, then clears the list. On failure it records the error with a timestamp
 * in the current call session's log request. The creation callbacks only log.
 */
package com.app.velvilix.conversation.main.calling.classes

import app.util4.empty
import app.util4.simpleTagName
import app.log.Logger2 as Logger
import com.app.velvilix.conversation.main.calling.CallService
import com.app.velvilix.conversation.main.calling.CallSession
import com.app.velvilix.conversation.main.calling.WebrtcCallSession
import com.app.velvilix.conversation.main.utils.UIHelper

import org.webrtc.IceCandidate
import org.webrtc.SdpObserver
import org.webrtc.SessionDescription

class SetRemoteDescriptionObserver(
    private val client: RtcClient,
    private val onSetResult: (Boolean) -> Unit,
    private val peer: RtcClient.Peer
        ) : SdpObserver {
    override fun onCreateSuccess(p0: SessionDescription?) {
        Logger.i(simpleTagName(), "setRemoteDescription(sdp, () -> {}) - pc.setRemoteDescription - onCreateSuccess()")
    }

    override fun onSetSuccess() {
        Logger.i(simpleTagName(), "setRemoteDescription(sdp, () -> {}) - pc.setRemoteDescription - onSetSuccess()")
        // A remote candidate can be added only once a remote description is set, so candidates
        // that arrived earlier are added here in list order.
        client.remoteIceCandidateList?.let { pendingCandidates ->
            if (pendingCandidates.isNotEmpty()) {
                for (candidate in pendingCandidates) {
                    Logger.i(simpleTagName(), "[PC][ICE][REMOTE] setRemoteDescription(sdp, () -> {}) - onSetSuccess addIceCandidate : $candidate")
                    peer.pc.addIceCandidate(candidate)
                }
                // The list is set to null only when it held candidates; an empty list is left in
                // place.
                client.remoteIceCandidateList = null
            }
        }
        // onSetResult runs after the buffered candidates are added, so the caller sees them
        // applied.
        onSetResult(true)
    }

    override fun onCreateFailure(p0: String?) {
        Logger.d(simpleTagName(), "setRemoteDescription(sdp, () -> {}) - pc.setRemoteDescription - onCreateFailure()")
    }

    override fun onSetFailure(p0: String) {
        Logger.e(simpleTagName(),
            "setRemoteDescription(sdp, () -> {}) - pc.setRemoteDescription - onSetFailure(): eeror=$p0")

        // Each step is null-checked; if there is no session, WebRTC session, log request or
        // onSetFailure list, nothing is recorded, but onSetResult(false) still runs.
        CallService.instance.getCurrentCallSession()?.webrtcCallSession()?.let { webrtcCallSession ->
            webrtcCallSession.callLogsRequest?.let {
                it.onSetFailure?.apply {
                    String.empty()
                    // Each entry is the error text followed by the current time as formatted by
                    // UIHelper.
                    add("$p0 ${UIHelper.getDateTimeFromMillis(System.currentTimeMillis())}")
                }
            }
        }

        onSetResult(false)
    }
}
