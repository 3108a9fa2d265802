/*
 * Collects a flow of remote-hold flags and, once the fragment is resumed, hands each flag to
 * ToggleViewVisibility to show or hide the given text view.
 */
package app.calling.video

import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.withResumed
import com.app.velvilix.ui.calling.video.VideoCallFragment
import kotlinx.coroutines.flow.FlowCollector

class LifecycleVisibilityCollector<T>(
    private val fragment: VideoCallFragment,
    private val view: AppCompatTextView
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Each emitted value must be a Boolean, or this cast throws.
        val isRemoteOnHold = value as Boolean
        // Runs the update once the fragment is at least resumed.
        fragment.lifecycle.withResumed {
            ToggleViewVisibility(
                fragment,
                isRemoteOnHold,
                view
            )()
        }
    }
}
