/*
 * IQ reply callback for a broadcast member operation. On a RESULT reply it launches an
 * AddMembersCoroutine on the view model's scope and IO dispatcher. The coroutine gets the added
 * contacts and a RefreshMembersAction for the conversation.
 */
package broadcastinfo

import androidx.lifecycle.viewModelScope
import com.app.velvilix.conversation.main.entities.Account
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.xmpp.OnIqPacketReceived
import com.app.velvilix.conversation.main.xmpp.stanzas.IqPacket
import com.app.velvilix.ui.chat.fragments.broadcast.detail.BroadcastInfoFragment
import com.app.velvilix.conversation.main.xmpp.Jid
import kotlinx.coroutines.launch

/**
 * XMPP result handler for broadcast operations.
 */
class BroadcastIqResultHandler(
    private val fragment: BroadcastInfoFragment,
    private val conversation: Conversation,
    private val addedContacts: List<Jid>
) : OnIqPacketReceived {

    override fun onIqPacketReceived(account: Account, packet: IqPacket) {
        // Error and other reply types are ignored, so nothing is added or refreshed.
        if (packet.type == IqPacket.TYPE.RESULT) {
            fragment.viewModel.viewModelScope.launch(fragment.viewModel.ioDispatcher) {
                AddMembersCoroutine(addedContacts, RefreshMembersAction(conversation, fragment), conversation).run()
            }
        }
    }
}
