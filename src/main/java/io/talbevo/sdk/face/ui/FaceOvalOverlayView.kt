/*
 * Dims the whole view except a clear oval, then draws a ring around the oval, a dashed vertical
 * line through it and a dashed half-oval arc near its centre. onSizeChanged places the oval from
 * the view size. onDraw colours everything by state and, in PROCESSING, fills the ring by
 * progress. Neither state nor progress triggers a redraw on its own, so callers must invalidate
 * the view after changing them.
 */
package io.talbevo.sdk.face.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import io.talbevo.sdk.R

/**
 * Overlay that dims everything outside a face oval and draws a state-coloured ring around it
 */
class FaceOvalOverlayView(
    context: Context,
    attrs: AttributeSet?,
) : AppCompatImageView(context, attrs) {
    
    /**
     * Used as a gradient stop, so it is expected in 0..1; in PROCESSING it is the fraction of the
     * ring drawn green.
     */
    var progress = 0f
    /**
     * Only PROCESSING shows progress; every other state draws the ring in a single colour.
     */
    enum class OvalState {
        IDLE,
        PROCESSING,
        SUCCESSFUL,
        FAILURE,
        ACTIVE_LIVENESS
    }

    private val arcPaint = Paint().apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = 4.5f
        // Dashes and gaps of 16 px each; draws the middle line and the half-oval arc.
        pathEffect = DashPathEffect(floatArrayOf(16f, 16f), 0f)
        isAntiAlias = true
    }
    var state: OvalState = OvalState.IDLE

    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#BF001B3B")
        style = Paint.Style.FILL
    }

    private val clearPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        // CLEAR erases the oval's pixels so whatever lies behind the view shows through.
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    private val ringPaint = Paint().apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = resources.getDimension(R.dimen.uq_stroke_xsmall)
        strokeJoin = Paint.Join.ROUND
        isDither = true
    }
    private var left = 0.0f
    private var top = 0.0f
    private var right = 0.0f
    private var bottom = 0.0f
    /**
     * Null until the first onSizeChanged; until then onDraw skips the fill, ring and line but
     * still draws the arc at the view centre.
     */
    private var ovalBounds: RectF? = null

    init{
        // A software layer lets CLEAR leave transparent pixels instead of black ones.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        when (state) {
            OvalState.IDLE -> {
                ringPaint.color = Color.WHITE
                arcPaint.color = Color.WHITE
                // All four colours are the same, so the ring is plain white whatever progress is.
                ringPaint.shader = SweepGradient(0f, 0f,
                    intArrayOf(Color.WHITE, Color.WHITE, Color.WHITE, Color.WHITE),
                    floatArrayOf(0f, progress, progress, 1f)
                )
            }
            
            OvalState.PROCESSING -> {
               
                // Set the custom SweepGradient
                val stops = floatArrayOf(0f, progress, progress, 1f)
                // With stops 0, p, p, 1 the colour changes sharply at p: with progress 0.25, the
                // first quarter of the sweep is green and the rest white.
                val colors = intArrayOf(Color.GREEN, Color.GREEN, Color.WHITE, Color.WHITE)
                val centerX = ovalBounds?.centerX() ?: 0f
                val centerY = ovalBounds?.centerY() ?: 0f
                ringPaint.shader = SweepGradient(centerX, centerY, colors, stops)
                val sweepGradient = ringPaint.shader as SweepGradient?

                // Rotate the gradient by -90 degrees around the center of the oval
                val matrix = Matrix()
                // The sweep starts at 3 o'clock and runs clockwise; rotating by -90 moves its
                // start to 12, so 0.25 colours the arc from 12 to 3 o'clock.
                matrix.setRotate(-90f, centerX, centerY)  // Rotate starting at 12 o'clock
                sweepGradient?.setLocalMatrix(matrix)
                arcPaint.color = Color.GREEN
            }
            
            OvalState.SUCCESSFUL -> {
                ringPaint.color = Color.GREEN
                arcPaint.color = Color.GREEN
                ringPaint.shader = SweepGradient(0f, 0f,
                    intArrayOf(Color.GREEN, Color.GREEN, Color.GREEN, Color.GREEN),
                    floatArrayOf(0f, progress, progress, 1f)
                )
            }

            OvalState.FAILURE -> {
                ringPaint.color = Color.RED
                arcPaint.color = Color.RED
                ringPaint.shader = SweepGradient(0f, 0f,
                    intArrayOf(Color.RED, Color.RED, Color.RED, Color.RED),
                    floatArrayOf(0f, progress, progress, 1f)
                )
            }

            OvalState.ACTIVE_LIVENESS -> {
                ringPaint.color = Color.CYAN
                arcPaint.color = Color.CYAN
                ringPaint.shader = SweepGradient(0f, 0f,
                    intArrayOf(Color.CYAN, Color.CYAN, Color.CYAN, Color.CYAN),
                    floatArrayOf(0f, progress, progress, 1f)
                )
            }
        }

        // Order matters: fill, clear the oval, then stroke the ring, otherwise clearing would
        // erase the ring's inner half.
        ovalBounds?.let {
            // filling
            canvas.drawPaint(fillPaint)
            canvas.drawOval(it, clearPaint)
            canvas.drawOval(it, ringPaint)
        }

        ovalBounds?.let { oval ->
            val centerY = oval.centerY()
            // Spans two thirds of the oval height, shifted up by 2% of it: for a 400 px oval
            // centred at 500 it runs from about 358.7 to 624.7.
            val lineTop = centerY - (oval.height() / 3f) - (oval.height() * 0.02f)
            val lineBottom = centerY + (oval.height() / 3f) - (oval.height() * 0.02f)
            // The view's horizontal centre, which is also the oval's because onSizeChanged centres
            // it.
            val lineX = width / 2f
            arcPaint.strokeWidth = 4.5f
            canvas.drawLine(lineX, lineTop, lineX, lineBottom, arcPaint)
        }

        // Draw the dashed half ring around the center of the oval
        val centerY = ovalBounds?.centerY() ?: height / 2f
        val centerX = ovalBounds?.centerX() ?: width / 2f

        val unitWidth = width / 80f

        // Based on view width, not oval width: a 360 px view gives an arc 200 px wide and
        // unitWidth 4.5.
        val ovalWidth = width / 1.8f
        val ringOvalHeight = unitWidth

        // Dimensions for the half oval
        val leftX = centerX - ovalWidth / 2f
        val rightX = centerX + ovalWidth / 2f
        // From 1.5 units above centre to half a unit below, both raised by 2% of the height: with
        // unitWidth 4.5 and height 800, centre−22.75 to centre−13.75.
        val topY = centerY - (unitWidth * 1.5f) - height*0.02f
        val bottomY = centerY + (ringOvalHeight / 2f) - height*0.02f

        val halfOval = RectF(leftX, topY, rightX, bottomY)
        // A 0 start and 180 sweep trace the lower half; useCenter false draws only the curve.
        canvas.drawArc(halfOval, 0f, 180f, false, arcPaint)  // Draw the bottom half ring

    }


    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Size scales with height against 812: for h 812 the oval is 280 by 400, for h 1624 it is
        // 560 by 800.
        val ovalWidth = 280 * (h / 812f)
        val ovalHeight = 400f * (h / 812f)
        left = ((w - ovalWidth) / 2)
        // Dividing by 2.2 places the oval above centre: for h 812, top is 412/2.2 ≈ 187.3 rather
        // than 206.
        top = ((h - ovalHeight) / 2.2f)
        right = left + ovalWidth
        bottom = top + ovalHeight

        ovalBounds = RectF(left, top, right, bottom)
        super.onSizeChanged(w, h, oldw, oldh)
    }
}
