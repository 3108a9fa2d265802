package com.app.velvilix.util.views

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.RelativeLayout

/**
 * Rings that grow out of the centre and fade, one after another, behind the caller's avatar while
 * a call is being set up. The caller starts and ends [animatorSet] and keeps [animationRunning]
 * in step with it; [rippleViews] are the rings, hidden until the first start.
 */
class RippleBackground @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RelativeLayout(context, attrs) {

    var animationRunning = false

    var animatorSet: AnimatorSet? = null

    val rippleViews = ArrayList<View>()

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.argb(0x40, 0x00, 0x96, 0x88)
    }

    init {
        val ringSize = (RIPPLE_RADIUS_DP * 2 * resources.displayMetrics.density).toInt()
        val params = LayoutParams(ringSize, ringSize).apply { addRule(CENTER_IN_PARENT, TRUE) }
        val stepDelay = DURATION_MS / RIPPLE_COUNT
        val animators = ArrayList<Animator>()
        for (i in 0 until RIPPLE_COUNT) {
            val ring = RingView(context)
            ring.visibility = View.INVISIBLE
            addView(ring, params)
            rippleViews.add(ring)
            animators.add(ringAnimator(ring, "scaleX", 1.0f, SCALE, i * stepDelay))
            animators.add(ringAnimator(ring, "scaleY", 1.0f, SCALE, i * stepDelay))
            animators.add(ringAnimator(ring, "alpha", 1.0f, 0f, i * stepDelay))
        }
        animatorSet = AnimatorSet().apply {
            interpolator = AccelerateDecelerateInterpolator()
            playTogether(animators)
        }
    }

    private fun ringAnimator(ring: View, property: String, start: Float, end: Float, delay: Long) =
        ObjectAnimator.ofFloat(ring, property, start, end).apply {
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            startDelay = delay
            duration = DURATION_MS
        }

    private inner class RingView(context: Context) : View(context) {
        override fun onDraw(canvas: Canvas) {
            val radius = minOf(width, height) / 2f
            canvas.drawCircle(radius, radius, radius, paint)
        }
    }

    private companion object {
        const val RIPPLE_COUNT = 4
        const val DURATION_MS = 3000L
        const val SCALE = 4.0f
        const val RIPPLE_RADIUS_DP = 32
    }
}
