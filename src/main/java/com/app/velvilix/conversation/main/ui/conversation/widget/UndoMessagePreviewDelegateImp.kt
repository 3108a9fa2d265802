/*
 * Shows a sliding undo prompt after messages are deleted and hides it again after five seconds or
 * on undo. bindUndoMessagePreviewDelegate must run first, because it stores the activity and the
 * stub; without the activity nothing is shown. Each show stores the callbacks and inflates the
 * stub once with a hand-built binding, or reuses the inflated view. updateViewContent then sets
 * the text, slides the view up and restarts the hide timer. Sliding down hides the view, runs
 * onDismiss and clears isSnackBarVisible. The activity lifecycle observer cancels the timer on
 * destroy.
 */
package com.app.velvilix.conversation.main.ui.conversation.widget

import android.view.View
import android.view.ViewStub
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.app.velvilix.databinding.UndoMessageBinding
import ui.bindClick
import com.app.velvilix.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.viewbinding.ViewBindings
import app.util4.hideView
import app.util4.showView

class UndoMessagePreviewDelegateImp :
    UndoMessagePreviewDelegate,
    DefaultLifecycleObserver {

    private var binding: UndoMessageBinding? = null
    private var activity: FragmentActivity? = null
    /**
     * Set on every show; startHideTimer relies on it having been set before it runs.
     */
    private lateinit var lifecycleOwner: LifecycleOwner
    private var viewStub: ViewStub? = null
    private var onUndoClickListener: (() -> Unit)? = null
    /**
     * Cleared before an undo, so the slide-down that follows an undo does not also report a
     * dismissal.
     */
    var onDismiss: (() -> Unit)? = null
    private var hideCounterJob: Job? = null
    /**
     * Changes only when a slide animation ends, so it stays false during the 400 ms slide-up.
     */
    var isSnackBarVisible = false

    private fun initClickListeners() {
        binding?.undoButton?.bindClick {
            onDismiss = null
            onUndoClickListener?.invoke()
            viewAnimation(binding?.root, false)
            // Cancelling the timer keeps it from starting a second slide-down later.
            hideCounterJob?.cancel()
        }
    }

    private fun startHideTimer(view: View) {
        // Any earlier countdown is cancelled, so each repeated show gets a full five seconds.
        hideCounterJob?.cancel()
        hideCounterJob = lifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            delay(5000)
            // The wait runs off the main thread, but the animation must touch the view on the main
            // thread.
            withContext(Dispatchers.Main) { viewAnimation(view, false) }
        }
    }

    private fun updateViewContent(count: Int) {
        binding?.let {
            activity?.let { activity ->
                val message =
                    if (count <= 1) activity.getString(R.string.message_deleted)
                    else
                        activity.getString(
                            R.string.num_messages_deleted,
                            count.toString(),
                        )
                it.messageText.text = message
            }

            initClickListeners()
            val messageReplyLayout = it.root
            // Hidden first; the slide-up's end callback is what shows it again.
            messageReplyLayout.hideView()
            viewAnimation(messageReplyLayout, true)
            startHideTimer(messageReplyLayout)
        }
    }

    fun viewAnimation(view: View?, slideUp: Boolean) {
        view?.apply {
            // Offsets are in pixels. A slide up moves from one full height below to the view's
            // place, and a slide down does the reverse; e.g. a 120 px view starts at +120 when it
            // slides up.
            val height = this.height.toFloat()
            val startY = if (slideUp) height else 0f
            val endY = if (slideUp) 0f else height

            val animation =
                TranslateAnimation(
                    0f,
                    0f,
                    startY,
                    endY,
                ).apply {
                    duration = 400
                    setAnimationListener(
                        object : Animation.AnimationListener {
                            override fun onAnimationStart(animation: Animation) {}

                            override fun onAnimationEnd(animation: Animation) {
                                if (slideUp) {
                                    showView()
                                    isSnackBarVisible = true
                                } else {
                                    hideView()
                                    // Runs on every slide-down, including the timer's, unless an
                                    // undo click has cleared onDismiss.
                                    onDismiss?.invoke()
                                    isSnackBarVisible = false
                                }
                            }

                            override fun onAnimationRepeat(animation: Animation) {}
                        },
                    )
                }
            startAnimation(animation)
        }
    }

    override fun bindUndoMessagePreviewDelegate(
        fragmentActivity: FragmentActivity,
        viewStub: ViewStub?,
    ) {
        this.activity = fragmentActivity
        this.viewStub = viewStub
        // Observing the activity lets onDestroy cancel a pending timer.
        fragmentActivity.lifecycle?.addObserver(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        activity?.lifecycle?.removeObserver(this)
        hideCounterJob?.cancel()
    }

    override fun showUndoMessageSnackBarView(
        count: Int,
        lifecycleOwner: LifecycleOwner,
        onUndoButtonClick: () -> Unit,
        onDismiss: (() -> Unit)?,
    ) {
        this.lifecycleOwner = lifecycleOwner
        this.onUndoClickListener = onUndoButtonClick
        this.onDismiss = onDismiss
        // Does nothing until bind has supplied an activity; the view work is posted to the UI
        // thread.
        activity?.runOnUiThread {
            viewStub?.let {
                // A parent means the stub is not yet inflated; the listener then builds the
                // binding and fills in the content.
                if (it.parent != null) {
                    it.setOnInflateListener { _, inflated ->
                        // Bind the inflated layout; the first missing child view fails with its resource name.
                        var missingId = R.id.undo_button
                        val undoButton = ViewBindings.findChildViewById(inflated, R.id.undo_button) as AppCompatButton?
                        if (undoButton != null) {
                            val root = inflated as ConstraintLayout
                            val messageText = ViewBindings.findChildViewById(inflated, R.id.undo_message_text) as AppCompatTextView?
                            if (messageText != null) {
                                binding = UndoMessageBinding(root, undoButton, messageText)
                                updateViewContent(count)
                                return@setOnInflateListener
                            }
                            // Reached only when undo_message_text is missing, so the error names
                            // that view.
                            missingId = R.id.undo_message_text
                        }
                        val resourceName = inflated.resources.getResourceName(missingId)
                        throw NullPointerException("Missing required view with ID: " + resourceName)
                    }
                    it.inflate()
                } else {
                    it.showView()
                    // Already inflated, so the binding exists and the content is refreshed
                    // directly.
                    updateViewContent(count)
                }
            }
        }
    }
}
