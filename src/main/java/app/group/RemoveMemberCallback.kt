package app.group

import androidx.lifecycle.LifecycleCoroutineScope
import com.app.velvilix.conversation.main.entities.Account
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.xmpp.Jid
import com.app.velvilix.conversation.main.xmpp.OnIqPacketReceived
import com.app.velvilix.conversation.main.xmpp.stanzas.IqPacket
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Once the server confirms a member's removal, drops the member row and records the status
 * message [removeMember], on the caller's lifecycle scope (nothing when it is gone).
 */
class RemoveMemberCallback(
    private val lifecycleScope: LifecycleCoroutineScope?,
    private val conversation: Conversation,
    private val userJid: Jid,
    private val removeMember: String,
) : OnIqPacketReceived {

    override fun onIqPacketReceived(account: Account?, packet: IqPacket) {
        if (packet.type == IqPacket.TYPE.RESULT) {
            lifecycleScope?.launch(Dispatchers.IO) {
                removeMemberStatusCoroutine(conversation, userJid, removeMember)
            }
        }
    }
}
