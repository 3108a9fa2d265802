/*
 * Handles a click in one of two ways chosen by mode: mode 0 treats target as an audio message
 * holder and sends a start-playback event for the Message tagged on the clicked view's parent; any
 * other mode dismisses target as an AlertDialog.
 */
package app.avatar

import android.app.AlertDialog
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.ui.conversation.Events

class ActionClickListener(
    private val target: Any,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                // The clicked view's parent must be a ConstraintLayout, or this cast throws.
                val parent = view.parent as ConstraintLayout
                val taggedMessage = parent.tag as? Message
                (target as AudioMessageViewHolder<*>).event.invoke(Events.AudioMessageStartPlayback(taggedMessage, parent))
            }

            else -> (target as AlertDialog).dismiss()
        }
    }
}
