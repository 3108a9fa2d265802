package trimmer.touch;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that passes events to the gesture detector, reports a click
 * to the view and consumes the event.
 */
public final class TrimmerGestureTouchListener implements View.OnTouchListener {

    public final GestureDetector gestureDetector;

    public TrimmerGestureTouchListener(GestureDetector gestureDetector) {
        this.gestureDetector = gestureDetector;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        // Calls performClick on every event, including moves, so accessibility sees a click.
        view.performClick();
        return true;
    }
}
