/*
 * Builds animations for call screens, panels and starred messages. createPulseAnimator returns its
 * animator unstarted, setupCallView only binds a click handler, and the others start or attach
 * their animation at once. When visibility changes relative to the start decides what is seen.
 * toggleRotation keeps its state in the view's tag.
 */
package app.call.bridge

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.view.ViewAnimationUtils
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.DecelerateInterpolator
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.media5.ClickBinder
import app.util4.showView
import com.app.velvilix.R
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.ui.calling.video.VideoCallFragment
import com.google.android.material.appbar.AppBarLayout
import com.makeramen.roundedimageview.RoundedImageView

object ViewAnimations {

    private const val PULSE_ANIMATION_DURATION = 700L
    private const val PULSE_SCALE_MIN = 0.7f
    private const val PULSE_SCALE_MAX = 1f
    private const val PULSE_REPEAT_COUNT = ValueAnimator.INFINITE

    private const val CIRCULAR_REVEAL_DURATION = 220L

    private const val TOGGLE_ANIM_DURATION = 350L
    private const val TOGGLE_ROTATION_START = 45f
    private const val TOGGLE_ROTATION_MID = 60f
    private const val TOGGLE_ROTATION_END = 0f

    private const val SLIDE_DURATION = 300L

    private const val STAR_ANIM_SCALE_UP = 1.5f
    private const val STAR_ANIM_SCALE_DOWN = -0.5f
    private const val STAR_ANIMATION_DURATION = 150L

    /**
     * Scales between 100% and 70% every 700 ms, endlessly, using REVERSE mode. The caller must
     * start the animator and later cancel it.
     */
    fun createPulseAnimator(view: RoundedImageView): ObjectAnimator {
        val scaleX = PropertyValuesHolder.ofFloat("scaleX", PULSE_SCALE_MAX, PULSE_SCALE_MIN)
        val scaleY = PropertyValuesHolder.ofFloat("scaleY", PULSE_SCALE_MAX, PULSE_SCALE_MIN)
        return ObjectAnimator.ofPropertyValuesHolder(view, scaleX, scaleY).apply {
            duration = PULSE_ANIMATION_DURATION
            repeatMode = ValueAnimator.REVERSE
            repeatCount = PULSE_REPEAT_COUNT
        }
    }

    fun setupCallView(view: RoundedImageView, fragment: VideoCallFragment) {
        ClickBinder.setClickAction(view, VideoCallToggleClickHandler(view, fragment))
    }

