package app.call.bridge

import androidx.lifecycle.viewModelScope
import com.app.velvilix.conversation.main.entities.Account
import com.app.velvilix.conversation.main.xmpp.OnIqPacketReceived
import com.app.velvilix.conversation.main.xmpp.stanzas.IqPacket
import kotlinx.coroutines.launch

/**
 * The answer to an invite link lookup (GroupLinkFetcher): [isChannel] tells a channel link from a
 * group link, [linkId] is the id the lookup was made for.
 * With a delegate, packets are passed straight through and none of the handling below runs.
 */
class IqPacketDispatcher(
    private val delegate: OnIqPacketReceived?,
    private val owner: HuaweiPushViewModel,
    private val isChannel: Boolean,
    private val linkId: String
) : OnIqPacketReceived {
    override fun onIqPacketReceived(account: Account?, packet: IqPacket) {
        if (delegate != null) {
            delegate.onIqPacketReceived(account,packet)
            return
        }

        // A result is read on the IO dispatcher by the view model's link handler.
        if (packet.type == IqPacket.TYPE.RESULT) {
            owner.viewModelScope.launch(owner.ioDispatcher) {
                owner.iqLinkHandler(isChannel, packet, linkId)
            }
        }

        // An error becomes the matching invite-link failure state.
        if (packet.type == IqPacket.TYPE.ERROR) {
            owner.viewModelScope.launch(owner.mainDispatcher) {
                owner.emitErrorEvent(packet, isChannel)
            }
        }
    }
}
