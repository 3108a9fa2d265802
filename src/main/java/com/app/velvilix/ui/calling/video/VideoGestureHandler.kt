package com.app.velvilix.ui.calling.video

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import androidx.core.view.GestureDetectorCompat
import app.calling.video.GestureTouchListener

/**
 * Drags the floating video thumbnail of the call screen: the view follows the finger inside the
 * vertical bounds, settles at the nearer side edge on release, and a tap goes to [listener].
 * [velocityTracker] is filled by VideoTouchInterceptor and released by the touch listeners.
 */
class VideoGestureHandler : GestureDetector.SimpleOnGestureListener() {

    @JvmField
    var activePointerId: Int = -1

    @JvmField
    var velocityTracker: VelocityTracker? = null

    var attachedView: View? = null

    var listener: View.OnClickListener? = null

    private var minTop = 0
    private var maxBottom = Int.MAX_VALUE

    fun attach(view: View, listener: View.OnClickListener) {
        attachedView = view
        this.listener = listener
        view.setOnTouchListener(GestureTouchListener(this, GestureDetectorCompat(view.context, this)))
    }

    fun setVerticalBounds(top: Int, bottom: Int) {
        minTop = top
        maxBottom = bottom
    }

    override fun onDown(e: MotionEvent): Boolean {
        activePointerId = e.getPointerId(0)
        return true
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        val view = attachedView ?: return false
        listener?.onClick(view)
        return true
    }

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        val view = attachedView ?: return false
        view.translationX -= distanceX
        view.translationY = clampY(view, view.translationY - distanceY)
        return true
    }

    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        val view = attachedView ?: return false
        val parent = view.parent as? View ?: return false
        // The thumbnail settles at the side its centre is on, inside the vertical bounds.
        val centre = view.left + view.translationX + view.width / 2f
        val targetX = if (centre < parent.width / 2f) -view.left.toFloat() else (parent.width - view.right).toFloat()
        view.animate().translationX(targetX).translationY(clampY(view, view.translationY)).setDuration(200L).start()
        activePointerId = -1
        return true
    }

    private fun clampY(view: View, translationY: Float): Float {
        val top = view.top + translationY
        return when {
            top < minTop -> (minTop - view.top).toFloat()
            top + view.height > maxBottom -> (maxBottom - view.height - view.top).toFloat()
            else -> translationY
        }
    }
}
