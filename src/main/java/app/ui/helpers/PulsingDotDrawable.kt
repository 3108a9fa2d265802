package app.ui.helpers

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable

/**
 * Drawable que desenha um ponto pulsante na cor informada.
 */
internal class PulsingDotDrawable(color: Int) : Drawable() {

    /**
     * A flag value of 1 turns on anti-aliasing.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply(
        {
            this.color = color
            this.style = Paint.Style.FILL
        }
    )

    private val bounds = RectF()
    var pulseAnimator: ObjectAnimator? = null
    private var width: Float = 0f
    private var height: Float = 0f

    /**
     * Inicia a animação de pulso na propriedade "alpha".
     */
    fun startPulse() {
        val pulseAnimator = this.pulseAnimator
        // Any running pulse is cancelled before a new one is created, so two animators never fight
        // over alpha.
        if (pulseAnimator != null && pulseAnimator != null) {
            pulseAnimator.cancel()
        }
        // ObjectAnimator calls setAlpha through reflection on the property name, so renaming or
        // removing setAlpha silently stops the pulse.
        this.pulseAnimator = ObjectAnimator.ofInt(this, "alpha", *intArrayOf(255, 0)).apply {
            duration = 1000
            repeatMode = ValueAnimator.REVERSE
            // -1 is INFINITE, and with REVERSE the alpha fades 255 to 0 and back, taking one
            // second each way.
            repeatCount = -1
        }
        this.pulseAnimator?.start()
    }

    /**
     * Desenha o ponto como um oval simples.
     */
    override fun draw(canvas: Canvas) {
        // The oval is drawn from the origin, so it uses the bounds size and ignores the bounds
        // offset.
        canvas.drawOval(0f, 0f, this.width, this.height, this.paint)
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int {
        // -3 is PixelFormat.TRANSLUCENT, which fits because alpha changes constantly.
        return -3
    }

    /**
     * Chamado quando os bounds são alterados.
     */
    override fun onBoundsChange(bounds: Rect) {
        this.bounds.set(bounds)
        // The width and height are cached here so that draw does no rect math on each frame.
        this.width = this.bounds.width()
        this.height = this.bounds.height()
    }

    /**
     * Define a transparência do drawable.
     */
    override fun setAlpha(alpha: Int) {
        this.paint.setAlpha(alpha)
        this.invalidateSelf()
    }

    /**
     * Define o filtro de cor do drawable.
     */
    override fun setColorFilter(colorFilter: ColorFilter?) {
        this.paint.setColorFilter(colorFilter)
        this.invalidateSelf()
    }
}
