/*
 * Callback that is handed the video call fragment once it is ready.
 */
package app.calling.video;

import com.app.velvilix.ui.calling.video.VideoCallFragment;

public interface VideoCallListener {
    void onVideoCallReady(VideoCallFragment fragment);
}
