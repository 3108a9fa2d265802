/*
 * Refreshes the group info screen's image for a picture update event, after the fragment reaches
 * STARTED.
 */
package app.chat.admin

import androidx.lifecycle.withStarted
import com.app.velvilix.conversation.main.calling.event.GroupDpUpdateEvent
import com.app.velvilix.ui.chat.fragments.groupinfo.GroupInfoFragment

class GroupDpUpdateHandler(
    private val fragment: GroupInfoFragment,
    private val event: GroupDpUpdateEvent
) {
    suspend fun handle() {
        fragment.lifecycle.withStarted {
            fragment.conversation?.let { finalConversation ->
                if(event.jid == fragment.conversation?.jid) {
                    fragment.updateGroupImage(finalConversation)
                }
            }
        }
    }
}
