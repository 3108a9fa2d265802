/*
 * When the watched animation ends, adds a check-mark image the size of the icon to the container
 * and plays a short fly-away effect on it. The view is placed at the icon's window position,
 * shifted up by yOffset. It then rises, grows and fades at once, and a RemoveViewOnAnimEnd
 * listener receives the container and the view. The start, cancel and repeat callbacks do nothing,
 * so only a finished animation triggers the effect.
 */
package app.call.bridge

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.app.velvilix.R

class IconFlyAnimationListener(
    val icon: ImageView,
    val container: View,
    val yOffset: Int
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {
        icon.context?.let { context ->

            val mImageView = AppCompatImageView(context).apply {
                setImageResource(R.drawable.ic_check)
            }
            val coordinates = IntArray(2)
            icon.getLocationInWindow(coordinates)

            container.also { rootView ->
                val width = icon.width
                val height = icon.height
                // Both the margins and the later translations take the icon's window coordinates.
                // The container must be a ViewGroup, or the cast below throws ClassCastException.
                val params = ConstraintLayout.LayoutParams(width, height).apply {
                    leftMargin = coordinates[0]
                    topMargin = coordinates[1]
                }
                (rootView as ViewGroup).addView(mImageView, -1, params)
            }.also {
                mImageView.apply {
                    translationX = coordinates[0].toFloat()
                    translationY = coordinates[1].toFloat() - yOffset
                }
                // Over 700 ms the view moves 350 px further up with acceleration, scales linearly
                // to 2.5 times its size and fades from half opacity to transparent.
                val animationY = ObjectAnimator.ofFloat(
                    mImageView, View.TRANSLATION_Y,
                    mImageView.translationY,
                    mImageView.translationY - 350
                ).apply {
                    interpolator = AccelerateInterpolator(1f)
                }
                val animationXY = ObjectAnimator.ofPropertyValuesHolder(
                    mImageView,
                    PropertyValuesHolder.ofFloat(View.SCALE_X, 2.5f),
                    PropertyValuesHolder.ofFloat(View.SCALE_Y, 2.5f)
                ).apply {
                    interpolator = LinearInterpolator()
                }
                val animationAlpha = ObjectAnimator.ofFloat(
                    mImageView, View.ALPHA, .5f, 0f
                )
                AnimatorSet().apply {
                    playTogether(animationY, animationXY, animationAlpha)
                    duration = 700L

                }.also { animatorSet ->
                    animatorSet.addListener(
                        RemoveViewOnAnimEnd(
                            container,
                            mImageView
                        )
                    )
                    animatorSet.start()
                }
            }

        }
    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationRepeat(animation: Animator) {

    }
}
