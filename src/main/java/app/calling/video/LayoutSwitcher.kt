package app.calling.video

import android.widget.LinearLayout
import com.app.velvilix.ui.calling.video.VideoCallFragment
import app.util4.showView

/**
 * Switches between local and remote full screen views.
 */
fun switchLayout(fragment: VideoCallFragment, isLocalPrimary: Boolean) {
    val binding = fragment.viewDataBinding

    // The local view becomes the thumbnail and the remote renderer for the current peer goes full
    // screen.
    if (isLocalPrimary) {
        (binding.container.getChildAt(0) as LinearLayout).let {
            VideoCallFragment.setChildSize(
                it,
                0,
                fragment.getCallViewModel().screenWidth,
                fragment.getCallViewModel().smallVideoWidth
            )
        }
        // If no renderer is mapped to the current peer, the remote frame is left as it is.
        fragment.renderersByJid[fragment.getCallViewModel().currentCallSession?.peerId]?.let {
            VideoCallFragment.expandToFullScreen(fragment, binding.remoteVideoFrame, it)
        }
        VideoCallFragment.shrinkToThumbnail(fragment, binding.localVideoFrame, binding.surfaceView)
        binding.touchFrame.bringChildToFront(binding.localVideoFrame)
    } else {
        // Otherwise the local view goes full screen and the remote renderer shrinks to a
        // thumbnail.
        VideoCallFragment.expandToFullScreen(fragment, binding.localVideoFrame, binding.surfaceView)
        (binding.container.getChildAt(0) as LinearLayout).let { linearLayout ->
            VideoCallFragment.setChildSize(
                linearLayout,
                0,
                fragment.getCallViewModel().localVideoHeight,
                fragment.getCallViewModel().localVideoWidth
            )
        }
        fragment.renderersByJid[fragment.getCallViewModel().currentCallSession?.peerId]?.let {
            VideoCallFragment.shrinkToThumbnail(fragment, binding.remoteVideoFrame, it)
        }
        // Order matters: the container, then the remote frame, then the chronometer are brought
        // forward, so the chronometer ends up on top.
        binding.touchFrame.bringChildToFront(binding.container)
        binding.touchFrame.bringChildToFront(binding.remoteVideoFrame)
        binding.container.bringToFront()
        binding.touchFrame.bringChildToFront(binding.chronometer)
    }

    // Only an explicit false shows the video-off icon; null leaves it unchanged.
    if (fragment.isRemoteVideoOn() == false) {
        binding.remoteVideoOffIcon.showView()
        binding.remoteVideoFrame.bringChildToFront(binding.remoteVideoOffIcon)
    }
}
