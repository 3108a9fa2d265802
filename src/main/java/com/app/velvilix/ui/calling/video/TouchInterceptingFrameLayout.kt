/*
 * A FrameLayout that passes touch events at its intercept stage to an optional listener and still
 * lets them reach its children. With no listener set, FrameLayout's default interception decides.
 */
package com.app.velvilix.ui.calling.video

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

class TouchInterceptingFrameLayout(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    /**
     * Exposed as a plain Java field; writing it directly has the same effect as calling the setter
     * below.
     */
    @JvmField
    var interceptListener: InterceptListener? = null

    interface InterceptListener {
        fun onIntercept(ev: MotionEvent?)
    }

    // With a listener set, touch events are only observed and never intercepted.
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return if (interceptListener != null) {
            interceptListener!!.onIntercept(ev)
            false
        } else {
            super.onInterceptTouchEvent(ev)
        }
    }

    /**
     * Passing null restores the default interception path.
     */
    fun setOnInterceptTouchEventListener(listener: InterceptListener?) {
        interceptListener = listener
    }
}
