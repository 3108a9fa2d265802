/*
 * Shows a renamed group's new name on the group info screen once the fragment is started.
 */
package app.chat.admin

import androidx.lifecycle.withStarted
import app.ui.binding.TripleData
import com.app.velvilix.conversation.main.calling.event.GroupNameUpdateEvent
import com.app.velvilix.ui.chat.fragments.groupinfo.GroupInfoFragment

class GroupNameUpdateHandler(
    private val fragment: GroupInfoFragment,
    private val event: GroupNameUpdateEvent
) {
    suspend fun handle() {
        fragment.lifecycle.withStarted {
            if(event.jid == fragment.conversation?.jid?.asBareJid()?.toString()) {
                (fragment.viewDataBinding as TripleData).tvGroupName.text = event.groupName
            }
        }
    }
}
