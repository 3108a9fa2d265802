package app.calling.video;

import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;

import com.app.velvilix.ui.calling.video.VideoGestureHandler;

/**
 * Passes events to the gesture detector. On up or cancel not handled by it, a release of the
 * active pointer is treated as a zero-velocity fling; the VelocityTracker is then released.
 */
public final class GestureTouchListenerAlt implements View.OnTouchListener {

    public final VideoGestureHandler videoCall;
    public final GestureDetectorCompat gestureDetector;

    public GestureTouchListenerAlt(VideoGestureHandler videoCall, GestureDetectorCompat gestureDetector) {
        this.videoCall = videoCall;
        this.gestureDetector = gestureDetector;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The detector sees every event first, and its result decides whether the fallback fling
        // runs.
        boolean handled = gestureDetector.onTouchEvent(event);

        if (event.getActionMasked() == MotionEvent.ACTION_UP
                || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {

            if (!handled) {
                // This returns -1 when the active pointer is absent from this event, and then it
                // never equals the action index.
                int pointerIndex = event.findPointerIndex(videoCall.activePointerId);

                if (event.getActionIndex() == pointerIndex) {
                    // Zero velocity in both axes, with the same event as start and end, reports a
                    // release with no movement.
                    videoCall.onFling(event, event, 0.0f, 0.0f);
                    handled = true;
                }
            }

            // Released on every up or cancel, whether handled or not, so no tracker outlives the
            // gesture.
            if (videoCall.velocityTracker != null) {
                videoCall.velocityTracker.recycle();
                videoCall.velocityTracker = null;
            }
        }
        return handled;
    }
}
