/*
 * On click, reads the Message stored in the clicked view's ConstraintLayout parent tag and sends a
 * start-playback event with it and the parent through the holder's event handler; a tag that is
 * not a Message gives null.
 */
package app.avatar

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.ui.conversation.Events

class StartPlaybackClickListener(
    private val holder: AudioMessageViewHolder<*>
) : View.OnClickListener {
    override fun onClick(view: View) {
        val parent = view.parent as ConstraintLayout
        val taggedMessage = parent.tag as? Message
        holder.event.invoke(Events.AudioMessageStartPlayback(taggedMessage, parent))
    }
}
