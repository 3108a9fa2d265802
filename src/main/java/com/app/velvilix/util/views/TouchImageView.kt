package com.app.velvilix.util.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image view the user can zoom: a double tap switches between the fitted image and
 * [DOUBLE_TAP_ZOOM] times around the tapped point, a pinch scales between 1 and [MAX_ZOOM], and a
 * drag moves the zoomed image. A listener set with [setDoubleTapListener] hears each tap before the
 * view zooms, so it still sees the zoom state the tap started from.
 */
class TouchImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    private var zoom = 1f
    private var doubleTapListener: GestureDetector.OnDoubleTapListener? = null

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean =
            doubleTapListener?.onSingleTapConfirmed(e) ?: performClick()

        override fun onDoubleTap(e: MotionEvent): Boolean {
            doubleTapListener?.onDoubleTap(e)
            zoomTo(if (isZoomed()) 1f else DOUBLE_TAP_ZOOM, e.x, e.y)
            return true
        }

        override fun onDoubleTapEvent(e: MotionEvent): Boolean =
            doubleTapListener?.onDoubleTapEvent(e) ?: false

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            if (!isZoomed()) return false
            // The image may move until its edge reaches the view's edge, not further.
            val maxX = (zoom - 1f) * pivotX
            val maxY = (zoom - 1f) * pivotY
            val minX = -(zoom - 1f) * (width - pivotX)
            val minY = -(zoom - 1f) * (height - pivotY)
            translationX = (translationX - distanceX).coerceIn(minX, maxX)
            translationY = (translationY - distanceY).coerceIn(minY, maxY)
            return true
        }
    })

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            zoomTo((zoom * detector.scaleFactor).coerceIn(1f, MAX_ZOOM), detector.focusX, detector.focusY)
            return true
        }
    })

    /** True while the image is shown larger than its fitted size. */
    fun isZoomed(): Boolean = zoom > 1f

    fun setDoubleTapListener(listener: GestureDetector.OnDoubleTapListener?) {
        doubleTapListener = listener
    }

    private fun zoomTo(newZoom: Float, focusX: Float, focusY: Float) {
        zoom = newZoom
        pivotX = focusX
        pivotY = focusY
        scaleX = newZoom
        scaleY = newZoom
        if (!isZoomed()) {
            translationX = 0f
            translationY = 0f
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        gestureDetector.onTouchEvent(event)
        return true
    }

    private companion object {
        const val DOUBLE_TAP_ZOOM = 2.5f
        const val MAX_ZOOM = 4f
    }
}
