/*
 * Icon view for a bottom-bar item. Its slide animator raises the icon from 20% of its height below
 * its resting place while fading it in. isAnimating is set by the start listeners and cleared by
 * ItemAnimatingResetListener, so callers can skip icons that are already moving.
 */
package navbar.listeners

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView

class BottomNavIconView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : androidx.appcompat.widget.AppCompatImageView(context, attrs, defStyleAttr) {

    var isAnimating = false

    fun createSlideAnimator(animDuration: Long): ObjectAnimator {
        val translation = PropertyValuesHolder.ofFloat("translationY", height * 0.2f, 0f)
        val alpha = PropertyValuesHolder.ofFloat("alpha", 0f, 1f)
        val animator = ObjectAnimator.ofPropertyValuesHolder(this, alpha, translation)
        animator.duration = animDuration
        animator.addListener(IconSlideStartListener(this))
        return animator
    }

    fun setMenuIcon(icon: Drawable) {
        setImageDrawable(icon)
        // CENTER draws the drawable unscaled in the middle of the view.
        scaleType = ImageView.ScaleType.CENTER
    }

}
