package app.createchat.listeners

import com.app.velvilix.conversation.main.calling.event.MemberDpUpdateEvent
import com.app.velvilix.ui.main.fragment.newitem.CreateChatItemFragment

class MemberAvatarRefreshTask(
    private val fragment: CreateChatItemFragment,
    private val dpUpdate: MemberDpUpdateEvent
) : Runnable {

    override fun run() {
        fragment.apply {
            // A posted task may run after the fragment is detached; touching the adapter then is
            // skipped.
            if (!isAdded) return

            // Only the adapter's row of the first contact with the matching jid is refreshed; the
            // return leaves run() entirely.
            contactListAdapter.getItems().forEachIndexed { index, member ->
                if (member.jIdObject == dpUpdate.jid) {
                    contactListAdapter.notifyItemChanged(index)
                    return
                }
            }
        }
    }
}
