/*
 * Rearranges the one-to-one call layout when local, remote or screen-share video is toggled. With
 * any video on, one card shrinks to a thumbnail: card1 on first launch, otherwise card2 holding
 * the remote renderer. The screen-share frame then gets a black or last-frame background, and the
 * remote overlay is either hidden or filled with the peer's last frame. With no video, card1 loses
 * its touch listener and fills its parent. Nothing happens without a WebRTC session, or when the
 * peer map does not hold exactly one entry.
 */
package com.app.velvilix.ui.calling.video

import app.ui.binding.CallScreenBinding
import app.util4.hideView
import app.util4.showView
import android.graphics.drawable.BitmapDrawable
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import kotlinx.coroutines.CoroutineScope

class UpdateCallViewsLambda(
    private val fragment: VideoCallFragment,
    private val showLocalVideo: Boolean,
    private val showRemoteVideo: Boolean,
    private val showScreenShare: Boolean
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val webrtcCallSession = fragment.callViewModel.getWebrtcCallSession()
        if (webrtcCallSession != null) {
            // Only handled for one-to-one calls
            val peerConnectionList = webrtcCallSession.peerConnectionList?.takeIf { it.size == 1 }
            if (peerConnectionList != null) {
                val showLocalVideo = showLocalVideo
                val showRemoteVideo = showRemoteVideo
                if (showLocalVideo || showRemoteVideo) {
                    val isFirstLaunch = fragment.callViewModel.isFirstLaunch
                    // On first launch card1, holding the local surfaceView, becomes the thumbnail;
                    // later launches resize the local child and shrink card2 instead.
                    if (isFirstLaunch) {
                        (fragment.viewDataBinding as CallScreenBinding).card1.let {
                            fragment.shrinkToThumbnail(it, (fragment.viewDataBinding as CallScreenBinding).surfaceView)
                        }
                    } else {
                        // The container's first child must be a LinearLayout; its child at index 0
                        // is sized to the stored local video height and width.
                        val mainLinearLayout = ((fragment.viewDataBinding as CallScreenBinding).container).getChildAt(0) as LinearLayout
                        fragment.setChildSize(mainLinearLayout, 0, fragment.callViewModel.localVideoHeight, fragment.callViewModel.localVideoWidth)
                        // The remote renderer is looked up by the current session's peerId; a null
                        // peerId or a missing renderer skips shrinking card2, while card1 is still
                        // set to fill its parent.
                        val remoteSurfaceView = fragment.renderersByJid[fragment.callViewModel.currentCallSession?.peerId]
                        if (remoteSurfaceView != null) {
                            fragment.shrinkToThumbnail((fragment.viewDataBinding as CallScreenBinding).card2, remoteSurfaceView)
                        }
                        val params = FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                        )
                        (fragment.viewDataBinding as CallScreenBinding).card1.layoutParams = params
                    }
                    if (showScreenShare) {
                        // A null client or session counts as not sharing, so localBlurImage is shown.
                        val isScreenSharer = fragment.callViewModel.getWebrtcCallSession()?.rtcClient?.isUserSharingScreen
                        if (isScreenSharer == true) {
                            hideView((fragment.viewDataBinding as CallScreenBinding).localFrameImage)
                        } else {
                            showView((fragment.viewDataBinding as CallScreenBinding).localFrameImage)
                        }
                        (fragment.viewDataBinding as CallScreenBinding).localFrameImage.setBackgroundColor(0xFF000000.toInt())
                        val stopLastBitmap = fragment.callViewModel.videoStopLastFrameBitmap[fragment.ownJid]
                        if (stopLastBitmap != null) {
                            (fragment.viewDataBinding as CallScreenBinding).localFrameImage.background = BitmapDrawable(fragment.context?.resources, stopLastBitmap)
                        }
                        // Raises the card that was shrunk above, card1 on first launch and card2
                        // otherwise, so the thumbnail sits on top within touchFrame.
                        if (fragment.callViewModel.isFirstLaunch) {
                            (fragment.viewDataBinding as CallScreenBinding).touchFrame.bringChildToFront((fragment.viewDataBinding as CallScreenBinding).card1)
                        } else {
                            (fragment.viewDataBinding as CallScreenBinding).touchFrame.bringChildToFront((fragment.viewDataBinding as CallScreenBinding).card2)
                        }
                    }
                    // With remote video the overlay is hidden; without it the overlay shows black
                    // or the peer's last frame and is raised within card2.
                    if (showRemoteVideo) {
                        hideView((fragment.viewDataBinding as CallScreenBinding).globalBlurImageViewOverlay)
                    } else {
                        showView((fragment.viewDataBinding as CallScreenBinding).globalBlurImageViewOverlay)
                        (fragment.viewDataBinding as CallScreenBinding).globalBlurImageViewOverlay.setBackgroundColor(0xFF000000.toInt())
                        // first() cannot throw here because the map was checked to hold exactly
                        // one entry; the bitmap is keyed by that peer's id.
                        val stopLastBitmap = fragment.callViewModel.videoStopLastFrameBitmap[peerConnectionList.values.first().id]
                        if (stopLastBitmap != null) {
                            (fragment.viewDataBinding as CallScreenBinding).globalBlurImageViewOverlay.background = BitmapDrawable(fragment.context?.resources, stopLastBitmap)
                        }
                        (fragment.viewDataBinding as CallScreenBinding).card2.bringChildToFront((fragment.viewDataBinding as CallScreenBinding).globalBlurImageViewOverlay)
                    }
                } else {
                    // With no video at all, card1's touch listener is removed, card1 is set to
                    // fill its parent, and invalidate requests a redraw.
                    val layoutParams = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    (fragment.viewDataBinding as CallScreenBinding).card1.setOnTouchListener(null)
                    (fragment.viewDataBinding as CallScreenBinding).card1.layoutParams = layoutParams
                    (fragment.viewDataBinding as CallScreenBinding).card1.invalidate()
                }
            }
        }
    }
}
