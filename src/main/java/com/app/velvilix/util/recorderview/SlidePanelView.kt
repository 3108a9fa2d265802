/*
 * Inflates and drives the panel shown while a voice message is recorded: a timer with a pulsing
 * red dot, close, pause/resume and view-once buttons, and a player for the recorded clip. A
 * self-reposting runnable adds one to elapsedSeconds and redraws the timer each second. Resume
 * restarts that runnable, while pause and resetState remove it. updateDisplay fills the panel from
 * the owner's state, and animateButtonsIn fades the buttons in and reports onSlideAnimationEnd.
 * The companion's resetState returns the panel to defaults for the hide-animation listener. User
 * actions reach the owner through the one SlidePanelCallback stored by setCallback.
 */
package com.app.velvilix.util.recorderview

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import app.ui.binding.SlidePanelBinding
import app.ui.helpers.ClickHandler
import app.ui.helpers.PanelOffsetCalculator
import app.ui.helpers.PulsingDotDrawable
import app.ui.helpers.SlidePanelCloseClickListener
import app.ui.helpers.dpToPx
import app.ui.helpers.formatDuration
import app.util4.hideView
import app.util4.showView
import java.io.File

/**
 * Built from XML with a context and attribute set; defStyleAttr is always 0.
 */
class SlidePanelView(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs, 0) {

    /**
     * Created once in init, sized from R.dimen.dimen_16 in the red color, and drawn to the left of
     * the timer text.
     */
    internal val slideDrawable: PulsingDotDrawable?
    var binding: SlidePanelBinding? = null
    /**
     * Seconds on the timer. updateTimeRunnable increments it, updateDisplay sets it from
     * milliseconds, and resetState zeroes it.
     */
    var elapsedSeconds: Int = 0

    /**
     * Computed on first access by a PanelOffsetCalculator that receives this view.
     */
    val slideWidth: Float by lazy(PanelOffsetCalculator(this))

    // Advances the elapsed-time display once per second while recording.
    private val updateTimeRunnable: Runnable by lazy {
        Runnable {
            // Pre-increment means the first tick after a reset shows one second: 0 becomes 1,
            // which is formatted as 1000 ms.
            val seconds = ++elapsedSeconds
            binding?.timerText?.text = formatDuration(seconds * 1000L)
            // Reposts itself, so the chain runs until removeCallbacks gets this same instance; the
            // lazy delegate keeps it one object.
            postDelayed(updateTimeRunnable, 1000L)
        }
    }
    private var callback: SlidePanelCallback? = null

    init {
        // attachToParent is true, so the inflated layout becomes this view's children.
        binding = SlidePanelBinding.inflate(LayoutInflater.from(context), this, true)
        val dimensionPixelSize = context.resources.getDimensionPixelSize(R.dimen.dimen_16)
        val pulsingDrawable = PulsingDotDrawable(ContextCompat.getColor(context, R.color.red))
        pulsingDrawable.setBounds(0, 0, dimensionPixelSize, dimensionPixelSize)
        slideDrawable = pulsingDrawable
        binding?.let { bindings ->
            bindings.timerText.setCompoundDrawables(slideDrawable, null, null, null)
            bindings.apply {
                // Buttons start transparent; animateButtonsIn fades them to 1, and resetState puts
                // them back at 0.
                closeButton.alpha = 0f
                pauseResumeButton.alpha = 0f
                viewOnceButton.alpha = 0f
                closeButton.setOnClickListener(SlidePanelCloseClickListener(this@SlidePanelView))
                viewOnceButton.setOnClickListener(ClickHandler(this@SlidePanelView, 0))
                pauseResumeButton.setOnClickListener { onPauseResumeClick(it) }
            }
        }
    }

    private fun onPauseResumeClick(button: View) {
        // During a call the toggle state is left unchanged and only onCallRunning is reported.
        if (VelvilixApp.getInstance().isCallRunning()) {
            callback?.onCallRunning()
        } else {
            // Selected means recording is running; the button is disabled briefly after each toggle.
            button.isSelected = !button.isSelected
            button.isEnabled = false
            postDelayed({ button.isEnabled = true }, 500L)
            if (button.isSelected) {
                postDelayed(updateTimeRunnable, 1000L)
                slideDrawable?.startPulse()
                callback?.onRecordResume()
                binding?.recordingPlayer?.apply {
                    visibility = View.INVISIBLE
                    alpha = 1f
                    stop()
                }
            } else {
                // pausePlayback stops the ticker and pulse, marks the toggle unselected and makes
                // the player visible.
                pausePlayback()
                callback?.onRecordPause()
            }
        }
    }

    fun getCallback() = callback

    /**
     * Hands the file path and current callback to the player and shows it; a null file throws from
     * the !! operator.
     */
    fun setPlayableRecording(recordingPath: File?) {
        binding?.recordingPlayer?.let { player ->
            player.bind(recordingPath?.path!!, callback)
        }
        binding?.recordingPlayer?.visibility = View.VISIBLE
    }

    fun discardRecording() {
        binding?.recordingPlayer?.let { player ->
            // إيقاف المعاينة فورا
            val isPlaying = try {
                player.audioPlayer?.isPlaying() == true
            } catch (e: Exception) {
                false
            }
            if (isPlaying) player.stop()

            // Hides the player, clears view-once on the owner and the button, reports preview
            // status false, then sends onCancel. None of this runs without a binding.
            hideView(player)
            callback?.setViewOnce(false)
            binding?.viewOnceButton?.isSelected = false
            callback?.recordPreviewStatus(false)
            callback?.onCancel()
        }
    }

