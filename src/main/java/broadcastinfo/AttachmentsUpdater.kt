package broadcastinfo

import androidx.lifecycle.Observer
import com.app.velvilix.conversation.main.ui.util.Attachment
import com.app.velvilix.ui.chat.fragments.broadcast.detail.BroadcastInfoFragment

/**
 * Observes the broadcast's loaded attachments for the info screen. The screen's layout has no
 * media row, so a new list changes nothing on it.
 */
class AttachmentsUpdater(
    private val fragment: BroadcastInfoFragment
) : Observer<List<Attachment>> {

    override fun onChanged(value: List<Attachment>) {
    }
}
