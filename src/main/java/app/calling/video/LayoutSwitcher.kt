/*
 * Rearranges the call screen so either the peer's renderer or the local surface view fills the
 * screen while the other becomes a thumbnail. It does this by resizing the container's first
 * LinearLayout, moving views between card1 and card2, and raising views in the touch frame. The
 * peer renderer is looked up in renderersByJid by the current session's peerId, so with no session
 * or no matching renderer only the local side moves.
 */
package app.calling.video

import android.widget.LinearLayout
import com.app.velvilix.ui.calling.video.VideoCallFragment
import app.util4.showView

/**
 * Switches between local and remote full screen views.
 */
fun switchLayout(fragment: VideoCallFragment, isLocalPrimary: Boolean) {
    val binding = fragment.viewDataBinding

    // When isLocalPrimary is true, the remote renderer fills card2 and the local surface shrinks
    // into card1, which is then raised above it.
    if (isLocalPrimary) {
        (binding.container.getChildAt(0) as LinearLayout).let {
            fragment.setChildSize(
                it,
                0,
                fragment.callViewModel.screenWidth,
                fragment.callViewModel.smallVideoWidth
            )
        }
        fragment.renderersByJid[fragment.callViewModel.currentCallSession?.peerId]?.let {
            fragment.expandToFullScreen(binding.card2, it)
        }
        fragment.shrinkToThumbnail(binding.card1, binding.surfaceView)
        binding.touchFrame.bringChildToFront(binding.card1)
    } else {
        fragment.expandToFullScreen(binding.card1, binding.surfaceView)
        (binding.container.getChildAt(0) as LinearLayout).let { linearLayout ->
            fragment.setChildSize(
                linearLayout,
                0,
                fragment.callViewModel.localVideoHeight,
                fragment.callViewModel.localVideoWidth
            )
        }
        fragment.renderersByJid[fragment.callViewModel.currentCallSession?.peerId]?.let {
            fragment.shrinkToThumbnail(binding.card2, it)
        }
        // Each bringChildToFront call puts its view on top, so the chronometer is raised last to
        // stay above the container and the card2 thumbnail.
        binding.touchFrame.bringChildToFront(binding.container)
        binding.touchFrame.bringChildToFront(binding.card2)
        binding.container.bringToFront()
        binding.touchFrame.bringChildToFront(binding.chronometer)
    }

    // The explicit == false check shows the blur overlay only when the fragment reports a definite
    // false.
    if (fragment.isRemoteVideoOn() == false) {
        binding.globalBlurImageViewOverlay.showView()
        binding.card2.bringChildToFront(binding.globalBlurImageViewOverlay)
    }
}
