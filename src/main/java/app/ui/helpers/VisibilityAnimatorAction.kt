/*
 * Makes the AudioRecordView's recording container visible when invoked as an animator callback;
 * the animator argument is ignored.
 */
package app.ui.helpers

import android.animation.Animator
import android.view.View
import com.app.velvilix.util.recorderview.AudioRecordView

/**
 * Ação de animação que torna visível o contêiner de gravação.
 */
internal class VisibilityAnimatorAction(private val view: AudioRecordView) : (Animator) -> Unit {

    override fun invoke(p1: Animator) {
        val binding = this.view.binding
        // With no binding or container, the call does nothing.
        if (binding != null) {
            val recordingContainer = binding.recordingContainer
            if (recordingContainer != null) {
                recordingContainer.setVisibility(View.VISIBLE)
            }
        }
    }
}
