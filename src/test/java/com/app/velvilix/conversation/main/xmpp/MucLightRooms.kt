package com.app.velvilix.conversation.main.xmpp

import java.util.concurrent.ConcurrentHashMap
import org.apache.vysper.xml.fragment.XMLElement
import org.apache.vysper.xmpp.addressing.Entity
import org.apache.vysper.xmpp.addressing.EntityImpl
import org.apache.vysper.xmpp.delivery.failure.IgnoreFailureStrategy
import org.apache.vysper.xmpp.protocol.SessionStateHolder
import org.apache.vysper.xmpp.protocol.StanzaProcessor
import org.apache.vysper.xmpp.server.ServerRuntimeContext
import org.apache.vysper.xmpp.server.SessionContext
import org.apache.vysper.xmpp.server.components.Component
import org.apache.vysper.xmpp.stanza.IQStanzaType
import org.apache.vysper.xmpp.stanza.Stanza
import org.apache.vysper.xmpp.stanza.StanzaBuilder

/**
 * The group rooms of the test chat server: a Vysper component on the app's group subdomain that
 * speaks the MUC Light queries the app's group code sends (create, info), tells the occupants of
 * a new room, answers invite link lookups, and hands a room's messages to its other members' connected resources. Rooms live in [rooms] (room jid to name and member jids).
 */
class MucLightRooms(private val server: ServerRuntimeContext, private val subdomain: String) : Component, StanzaProcessor {
    class Room(val name: String, val owner: String, val members: List<String>)

    val rooms = ConcurrentHashMap<String, Room>()

    /** The rooms' invite links: a link's id to its room's jid. */
    val links = ConcurrentHashMap<String, String>()

    override fun getSubdomain() = subdomain

    override fun getStanzaProcessor() = this

    override fun processStanza(context: ServerRuntimeContext, session: SessionContext?, stanza: Stanza, state: SessionStateHolder?) {
        val from = stanza.from ?: return
        val room = stanza.to.bareJID.fullQualifiedName
        when (stanza.name) {
            "iq" -> {
                stanza.getInnerElementsNamed("link").firstOrNull()?.let { return link(room, from, it, stanza.getAttributeValue("id")) }
                val query = stanza.getInnerElementsNamed("query").firstOrNull() ?: return
                when (query.namespaceURI) {
                    "$MUC_LIGHT#create" -> create(room, from, query, stanza.getAttributeValue("id"))
                    "$MUC_LIGHT#info" -> info(room, from, stanza.getAttributeValue("id"))
                    else -> reply(room, from, stanza.getAttributeValue("id"), IQStanzaType.RESULT).build().let { relay(from, it) }
                }
            }
            "message" -> rooms[room]?.let { found ->
                val sender = from.bareJID.fullQualifiedName
                for (member in listOf(found.owner) + found.members) {
                    if (member == sender) continue
                    for (to in resources(member)) {
                        relay(to, StanzaBuilder.createForward(stanza, EntityImpl(stanza.to.bareJID, sender), to).build())
                    }
                }
            }
        }
    }

    override fun processTLSEstablished(session: SessionContext?, state: SessionStateHolder?) {}

    private fun create(room: String, from: Entity, query: XMLElement, id: String?) {
        val name = query.getInnerElementsNamed("configuration").firstOrNull()
            ?.getInnerElementsNamed("roomname")?.firstOrNull()?.innerText?.text ?: ""
        val members = query.getInnerElementsNamed("occupants").firstOrNull()?.getInnerElementsNamed("user")
            ?.map { it.innerText.text } ?: emptyList()
        val created = Room(name, from.bareJID.fullQualifiedName, members)
        rooms[room] = created
        relay(from, reply(room, from, id, IQStanzaType.RESULT).build())
        // Every occupant is told of the new room and its affiliations.
        for (occupant in (listOf(created.owner) + members).flatMap { resources(it) }) {
            val message = StanzaBuilder("message", NAMESPACE_CLIENT)
                .addAttribute("from", room).addAttribute("to", occupant.fullQualifiedName).addAttribute("type", "groupchat")
                .addAttribute("id", "$room-created").addAttribute("roomname", name)
                .startInnerElement("x", "$MUC_LIGHT#affiliations").declareNamespace("", "$MUC_LIGHT#affiliations")
            message.startInnerElement("user", "$MUC_LIGHT#affiliations").addAttribute("affiliation", "owner")
                .addText(created.owner).endInnerElement()
            for (member in members) {
                message.startInnerElement("user", "$MUC_LIGHT#affiliations").addAttribute("affiliation", "member")
                    .addText(member).endInnerElement()
            }
            relay(occupant, message.endInnerElement().build())
        }
    }

