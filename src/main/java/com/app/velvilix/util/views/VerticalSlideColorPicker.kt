/*
 * Draws a vertical capsule, made of a circle at each end joined by a rectangle. It is filled with
 * a top-to-bottom gradient from a color array resource and outlined in the border color, and it
 * reports the color under the user's finger. Each size change fixes the geometry and the gradient
 * shader, and the next draw snapshots the view into a bitmap. Touches read a pixel from that
 * snapshot at the horizontal center and pass it to the listener. Assigning a listener reports the
 * current color at once.
 */
package com.app.velvilix.util.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.app.velvilix.R

/**
 * Views to select Colors on Android "Palette" style
 */
class VerticalSlideColorPicker constructor(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {
    private val fillPaint: Paint
    private val strokePaint: Paint
    private var path = Path()
    /**
     * Spans the capsule between the two end-circle centers. It stays null until the first size
     * change, so touches before that clamp y to 0.
     */
    private var gradientBounds: RectF? = null
    private val strokeWidth: Float
    private var cachedBitmap: Bitmap? = null
    private var viewWidth = 0
    private var viewHeight = 0
    private var centerX = 0
    private var radius = 0f
    private var gradientColors = intArrayOf(0)
    /**
     * Set after each size change so that the next draw stores a fresh snapshot for touches to
     * sample.
     */
    private var needsCache = true
    private var selectedColor: Int

    init {
        var gradientResId = R.array.vertical_slide_colors
        var borderColor = Color.WHITE
        selectedColor = Color.TRANSPARENT
        // Attribute indices follow the styleable: 0 is the border color, 1 the stroke width
        // (default 5), 2 the color array resource and 3 the initial selected color.
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.VerticalSlideColorPicker, 0, 0)
        try {
            borderColor = typedArray.getColor(0, borderColor)
            selectedColor = typedArray.getColor(3, selectedColor)
            strokeWidth = typedArray.getDimension(1, 5f)
            gradientResId = typedArray.getResourceId(2, gradientResId)
            gradientColors = typedArray.resources.getIntArray(gradientResId)
        } finally {
            typedArray.recycle()
        }
        setWillNotDraw(false)
        fillPaint = Paint()
        fillPaint.setStyle(Paint.Style.FILL)
        fillPaint.setAntiAlias(true)
        path = Path()
        strokePaint = Paint()
        strokePaint.setStyle(Paint.Style.STROKE)
        strokePaint.setColor(borderColor)
        strokePaint.setAntiAlias(true)
        strokePaint.setStrokeWidth(strokeWidth)
        setDrawingCacheEnabled(true)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        //Path
        path.addCircle(centerX.toFloat(), radius + strokeWidth, radius, Path.Direction.CW)
        if (gradientBounds != null) {
            path.addRect(gradientBounds!!, Path.Direction.CW)
        }
        path.addCircle(centerX.toFloat(), viewHeight - (radius + strokeWidth), radius, Path.Direction.CW)
        canvas.drawPath(path, strokePaint)
        canvas.drawPath(path, fillPaint)

        //Write to Cache
        if (needsCache) {
            // The snapshot is the bitmap that onTouchEvent samples, and invalidate redraws once it
            // is taken.
            cachedBitmap = getDrawingCache()
            needsCache = false
            invalidate()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = w
        viewHeight = h
        cachedBitmap = null
        needsCache = true
        centerX = viewWidth / 2
        // Leaves room for the stroke at the edge. Width 40 and stroke 5 give centerX 20 and radius
        // 15, so the bar spans x 5 to 35 and its gradient runs from y 20 to height minus 20.
        radius = centerX - strokeWidth

        //Bounds
        val gradientTop = radius + strokeWidth
        val gradientBottom = viewHeight - gradientTop
        gradientBounds = RectF(centerX - radius, gradientTop, centerX + radius, gradientBottom)

        //Gradient
        val gradient = LinearGradient(0f, gradientBounds?.top ?: 0f, 0f, gradientBounds?.bottom ?: 0f, gradientColors, null, Shader.TileMode.CLAMP)
        fillPaint.setShader(gradient)
        // Reports the current color again after every resize.
        onColorChangeListener?.invoke(selectedColor) //init
        invalidate()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        var rely = event.getY()
        // Clamps y into the gradient bounds. With height 200 and the example above, a touch at y
        // 250 samples y 180.
        rely = kotlin.math.min(rely, gradientBounds?.bottom ?: 0f)
        rely = kotlin.math.max(gradientBounds?.top ?: 0f, rely)
        // Until a snapshot exists, the color falls back to the white color resource.
        selectedColor = if (cachedBitmap != null) cachedBitmap!!.getPixel(viewWidth / 2, rely.toInt()) else getContext().getColor(R.color.white)
        if (this.onColorChangeListener !== null) {
            this.onColorChangeListener!!(selectedColor)
        }
        // Consuming every event, including the down, keeps move events arriving while the finger
        // drags.
        return true
    }

    var onColorChangeListener: ((Int) -> Unit)? = null
        set(listener) {
            field = listener
            if (listener !== null) {
                listener.invoke(selectedColor) //init
            }
        }
}
