/*
 * Touch listener that recycles the handler's shared VelocityTracker on each event and clears the
 * field. It always returns false, so the event still reaches other handlers.
 */
package app.calling.video;

import android.view.MotionEvent;
import android.view.View;

import com.app.velvilix.ui.calling.video.VideoGestureHandler;

/**
 * Releases the handler's VelocityTracker; never consumes the event.
 */
public final class VelocityTrackerReleaserAlt implements View.OnTouchListener {

    public final VideoGestureHandler videoCall;

    public VelocityTrackerReleaserAlt(VideoGestureHandler videoCall) {
        this.videoCall = videoCall;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The null check makes repeated events harmless; once cleared, VideoTouchInterceptorAlt
        // obtains a fresh tracker on its next event.
        if (videoCall.velocityTracker != null) {
            videoCall.velocityTracker.recycle();
            videoCall.velocityTracker = null;
        }
        return false;
    }
}
