/*
 * Shows a blurred avatar from the bitmap in the given image view, or a black video-off placeholder
 * when the bitmap is null, then hides any renderer stored under jid in renderersByJid.
 */
package com.app.velvilix.ui.calling.video

import android.graphics.Bitmap
import android.graphics.Color
import androidx.appcompat.widget.AppCompatImageView
import app.util4.hideView
import app.util4.showView
import com.app.velvilix.R

internal suspend fun VideoCallFragment.PreviewFrameUpdateCoroutine(
    bitmap: Bitmap?,
    fragment: AppCompatImageView,
    jid: String?,
    reblurvar: Boolean?,
) {

    bitmap?.let { bm ->
        showBlurredAvatar(fragment, bm, jid.orEmpty(), reblurvar ?: false)
    } ?: run {

        fragment.apply {
            setBackgroundColor(Color.BLACK)
            showView()
            setImageResource(R.drawable.ic_call_video_off_background)
        }
    }
    renderersByJid[jid]?.hideView()
}