    /** * يتم استخدامها لتهيئة واجهة السحب
     */
    fun updateDisplay(currentDurationMillis: Long, isRecording: Boolean, padVisibility: Int, showPauseButton: Boolean, pauseSelected: Boolean, showViewOnceButton: Boolean) {
        // Does nothing once the binding has been cleared on detach.
        binding?.let { bindings ->
            elapsedSeconds = currentDurationMillis.toInt() / 1000
            // Integer division drops partial seconds: 2750 ms gives elapsedSeconds 2, while the
            // text is formatted from the full 2750 ms.
            val formattedTime = formatDuration(currentDurationMillis)
            bindings.timerText.text = formattedTime
            bindings.pauseResumeButton.isSelected = isRecording
            bindings.recordingPlayer.visibility = padVisibility
            // The waveform shows whenever the player is not VISIBLE, so both INVISIBLE and GONE
            // reveal it.
            val textVisibility = if (padVisibility == View.VISIBLE) View.GONE else View.VISIBLE
            bindings.waveFormView.visibility = textVisibility

            bindings.viewOnceButton.apply {
                // showPauseButton false hides the view-once button. Otherwise showViewOnceButton
                // sets its visibility and pauseSelected its selected state.
                if (!showPauseButton) hideView(this) else {
                    visibility = if (showViewOnceButton) View.VISIBLE else View.GONE
                    isSelected = pauseSelected
                }
            }
            showView(this)
            showView(bindings.panelContent)
            showView(bindings.timerText)
        }
    }

    fun animateButtonsIn() {
        // All eight animators share the set's 200 ms duration and decelerate interpolator.
        val animatorSet = AnimatorSet().apply {
            duration = 200
            interpolator = DecelerateInterpolator()

            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Runs after the set ends, including after a cancel.
                    callback?.onSlideAnimationEnd()
                }
            })
        }

        // The slide-to-cancel hint fades out while moving 20dp down. Each button fades in while
        // sliding from 20dp above to its place.
        val fadeOutText = ObjectAnimator.ofFloat(binding?.slideToCancelLayout,"alpha",0f)
        val slideTextOut = ObjectAnimator.ofFloat(binding?.slideToCancelLayout,"translationY", dpToPx(context,20f))

        val fadeInClose = ObjectAnimator.ofFloat(binding?.closeButton,"alpha", 1f)
        val fadeInPause = ObjectAnimator.ofFloat(binding?.viewOnceButton,"alpha", 1f)
        val fadeInPlay = ObjectAnimator.ofFloat(binding?.pauseResumeButton,"alpha", 1f)

        val slideCloseIn = ObjectAnimator.ofFloat(binding?.closeButton,"translationY", -dpToPx(context,20f),0f)
        val slidePauseIn = ObjectAnimator.ofFloat(binding?.pauseResumeButton,"translationY",-dpToPx(context,20f),0f)
        val slidePlayIn = ObjectAnimator.ofFloat(binding?.viewOnceButton,"translationY", -dpToPx(context,20f),0f)

        animatorSet.playTogether(fadeOutText, slideTextOut, fadeInClose, fadeInPause, fadeInPlay, slideCloseIn, slidePauseIn, slidePlayIn)
        animatorSet.start()
    }

    fun setCallback(callback: SlidePanelCallback?) {
        this.callback = callback
    }

    fun pausePlayback() {
        // The dot is left fully opaque at alpha 255 rather than at whatever alpha the cancelled
        // pulse reached.
        removeCallbacks(updateTimeRunnable)
        slideDrawable?.pulseAnimator?.cancel()
        (slideDrawable)?.setAlpha(255)
        binding?.pauseResumeButton?.isSelected = false
        binding?.recordingPlayer?.visibility = View.VISIBLE
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Every later access goes through binding?, so calls after detach change nothing.
        binding = null
    }

    fun setDraftingEnabled(isEnabled: Boolean) {
        if (isEnabled) binding?.pauseResumeButton?.let { showView(it) } else binding?.pauseResumeButton?.let { hideView(it) }
    }

    /**
     * Events sent to the panel's owner; SlidePanelCallbackForwarder relays them to
     * AudioRecordView.
     */
    interface SlidePanelCallback {
        fun onCancel()
        fun onSlideHidden()
        fun onCallRunning()
        fun onSlideAnimationEnd()
        fun onRecordPause()
        fun onRecordResume()
        fun onPlayBeforeSend()
        fun setViewOnce(viewOnce: Boolean)
        fun showViewOnceDialog()
        fun recordPreviewStatus(status: Boolean)
    }

    companion object {
        const val DEFAULT_STATE = 0

        /**
         * Exposes the private ticker so ShowAnimatorListener can post it 200 ms after slide-in;
         * removeCallbacks needs this same instance.
         */
        fun updateTimeRunnableOf(slideView: SlidePanelView): Runnable = slideView.updateTimeRunnable

        fun resetState(slideView: SlidePanelView) {
            slideView.binding?.apply {
                closeButton.apply { alpha = 0f; translationY = 0f }
                pauseResumeButton.apply { alpha = 0f; translationY = 0f }
                viewOnceButton.apply { alpha = 0f; translationY = 0f; }
                slideToCancelLayout.apply { alpha = 1f; translationY = 0f; translationX = 0f }
                // The pause toggle is left selected, which onPauseResumeClick treats as recording
                // running.
                pauseResumeButton.isSelected = true
                viewOnceButton.isSelected = false
            }
            slideView.slideDrawable?.pulseAnimator?.cancel()
            // Removing any pending tick before zeroing stops it from counting up again from 0
            // after the reset.
            slideView.removeCallbacks(slideView.updateTimeRunnable)
            slideView.elapsedSeconds = 0
            slideView.binding?.timerText?.text = formatDuration(0L)
        }
    }
}
