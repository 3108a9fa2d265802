/*
 * Pushes a group description event into the group info screen's description LiveData once the
 * fragment is started.
 */
package app.chat.admin

import androidx.lifecycle.withStarted
import com.app.velvilix.conversation.main.calling.event.GroupDescUpdateEvent
import com.app.velvilix.ui.chat.fragments.groupinfo.GroupInfoFragment

class GroupDescUpdateHandler(
    private val fragment: GroupInfoFragment,
    private val event: GroupDescUpdateEvent
) {
    suspend fun handle() {
        fragment.lifecycle.withStarted {
            // Ignored unless the event's jid equals the conversation's bare JID as a string.
            if(event.jid == fragment.conversation?.jid?.asBareJid()?.toString()) {
                fragment.groupRefViewModel.descriptionLiveData.value.value = event.desc
            }
        }
    }
}
