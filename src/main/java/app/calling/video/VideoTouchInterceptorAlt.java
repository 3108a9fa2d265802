/*
 * Lazily obtains the handler's shared VelocityTracker and feeds it intercepted touch events. The
 * release listeners recycle the tracker and null the field; the next tracked event here then
 * obtains a new one.
 */
package app.calling.video;

import android.view.MotionEvent;
import android.view.VelocityTracker;

import com.app.velvilix.ui.calling.video.TouchInterceptingFrameLayout;
import com.app.velvilix.ui.calling.video.VideoGestureHandler;

/**
 * Feeds each intercepted touch event into the handler's VelocityTracker.
 */
public final class VideoTouchInterceptorAlt implements TouchInterceptingFrameLayout.InterceptListener {

    public final VideoGestureHandler videoCall;

    public VideoTouchInterceptorAlt(VideoGestureHandler videoCall) {
        this.videoCall = videoCall;
    }

    @Override
    public void onIntercept(MotionEvent event) {
        // Only track events whose pointer index is 0
        if ((event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK)
                >> MotionEvent.ACTION_POINTER_INDEX_SHIFT <= 0) {

            // Created on demand, so a tracker exists only between the first tracked event and the
            // next release.
            if (videoCall.velocityTracker == null) {
                videoCall.velocityTracker = VelocityTracker.obtain();
            }
            videoCall.velocityTracker.addMovement(event);
        }
    }
}
