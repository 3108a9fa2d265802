/*
 * Handles the reply to an IQ request about a multi-user room and passes the outcome to the view
 * model on the main dispatcher. A result looks up the room's conversation after the room domain is
 * added to roomJid, and hands it to callSubMobileGroup only if the service finds it. An error goes
 * to processIQPacketError together with the showError flag.
 */
package app.call.bridge

import androidx.lifecycle.viewModelScope
import app.log.Logger2
import com.app.velvilix.conversation.main.entities.Account
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.utils.StringUtils
import com.app.velvilix.conversation.main.xmpp.OnIqPacketReceived
import com.app.velvilix.conversation.main.xmpp.stanzas.IqPacket
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.app.velvilix.conversation.main.xmpp.Jid

class MucRoomCallback(
    private val roomJid: String?,
    private val resultHandler: HuaweiPushViewModel,
    private val showError: Boolean
) : OnIqPacketReceived {

    override fun onIqPacketReceived(account: Account?, packet: IqPacket) {
        // Every packet is logged before any type check; packets that are neither result nor error
        // get no further handling.
        Logger2.debug("MUCHelper", packet.toString())

        if (packet.type == IqPacket.TYPE.RESULT) {
            val conversation =
                XmppConnectionService.xmppConnectionServiceRef?.getConversation(
                    Jid.parse(roomJid?.let { StringUtils.addRoomDomain(it) })
                )

            if (conversation != null) {
                resultHandler.viewModelScope.launch(Dispatchers.Main) {
                    resultHandler.callSubMobileGroup(conversation)
                }
            }
        }
        if (packet.type == IqPacket.TYPE.ERROR) {
            resultHandler.viewModelScope.launch(Dispatchers.Main) {
                resultHandler.processIQPacketError(packet, showError)
            }
        }
    }
}
