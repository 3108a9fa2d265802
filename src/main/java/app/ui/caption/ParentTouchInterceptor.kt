/*
 * Touch handler that stops the view's parent from intercepting the gesture until the finger lifts,
 * then lets it intercept again.
 */
package app.ui.caption

import android.view.MotionEvent
import android.view.View

class ParentTouchInterceptor : (View, MotionEvent) -> Boolean {
    override fun invoke(v: View, m: MotionEvent): Boolean {
        val parent = v.parent
        // Runs on every event, so each new gesture asserts the request again.
        parent.requestDisallowInterceptTouchEvent(true)
        when (m.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_UP -> {
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        // Returns false, so the event stays unconsumed.
        return false
    }
}
