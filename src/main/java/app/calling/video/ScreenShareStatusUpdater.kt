/*
 * Sets the toolbar subtitle text, and the color of both the subtitle and the right icon, from
 * rtcClient.isUserSharingScreen: the presenting look while sharing, the normal title look
 * otherwise. It then hides the calling menu bottom sheet.
 */
package app.calling.video

import android.graphics.PorterDuff
import app.ui.binding.CallScreenBinding
import com.app.velvilix.R
import com.app.velvilix.conversation.main.calling.classes.RtcClient
import com.app.velvilix.ui.calling.video.VideoCallFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import androidx.core.content.ContextCompat

/**
 * Updates UI when local or remote user starts/stops screen sharing.
 */
fun updateScreenShareStatus(
    binding: CallScreenBinding,
    fragment: VideoCallFragment,
    rtcClient: RtcClient
) {
    val toolbar = binding.toolbar

    // When the fragment has no context, nothing changes, and the menu is not hidden either,
    // because colors are resolved from that context.
    fragment.context?.let { ctx ->
        if (rtcClient.isUserSharingScreen) {
            toolbar.subtitleText.text = fragment.getString(R.string.call_stop_sharing_screen)
            toolbar.subtitleText.setTextColor(ContextCompat.getColor(ctx, com.app.velvilix.R.color.presenting_color))
            // SRC_IN tints the icon's opaque pixels with the color and keeps its alpha shape.
            toolbar.rightIcon.setColorFilter(ContextCompat.getColor(ctx, com.app.velvilix.R.color.presenting_color), PorterDuff.Mode.SRC_IN)
        } else {
            toolbar.subtitleText.text = fragment.getString(R.string.call_share_screen)
            toolbar.subtitleText.setTextColor(ContextCompat.getColor(ctx, com.app.velvilix.R.color.titleTextcolor))
            toolbar.rightIcon.setColorFilter(ContextCompat.getColor(ctx, com.app.velvilix.R.color.titleTextcolor), PorterDuff.Mode.SRC_IN)
        }

        // hide the calling menu
        fragment.callingMenuBottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
    }
}