    /**
     * The circle's centre is cx from the left at half height, with cx = width minus dimen24dp
     * minus reveal_right_margin, and its radius is cx. For example, width 1080 with margins 72 and
     * 48 gives 960.
     */
    fun animateCircularReveal(myView: View, show: Boolean, context: Context) {
        val rightMargin = context.resources.getDimensionPixelSize(R.dimen.dimen24dp)
        val bottomMargin = context.resources.getDimensionPixelSize(R.dimen.dimen24dp)
        val cx = myView.width - rightMargin - context.resources.getDimensionPixelSize(R.dimen.reveal_right_margin)
        val cy = myView.height / 2
        val finalRadius = cx
        val anim: Animator

        if (show) {
            anim = ViewAnimationUtils.createCircularReveal(myView, cx, cy, 0f, finalRadius.toFloat())
        } else {
            anim = ViewAnimationUtils.createCircularReveal(myView, cx, cy, finalRadius.toFloat(), 0f)
        }

        anim.duration = CIRCULAR_REVEAL_DURATION
        // Hiding sets GONE only at the end, so the shrinking circle stays visible. Showing sets
        // VISIBLE before start.
        anim.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                if (!show) {
                    myView.visibility = View.GONE
                }
            }
        })

        if (show) {
            myView.visibility = View.VISIBLE
        }

        anim.start()
    }
    /**
     * A missing tag counts as expanded. From expanded, it rotates 0 to 60 to 45 degrees; otherwise
     * 45 to -15 to 0, over 350 ms then 400 ms. The tag flips right after start, not at the end.
     */
    fun toggleRotation(view: View) {
        val currentTag = view.getTag(view.id)
        val isExpanded = (currentTag as? Boolean) ?: true

        val from = if (isExpanded) TOGGLE_ROTATION_END else TOGGLE_ROTATION_START
        val relay = if (isExpanded) TOGGLE_ROTATION_MID else -15f
        val to = if (isExpanded) TOGGLE_ROTATION_START else TOGGLE_ROTATION_END

        val firstAnim = ObjectAnimator.ofFloat(view, "rotation", from, relay).apply {
            duration = TOGGLE_ANIM_DURATION
            interpolator = DecelerateInterpolator()
        }

        val secondAnim = ObjectAnimator.ofFloat(view, "rotation", relay, to).apply {
            duration = 400L
            interpolator = DecelerateInterpolator()
        }

        AnimatorSet().apply {
            playSequentially(firstAnim, secondAnim)
            start()
        }
        view.setTag(view.id, !isExpanded)
    }

    /**
     * Fades alpha from 0 to 1 over the platform short time and calls showView on end.
     * AnimationSet(false) keeps the child's own interpolator.
     */
    fun fadeIn(view: View) {
        val animationTime = view.resources.getInteger(android.R.integer.config_shortAnimTime).toLong()

        val fadeIn = AlphaAnimation(0f, 1f).apply {
            interpolator = DecelerateInterpolator()
            duration = animationTime
        }

        val animation = AnimationSet(false).apply {
            addAnimation(fadeIn)
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationRepeat(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) {
                    view.showView()
                }
            })
        }

        view.animation = animation
    }

    /**
     * Slides down by the layout's height over 300 ms and sets GONE right after starting.
     */
    fun slideOut2(layout: ConstraintLayout) {
        if (layout.visibility == View.GONE) return

        val animation = TranslateAnimation(0f, 0f, 0f, layout.height.toFloat()).apply {
            duration = SLIDE_DURATION
        }

        layout.startAnimation(animation)
        layout.visibility = View.GONE
    }

    /**
     * Visibility is set before the height is read as the start offset, and the layout rises from
     * one height below into place.
     */
    fun slideIn(layout: ConstraintLayout) {
        if (layout.visibility == View.VISIBLE) return

        layout.visibility = View.VISIBLE
        val animation = TranslateAnimation(0f, 0f, layout.height.toFloat(), 0f).apply {
            duration = SLIDE_DURATION
        }

        layout.startAnimation(animation)
        layout.visibility = View.INVISIBLE
        layout.visibility = View.VISIBLE
    }

    /**
     * When starred, the icon grows to 1.5 and back (150 ms each way) with IconFlyAnimationListener
     * attached. Null or unstarred shrinks it to -0.5, which mirrors it, in one pass with
     * HideIconListener. Only the starred path sets VISIBLE first.
     */
    fun animateStar(message: Message?, animView: ImageView, view: View, iconFlySeconds: Int) {
        val scale: Float

        if (message == null || !message.isStarred) {
            scale = STAR_ANIM_SCALE_DOWN
        } else {
            scale = STAR_ANIM_SCALE_UP
            animView.visibility = View.VISIBLE
        }

        val holderX = PropertyValuesHolder.ofFloat(View.SCALE_X, scale)
        val holderY = PropertyValuesHolder.ofFloat(View.SCALE_Y, scale)
        ObjectAnimator.ofPropertyValuesHolder(animView, holderX, holderY).apply {
            if (scale > 0) {
                repeatCount = 1
                repeatMode = ValueAnimator.REVERSE
                duration = STAR_ANIMATION_DURATION
                addListener(IconFlyAnimationListener(animView, view, iconFlySeconds))
                start()
            } else {
                repeatCount = 0
                duration = STAR_ANIMATION_DURATION
                addListener(HideIconListener(animView))
                start()
            }
        }
    }

    /**
     * Moves the bar from one height above into place and keeps the final frame. onEnd runs through
     * AnimationEndListener, and the layout is set INVISIBLE right after start.
     */
    fun slideOutAppBar(layout: AppBarLayout, onEnd: () -> Unit) {
        val animation = TranslateAnimation(0f, 0f, -layout.height.toFloat(), 0f).apply {
            duration = SLIDE_DURATION
            fillAfter = true
            setAnimationListener(AnimationEndListener(onEnd))
        }
        layout.startAnimation(animation)
        layout.visibility = View.INVISIBLE
    }
}
