/*
 * Refreshing the layout only stops the fragment's accept animation.
 */
package app.calling.video

import com.app.velvilix.ui.calling.video.VideoCallFragment

fun refreshVideoLayout(fragment: VideoCallFragment) {
    fragment.stopAcceptAnimation()
}
