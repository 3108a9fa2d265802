/*
 * Refreshes local media state on the call screen. It turns on local video when the hosting
 * WebrtcCallActivity has the permissions from PermissionSettings.getCallPermissions(2), then shows
 * the muted mic icon if the current session has audio off.
 */
package app.calling.video

import app.call.bridge.PermissionSettings
import app.ui.binding.CallScreenBinding
import com.app.velvilix.R
import com.app.velvilix.ui.calling.activity.WebrtcCallActivity
import com.app.velvilix.ui.calling.video.VideoCallFragment

class MicIconUpdater(
    private val fragment: VideoCallFragment
) {
    suspend operator fun invoke() {
        
        if (  fragment.activity != null) {

            if (
                (fragment.activity as WebrtcCallActivity).checkPermissions(PermissionSettings.getCallPermissions(2))) {
                fragment.enableLocalVideo(true)
            }
        }
        val current = fragment.callViewModel.currentCallSession
        // Without a session, the icon is left as it is.
        if (current != null && !current.isAudioOn) {
            (fragment.viewDataBinding as CallScreenBinding).micButton.
            setImageResource(R.drawable.ic_call_mic_off)
        }
    }
}
