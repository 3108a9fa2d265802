/*
 * Shows a peer's call status in the timer text, colouring it with the resource CallUtils picks for
 * that status label.
 */
package app.calling.video

import app.call.bridge.CallUtils
import app.ui.binding.CallScreenBinding
import androidx.core.content.ContextCompat
import com.app.velvilix.ui.calling.video.VideoCallFragment

class PeerNameUpdate(
    private val fragment: VideoCallFragment,
    private val peerId: String
) {
    suspend operator fun invoke() {
        val webrtcSession = fragment.callViewModel.getWebrtcCallSession()
        // Nothing changes when there is no WebRTC session or peer list.
        webrtcSession?.peerConnectionList?.let { peerConnectionList ->
            val peer = peerConnectionList[peerId]
            val status = CallUtils.getCallStatusLabel(peer)
            (fragment.viewDataBinding as CallScreenBinding).timerText.apply {
                text = status
                setTextColor(
                    ContextCompat.getColor(
                        context,
                        CallUtils.getCallErrorResource(status)
                    )
                )
            }
        }
    }
}
