/*
 * Applies a call status string to the audio call screen on the fragment's main dispatcher.
 * Depending on the status, it may write the state text and hide the timer, refresh the video
 * button, screen and timer for early connection states, and start or stop the ripple animation.
 * Statuses are matched against localized resource strings, so callers must pass text taken from
 * the same resources.
 */
package app.calling.ui

import app.ui.binding.FragmentAudioCallBinding
import app.util4.hideView
import android.view.View
import com.app.velvilix.R
import com.app.velvilix.ui.calling.audio.AudioCallFragment
import kotlinx.coroutines.withContext

class CallStatusUpdater(
    private val fragment: AudioCallFragment,
    private val status: String,
    private val handleTextVisibility: Boolean,
) {
    suspend fun update() = withContext(fragment.mainDispatcher) {
        if (handleTextVisibility) {
            // Only these three statuses are written to the state text, but the timer is hidden
            // whenever handleTextVisibility is true, whatever the status.
            if (status == fragment.getString(R.string.accept_meeting)
                || status == fragment.getString(R.string.accept_via_chat)
                || status == fragment.getString(R.string.you_are_not_in_meeting)
            ) {
                (fragment.viewDataBinding as FragmentAudioCallBinding).textViewCallState.text = status
            }
            hideView((fragment.viewDataBinding as FragmentAudioCallBinding).chronometerCallTimer)
        }
        if (status == fragment.getString(R.string.init_connection)
            || status == fragment.getString(R.string.status_busy)
            || status == fragment.getString(R.string.connecting)
        ) {
            // This refresh happens for init_connection, busy and connecting; the ripple check
            // below runs independently.
            fragment.updateVideoButton()
            fragment.refreshCallScreen()
            fragment.updateCallTimerVisibility()
        }
        // The ripple runs only for init_connection, busy and outgoing-call-disconnected; any other
        // status ends it.
        if (status != fragment.getString(R.string.init_connection)
            && status != fragment.getString(R.string.status_busy)
            && status != fragment.getString(R.string.outgoing_call_disconnected)
        ) {
            val rp = (fragment.viewDataBinding as FragmentAudioCallBinding).ripple
            // The animationRunning flag keeps end and start from being repeated when the same
            // state arrives twice.
            if (rp.animationRunning) {
                rp.animatorSet?.end()
                rp.animationRunning = false
            }
        } else {
            val rp = (fragment.viewDataBinding as FragmentAudioCallBinding).ripple
            if (!rp.animationRunning) {
                // Every ripple view is set visible before the animator set starts.
                for (rb in rp.rippleViews) {
                    rb.visibility = View.VISIBLE
                }
                rp.animatorSet?.start()
                rp.animationRunning = true
            }
        }
    }
}
