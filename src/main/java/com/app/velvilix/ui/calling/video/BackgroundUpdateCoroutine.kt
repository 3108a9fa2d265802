/*
 * Fills localFrameImage while local video is not live: a bitmap goes to showBlurredAvatar, and a
 * null bitmap gives a black background with the video-off drawable.
 */
package com.app.velvilix.ui.calling.video

import android.graphics.Bitmap
import android.graphics.Color
import app.ui.binding.CallScreenBinding
import app.util4.showView
import com.app.velvilix.R
import com.app.velvilix.conversation.main.calling.CallSession

internal suspend fun BackgroundUpdateCoroutine(
    fragment: VideoCallFragment,
    bitmap: Bitmap?,
    jid: String?,
    immediate: Boolean?,
) {
    val cs = fragment.callViewModel.currentCallSession
    // Skips only when a session exists with its camera on and state CONNECTED; a null session
    // still updates the view.
    if (cs != null && cs.isCameraOn && cs.callState == CallSession.CallState.CONNECTED) return
    bitmap?.let { bmp ->
        fragment.showBlurredAvatar(
            (fragment.viewDataBinding as CallScreenBinding).localFrameImage,
            bmp,
            jid.orEmpty(),
            immediate ?: false,
        )
    } ?: run {
        val imageView = (fragment.viewDataBinding as CallScreenBinding).localFrameImage
        imageView.setBackgroundColor(Color.BLACK)
        imageView.showView()
        imageView.setImageResource(R.drawable.ic_call_video_off_background)
    }
}
