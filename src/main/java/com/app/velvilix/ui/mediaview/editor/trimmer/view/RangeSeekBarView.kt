package com.app.velvilix.ui.mediaview.editor.trimmer.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.app.velvilix.R
import kotlin.math.abs
import trimmer.touch.RangeSeekListener

/**
 * Bar with the two trim handles over the timeline. A handle's value is a percentage (0..100) of
 * the video, its position the pixel offset of its left edge (0..viewWidth - thumbWidth). Dragging
 * a handle reports onRangeStart and onRangePause, then onRangeMoved with the new percentage, and
 * onRangeStop to [rangeListeners]. [maxWidth] (pixels from the first handle's left edge to the
 * second handle's right edge, 0 for none) caps how far apart the handles may be.
 */
class RangeSeekBarView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    class TrimHandle(val index: Int, var value: Float, val width: Int) {
        var position = 0f
    }

    var rangeListeners: MutableList<RangeSeekListener>? = null

    val thumbWidth = resources.getDimensionPixelOffset(R.dimen.dp_10)

    var viewWidth = 0

    var maxWidth = 0f

    private val handles = listOf(TrimHandle(0, 0f, thumbWidth), TrimHandle(1, 100f, thumbWidth))

    private var activeHandle = -1

    private val handlePaint = Paint().apply { color = Color.WHITE }

    private val shadePaint = Paint().apply { color = 0x99000000.toInt() }

    private val span: Float
        get() = (viewWidth - thumbWidth).coerceAtLeast(1).toFloat()

    fun getTrimHandles(): List<TrimHandle> = handles

    override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(width, height, oldWidth, oldHeight)
        viewWidth = width
        handles.forEach { it.position = it.value * span / 100 }
    }

    fun setHandleValue(value: Float, index: Int) {
        handles[index].value = value
        handles[index].position = value * span / 100
        invalidate()
    }

    /**
     * Moves handle [index] of [view] to [position], kept on the bar, on its side of the other
     * handle and within [maxWidth] of it.
     */
    fun moveHandle(view: RangeSeekBarView, index: Int, position: Float) {
        val other = view.handles[1 - index].position
        var moved = position.coerceIn(0f, view.span)
        moved = if (index == 0) moved.coerceAtMost(other) else moved.coerceAtLeast(other)
        if (view.maxWidth > 0) {
            val limit = view.maxWidth - view.thumbWidth
            moved = if (index == 0) moved.coerceAtLeast(other - limit) else moved.coerceAtMost(other + limit)
        }
        view.handles[index].position = moved
        view.handles[index].value = moved * 100 / view.span
        view.invalidate()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                activeHandle = handleAt(event.x)
                if (activeHandle == -1) return false
                rangeListeners?.forEach { it.onRangeStart(this) }
                rangeListeners?.forEach { it.onRangePause(this) }
            }
            MotionEvent.ACTION_MOVE -> if (activeHandle != -1) {
                moveHandle(this, activeHandle, event.x - thumbWidth / 2f)
                val value = handles[activeHandle].value
                rangeListeners?.forEach { it.onRangeMoved(this, activeHandle, value) }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (activeHandle != -1) {
                rangeListeners?.forEach { it.onRangeStop(this) }
                activeHandle = -1
            }
        }
        return true
    }

    /** The handle whose middle is nearest to [x], if it is within two handle widths; else -1. */
    private fun handleAt(x: Float): Int {
        val nearest = handles.minByOrNull { abs(it.position + thumbWidth / 2f - x) } ?: return -1
        return if (abs(nearest.position + thumbWidth / 2f - x) <= thumbWidth * 2) nearest.index else -1
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val start = handles[0].position
        val end = handles[1].position + thumbWidth
        val h = height.toFloat()
        // The video outside the selection is shaded; each handle is a solid bar.
        canvas.drawRect(0f, 0f, start, h, shadePaint)
        canvas.drawRect(end, 0f, width.toFloat(), h, shadePaint)
        handles.forEach { canvas.drawRect(it.position, 0f, it.position + thumbWidth, h, handlePaint) }
        canvas.drawRect(start, 0f, end, thumbWidth / 4f, handlePaint)
        canvas.drawRect(start, h - thumbWidth / 4f, end, h, handlePaint)
    }
}
