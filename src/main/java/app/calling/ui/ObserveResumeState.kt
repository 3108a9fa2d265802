/*
 * Suspends while collecting the call monitor's callState flow, passing each Boolean to a
 * ResumeStateCollector that shows or hides the text view.
 */
package app.calling.ui

import androidx.appcompat.widget.AppCompatTextView
import com.app.velvilix.ui.calling.audio.AudioCallFragment

suspend fun observeResumeState(fragment:AudioCallFragment,textView:AppCompatTextView) {

    fragment.callStateMonitor.get().callState.collect(ResumeStateCollector(fragment,textView))

}
