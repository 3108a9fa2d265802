/*
 * Acts as a one-argument function whose behaviour depends on kind. Kind 0 makes the
 * AudioRecordView target's recording container visible. Any other kind casts the argument to a
 * list and passes it, with the target, to FragmentMedia.onMediaList.
 */
package app.ui.helpers

import com.app.velvilix.conversation.main.ui.contactdetails.media.FragmentMedia
import com.app.velvilix.util.recorderview.AudioRecordView

/**
 * Torna visível o contêiner de gravação da AudioRecordView ou repassa a lista
 * recebida ao FragmentMedia.
 */
internal class AnimatorAction(private val target: Any, private val kind: Int) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        return when (this.kind) {
            0 -> {
                val binding = (this.target as AudioRecordView).binding
                // Kind 0 ignores the argument and returns Unit. A null binding or container leaves
                // the view unchanged.
                if (binding != null) {
                    val recordingContainer = binding.recordingContainer
                    if (recordingContainer != null) {
                        recordingContainer.setVisibility(0)
                    }
                }
                kotlin.Unit
            }
            else -> FragmentMedia.onMediaList((this.target as FragmentMedia), (p1 as List<Any>))
        }
    }
}
