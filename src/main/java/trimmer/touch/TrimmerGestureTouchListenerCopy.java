/*
 * Touch listener that feeds each event to the gesture detector, then calls performClick on the
 * view and returns true.
 */
package trimmer.touch;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/** Same behaviour as {@link TrimmerGestureTouchListener}. */
public final class TrimmerGestureTouchListenerCopy implements View.OnTouchListener {

    public final GestureDetector gestureDetector;

    public TrimmerGestureTouchListenerCopy(GestureDetector gestureDetector) {
        this.gestureDetector = gestureDetector;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        view.performClick();
        // Returning true consumes every event, so the view's own onTouchEvent never receives it.
        return true;
    }
}
