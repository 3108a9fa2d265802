/*
 * Applies incoming presence stanzas to the sender's roster contact for an account.
 * onPresencePacketReceived skips all work while an account deletion is in progress; otherwise
 * parseContactPresence ignores packets with no sender or from the account itself and branches on
 * the type attribute. With no type it stores the parsed presence and sets last seen and activity;
 * unavailable removes presences; subscribe answers with presence updates and may seed an empty
 * conversation with the request's status text. Any other sender's packet, whatever its type, ends
 * with roster, conversation and account UI refreshes.
 */
package com.app.velvilix.conversation.main.parser

import com.app.velvilix.VelvilixApp
import com.app.velvilix.conversation.main.calling.event.LastSeenUpdateEvent
import com.app.velvilix.conversation.main.calling.event.OnlineStatusUpdateEvent
import com.app.velvilix.conversation.main.entities.Account
import com.app.velvilix.conversation.main.entities.Contact
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.entities.Presence
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.services.xmpp.ReceivedMessageManager
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.ui.conversation.ConversationUpdateAction
import com.app.velvilix.conversation.main.xmpp.OnPresencePacketReceived
import com.app.velvilix.conversation.main.xmpp.stanzas.PresencePacket

import java.text.ParseException

import app.log.Logger2

import app.util4.empty
import app.util4.simpleTagName

import org.greenrobot.eventbus.EventBus

class PresenceParser(private val receivedMessageManager: ReceivedMessageManager) :
    AbstractParser(), OnPresencePacketReceived {

    /**
     * Shared by the idle, away and unavailable paths so the contact's conversations and the
     * contact are flagged inactive together.
     */
    private fun flagInactive(contact: Contact) {
        receivedMessageManager.markConversationsInactive(contact.jid)
        contact.flagInactive()
    }

    private fun parseContactPresence(packet: PresencePacket, account: Account) {
        val from = packet.from ?: return
        if (from == account.jid) {
            // Don't process self presences
            return
        }
        // This runs for every non-self sender before the type check, so unavailable and subscribe
        // packets trigger it too.
        receivedMessageManager.fetchContactDetailsIfNotInRoaster(listOf(from))

        val type = packet.getAttribute("type")
        // Bare senders have their presence stored under an empty resource key.
        val resource = if (from.isBareJid) String.empty() else from.resource
        val contact = account.roster.getContact(from)
        if (type == null) {
            val presenceCount = contact.presences.size()
            val value = packet.findChildContent("show")
            val presence = Presence.parse(
                value, packet.findChild("c", "http://jabber.org/protocol/caps"),
                packet.findChildContent("status")
            )
            val idle = packet.findChild("idle", "urn:xmpp:idle:1")
            if (presence.hasCaps()) {
                receivedMessageManager.fetchCaps(account, from, presence)
            }
            // An idle element takes priority over the show value: last seen comes from its since
            // attribute, falling back to the packet timestamp when since is missing, empty or
            // fails to parse.
            if (idle != null) {
                val idleSince = idle.getAttribute("since")
                if (idleSince.isNullOrEmpty()) {
                    contact.lastSeen = parseTimestamp(packet)
                } else {
                    try {
                        contact.lastSeen = parseTimestamp(idleSince)
                    } catch (e: ParseException) {
                        contact.lastSeen = parseTimestamp(packet)
                    }
                }
                flagInactive(contact)
            } else if (value == "away") {
                contact.lastSeen = 0L
                flagInactive(contact)
            } else {
                contact.flagActive()
                contact.account.blockBylist.remove(contact.jid.asBareJid())
            }
            // The contact counts as having gained presence only if its presence count grew since
            // the snapshot above and it is still inactive; with no show value and an ONLINE shown
            // status it is then reactivated.
            val gainedPresence = presenceCount < contact.presences.size() && !contact.isActive
            if (value == null && gainedPresence && contact.shownStatus == Presence.Status.ONLINE) {
                contact.flagActive()
                contact.account.blockBylist.remove(contact.jid.asBareJid())
            }

            // The parsed presence is stored only after the activity flags are settled, and an
            // online-status event follows.
            contact.updatePresence(resource, presence)
            EventBus.getDefault().post(OnlineStatusUpdateEvent(contact.jid))

        } else if (type == "unavailable") {
            // Unavailable from a bare JID drops every resource; from a full JID only that resource
            // is removed. Last seen is reset to 0 either way.
            contact.lastSeen = 0L
            if (from.isBareJid) {
                contact.clearPresences()
            } else {
                contact.removePresence(from.resource)
            }
            flagInactive(contact)
            EventBus.getDefault().post(OnlineStatusUpdateEvent(contact.jid))

            // refresh last seen when this contact's conversation is the current one
            if (contact.jid.asBareJid()
                    .toString() == VelvilixApp.getInstance().currentConversation?.jid
                    .toString()
            ) {
                EventBus.getDefault().post(LastSeenUpdateEvent())
            }

        } else if (type.equals("subscribe")) {
            // Every subscribe request is answered with presence updates to the contact before any
            // option check.
            receivedMessageManager.sendPresencePacket(
                account,
                receivedMessageManager.presenceGenerator.sendPresenceUpdatesTo(contact)
            )
            // Only when option 3 is unset does the code set option 5, consider seeding the
            // conversation and refresh app data.
            if (!contact.getOption(3)) {
                contact.setOption(5)
                val conversation: Conversation? = receivedMessageManager.find(
                    contact.jid
                        .asBareJid()
                )
                if (conversation != null) {
                    val statusMessage = packet.findChildContent("status")
                    // The request's status text becomes a message only if it is non-empty and the
                    // bare-JID conversation exists with no messages yet.
                    if (statusMessage != null && !statusMessage.isEmpty() && conversation.countMessages() == 0) {
                        val message = Message.getNewInstanceForIncomingMessage(
                            conversation,
                            statusMessage, 0, 0
                        )
                        message.messageDirection = 0
                        conversation.add(message)
                    }
                }
                VelvilixApp.getInstance().refreshData(true)
            }
        }
        // These refreshes run after every branch, including types not handled above.
        receivedMessageManager.updateRosterUi()
        receivedMessageManager.updateConversationUi(
            Events.ConversationUpdate.Entry(
                contact,
                ConversationUpdateAction.CONTACT_PRESENCE_UPDATE
            )
        )

        receivedMessageManager.updateAccountUi()
    }

    override fun onPresencePacketReceived(account: Account, packet: PresencePacket) {
        Logger2.log(
            simpleTagName(), "Presence Packet = " + packet +
                    "  Thread name " + Thread.currentThread().name
        )
        val isDeleteAccountInProcess =
            XmppConnectionService.xmppConnectionServiceRef?.isDeleteAccountInProcess == true
        if (!isDeleteAccountInProcess)
            parseContactPresence(packet, account)
    }
}
