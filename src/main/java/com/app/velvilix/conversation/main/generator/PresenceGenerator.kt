package com.app.velvilix.conversation.main.generator

import app.call.SecureSettings
import com.app.velvilix.conversation.main.entities.Contact
import com.app.velvilix.conversation.main.entities.MucOptions
import com.app.velvilix.conversation.main.xmpp.stanzas.PresencePacket

/**
 * Presence stanzas: subscription answers (RFC 6121, 3.1.5 and 3.2) and leaving a room (XEP-0045, 7.14).
 */
class PresenceGenerator(preferenceManager: SecureSettings) : AbstractGenerator(preferenceManager) {

    private fun subscription(type: String, contact: Contact?): PresencePacket {
        val packet = PresencePacket()
        packet.setAttribute("type", type)
        packet.setTo(contact?.jid)
        return packet
    }

    fun sendPresenceUpdatesTo(contact: Contact?): PresencePacket = subscription("subscribed", contact)

    fun stopPresenceUpdatesTo(contact: Contact?): PresencePacket = subscription("unsubscribed", contact)

    fun leave(mucOptions: MucOptions): PresencePacket {
        val packet = PresencePacket()
        packet.setTo(mucOptions.self.fullJid)
        packet.setAttribute("type", "unavailable")
        return packet
    }
}
