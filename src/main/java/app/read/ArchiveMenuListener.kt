package app.read

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.app.velvilix.R
import com.app.velvilix.conversation.main.persistance.ConversationDataBaseManager
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.ui.chat.fragments.archivechats.ArchiveChatsFragment

/**
 * The archive toolbar's selection menu: select all, unarchive, pin or unpin, mute and unmute act on
 * the selected chats, then the selection is cleared and the list reloaded.
 */
class ArchiveMenuListener(private val fragment: ArchiveChatsFragment) : Toolbar.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        val selected = fragment.selectedConversations.values.toList()
        val service = XmppConnectionService.xmppConnectionServiceRef
        when (item.itemId) {
            R.id.action_select_all -> {
                fragment.conversations
                    .filter { !fragment.selectedConversations.containsKey(it.uuid) }
                    .forEach { fragment.toggleSelection(it) }
                return true
            }
            // This list holds the archived chats, so archive here brings them back to the chat list.
            R.id.action_archive -> selected.forEach { service?.unArchiveConversation(it) }
            // As the chat list pins: all are pinned with the current time unless all are pinned
            // already, then all are unpinned.
            R.id.action_pin -> {
                val pin = selected.any { it.isPinned() == 0L }
                selected.forEach { it.setPinned(if (pin) System.currentTimeMillis() else 0L) }
                ConversationDataBaseManager.updatePinnedConversation(selected.map { Pair(it.uuid, it.isPinned()) })
            }
            // Muted with no end: the "always" entry of the mute durations (-1).
            R.id.action_mute -> {
                val position = fragment.resources.getIntArray(R.array.mute_time_durations).indexOf(-1)
                selected.forEach {
                    it.mutePosition = position
                    it.setMutedTill(Long.MAX_VALUE)
                    service?.updateConversation(it)
                }
            }
            R.id.action_unmute -> selected.forEach {
                it.setMutedTill(0)
                it.mutePosition = -1
                service?.updateConversation(it)
            }
            else -> return false
        }
        fragment.clearSelection()
        fragment.refresh()
        return true
    }
}
