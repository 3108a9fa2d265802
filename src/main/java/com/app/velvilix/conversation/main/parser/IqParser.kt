package com.app.velvilix.conversation.main.parser

import com.app.velvilix.conversation.main.entities.Account
import com.app.velvilix.conversation.main.services.xmpp.ReceivedMessageManager
import com.app.velvilix.conversation.main.xmpp.OnIqPacketReceived
import com.app.velvilix.conversation.main.xmpp.stanzas.IqPacket

/**
 * Parser of the IQ stanzas no request callback took. A request (get or set) it does not handle
 * is answered with a service-unavailable error, as XMPP asks of every entity; results and errors
 * need no answer.
 */
class IqParser(private val receivedMessageManager: ReceivedMessageManager) : AbstractParser(), OnIqPacketReceived {

    override fun onIqPacketReceived(account: Account, packet: IqPacket) {
        if (packet.type != IqPacket.TYPE.GET && packet.type != IqPacket.TYPE.SET) return
        val response = packet.generateResponse(IqPacket.TYPE.ERROR)
        val error = response.addChild("error")
        error.setAttribute("type", "cancel")
        error.addChild("service-unavailable", "urn:ietf:params:xml:ns:xmpp-stanzas")
        receivedMessageManager.sendIqPacket(account, response, null)
    }
}
