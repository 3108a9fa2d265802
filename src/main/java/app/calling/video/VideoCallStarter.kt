/*
 * Enables local video on the fragment, then refreshes its timer visibility and add button.
 */
package app.calling.video

import com.app.velvilix.ui.calling.video.VideoCallFragment

class VideoCallStarter(val videoFragment: VideoCallFragment) {
    fun run() {
        videoFragment.enableLocalVideo( true)
        videoFragment.updateTimerVisibility()
        videoFragment.updateAddButton( true)
    }
}
