/*
 * Removes a channel's local records, then finishes the hosting activity; nothing happens when the
 * fragment has no conversation.
 */
package app.channelinfo.tasks

import com.app.velvilix.conversation.main.persistance.GroupMembersDataBaseManager
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.ui.channels.channelinfo.ChannelInfoFragment

/** Removes the channel's local data and closes the screen. */
class ChannelDeleteTask(private val fragment: ChannelInfoFragment) {
    fun run() {
        val conversation = fragment.conversation ?: return
        val asBareJid = conversation.jid.asBareJid()
        XmppConnectionService.xmppConnectionServiceRef
            ?.deleteChannelArchiveRecordFromDB(asBareJid.toString())
        XmppConnectionService.xmppConnectionServiceRef?.deleteConversation(conversation, false, false)
        // Runs even when the service reference is null and both calls above were skipped, and keys
        // members by the full JID rather than the bare one.
        GroupMembersDataBaseManager.deleteGroupMembers(conversation.jid.toString())
        fragment.activity?.finish()
    }
}
