package broadcastinfo

import androidx.lifecycle.lifecycleScope
import com.app.velvilix.conversation.main.entities.Account
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.persistance.GroupMembersDataBaseManager
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.xmpp.OnIqPacketReceived
import com.app.velvilix.conversation.main.xmpp.stanzas.IqPacket
import com.app.velvilix.ui.chat.fragments.broadcast.detail.BroadcastInfoFragment
import kotlinx.coroutines.launch

/**
 * Reply to the broadcast destroy request: once the server destroyed the list, the conversation and
 * its stored members are deleted here too and the screen is closed (as the group delete does).
 */
class BroadcastDeleteCallback(
    private val conversation: Conversation,
    private val fragment: BroadcastInfoFragment
) : OnIqPacketReceived {

    override fun onIqPacketReceived(account: Account, packet: IqPacket) {
        if (packet.type == IqPacket.TYPE.RESULT) {
            fragment.lifecycleScope.launch(fragment.ioDispatcher) {
                XmppConnectionService.xmppConnectionServiceRef?.deleteConversation(conversation, true, false)
                GroupMembersDataBaseManager.deleteGroupMembers(conversation.jid.toString())
            }
            fragment.activity?.finish()
        }
    }
}
