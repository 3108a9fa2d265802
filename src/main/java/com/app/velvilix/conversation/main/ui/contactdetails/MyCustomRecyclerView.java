/*
 * RecyclerView that stops its parent from taking over a drag once the drag becomes a scroll. Every
 * event passed to onInterceptTouchEvent is also fed to a gesture detector. When the detector
 * reports a scroll, the listener asks the parent not to intercept, so an enclosing scrolling
 * container leaves the gesture to this list. The list's own interception decision is unchanged,
 * because the super result is returned.
 */
package com.app.velvilix.conversation.main.ui.contactdetails;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.RecyclerView;

public class MyCustomRecyclerView extends RecyclerView {

    /**
     * Built in init, which every constructor calls.
     */
    private GestureDetectorCompat gestureDetector;

    public MyCustomRecyclerView(Context context) {
        super(context);
        init(context, null);
    }

    public MyCustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MyCustomRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        gestureDetector = new GestureDetectorCompat(context, gestureListener);
    }

    /**
     * Field initialisers run after super() but before the rest of the constructor, so this
     * listener is already set when init builds the detector.
     */
    private final GestureDetector.OnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            return super.onDown(e);
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return super.onFling(e1, e2, velocityX, velocityY);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // The parent is null while the view is detached; returning true marks the scroll as
            // handled for the detector only.
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            return true;
        }
    };

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        gestureDetector.onTouchEvent(e);
        return super.onInterceptTouchEvent(e);
    }
}
