package app.calling.video

import com.app.velvilix.ui.calling.video.VideoCallFragment

/**
 * Refresh UI for a specific remote peer when camera state changes.
 */
fun refreshRemoteCamera(fragment: VideoCallFragment, peerId: String) {
    // Without a call session nothing is refreshed.
    val session = fragment.callViewModel.getWebrtcCallSession() ?: return
    if (!fragment.callViewModel.isPipActive) {
        fragment.updateControls()
    }
    // A peer that is not in the list or has no camera state is skipped.
    session.peerConnectionList.get(peerId)?.isRemoteCameraOn?.let {
        fragment.updateRemoteCamera(peerId, it)
    }
}