    private fun info(room: String, from: Entity, id: String?) {
        val found = rooms[room]
        val answer = reply(room, from, id, if (found == null) IQStanzaType.ERROR else IQStanzaType.RESULT)
        if (found != null) {
            val ns = "$MUC_LIGHT#info"
            answer.startInnerElement("query", ns).declareNamespace("", ns)
                .startInnerElement("configuration", ns).declareNamespace("", ns)
                .startInnerElement("roomname", ns).declareNamespace("", ns).addText(found.name).endInnerElement()
                .endInnerElement()
                .startInnerElement("occupants", ns).declareNamespace("", ns)
            answer.startInnerElement("user", ns).addAttribute("affiliation", "owner").addText(found.owner).endInnerElement()
            for (member in found.members) {
                answer.startInnerElement("user", ns).addAttribute("affiliation", "member").addText(member).endInnerElement()
            }
            answer.endInnerElement().endInnerElement()
        }
        relay(from, answer.build())
    }

    /** An invite link's lookup (the link's id in [link]): the room's id, name and occupants; an error for a link no room has. */
    private fun link(to: String, from: Entity, link: XMLElement, id: String?) {
        val roomJid = links[link.innerText?.text]
        val found = roomJid?.let { rooms[it] }
        val answer = reply(to, from, id, if (found == null) IQStanzaType.ERROR else IQStanzaType.RESULT)
        if (found != null) {
            answer.startInnerElement("link", LINK).declareNamespace("", LINK)
            for ((name, text) in listOf("room" to roomJid.substringBefore("@"), "roomname" to found.name)) {
                answer.startInnerElement(name, LINK).declareNamespace("", LINK).addText(text).endInnerElement()
            }
            answer.startInnerElement("occupants", LINK).declareNamespace("", LINK)
            for ((user, affiliation) in listOf(found.owner to "owner") + found.members.map { it to "member" }) {
                answer.startInnerElement("user", LINK).declareNamespace("", LINK).addAttribute("affiliation", affiliation)
                    .addAttribute("username", user.substringBefore("@")).endInnerElement()
            }
            answer.endInnerElement().endInnerElement()
        }
        relay(from, answer.build())
    }

    /**
     * Tells [room]'s owner and members of the channel and their affiliations (the channel affiliations message the
     * app's parser takes: the channel's local name, one user each, the configuration with the room's name and invite link).
     */
    fun announceChannel(room: String) {
        val found = rooms.getValue(room)
        for ((user, affiliation) in listOf(found.owner to "owner") + found.members.map { it to "member" }) {
            for (to in resources(user)) {
                val message = StanzaBuilder("message", NAMESPACE_CLIENT)
                    .addAttribute("from", room).addAttribute("to", to.fullQualifiedName).addAttribute("type", "channel")
                    .startInnerElement("x", "$CHANNEL#affiliations").declareNamespace("", "$CHANNEL#affiliations").endInnerElement()
                    .startInnerElement("channel", NAMESPACE_CLIENT).addText(room.substringBefore("@")).endInnerElement()
                    .startInnerElement("user", NAMESPACE_CLIENT).addAttribute("affiliation", affiliation).addText(user).endInnerElement()
                    .startInnerElement("configuration", NAMESPACE_CLIENT)
                    .startInnerElement("roomname", NAMESPACE_CLIENT).addText(found.name).endInnerElement()
                links.entries.firstOrNull { it.value == room }?.let {
                    message.startInnerElement("link", NAMESPACE_CLIENT).addText(it.key).endInnerElement()
                }
                message.endInnerElement()
                relay(to, message.build())
            }
        }
    }

    /** The bound resources of [bareJid]: a group message goes to each (the server does not fan out groupchat to a bare jid). */
    private fun resources(bareJid: String): List<Entity> =
        server.resourceRegistry.getBoundResources(EntityImpl.parse(bareJid), false).map { EntityImpl.parse("$bareJid/$it") }

    private fun reply(room: String, to: Entity, id: String?, type: IQStanzaType) =
        StanzaBuilder.createIQStanza(EntityImpl.parse(room), to, type, id)

    private fun relay(to: Entity, stanza: Stanza) {
        server.stanzaRelay.relay(to, stanza, IgnoreFailureStrategy())
    }

    private companion object {
        const val MUC_LIGHT = "urn:xmpp:muclight:0"
        const val LINK = "urn:xmpp:velvilix_link"
        const val NAMESPACE_CLIENT = "jabber:client"
        const val CHANNEL = "jabber:iq:velvilix_channel:0"
    }
}
