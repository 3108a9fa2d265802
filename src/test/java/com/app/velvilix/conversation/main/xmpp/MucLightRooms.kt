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
 * speaks the MUC Light queries the app's group code sends (create, info, affiliations, configuration,
 * destroy), tells the occupants of a room what changed (as MUC Light's affiliations and configuration
 * messages, by the one who changed it), answers invite link lookups and resets, and hands a room's
 * messages to its other members' connected resources. Rooms live in [rooms] (room jid to name and
 * occupants).
 */
class MucLightRooms(private val server: ServerRuntimeContext, private val subdomain: String) : Component, StanzaProcessor {
    class Room(var name: String, val owner: String, members: List<String>) {
        /** Each occupant's affiliation ("owner" for the creator and the admins, "member"), the creator first. */
        val affiliations: MutableMap<String, String> =
            java.util.Collections.synchronizedMap(LinkedHashMap(mapOf(owner to "owner") + members.associateWith { "member" }))

        /** The occupants other than the creator. */
        val members: List<String> get() = synchronized(affiliations) { affiliations.keys.filter { it != owner } }

        /** The configuration set since creation: room_description, image_url and the like. */
        val configuration: MutableMap<String, String> = java.util.concurrent.ConcurrentHashMap()
    }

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
                stanza.getInnerElementsNamed("link").firstOrNull()?.let {
                    return if (it.innerText?.text.isNullOrEmpty()) resetLink(room, from, stanza.getAttributeValue("id"))
                    else link(room, from, it, stanza.getAttributeValue("id"))
                }
                val query = stanza.getInnerElementsNamed("query").firstOrNull() ?: return
                when (query.namespaceURI) {
                    "$MUC_LIGHT#create" -> create(room, from, query, stanza.getAttributeValue("id"))
                    "$MUC_LIGHT#info" -> info(room, from, stanza.getAttributeValue("id"))
                    "$MUC_LIGHT#affiliations" -> affiliations(room, from, query, stanza.getAttributeValue("id"))
                    "$MUC_LIGHT#configuration" -> configure(room, from, query, stanza.getAttributeValue("id"))
                    "$MUC_LIGHT#destroy" -> {
                        rooms.remove(room)
                        relay(from, reply(room, from, stanza.getAttributeValue("id"), IQStanzaType.RESULT).build())
                    }
                    else -> reply(room, from, stanza.getAttributeValue("id"), IQStanzaType.RESULT).build().let { relay(from, it) }
                }
            }
            "message" -> rooms[room]?.let { found ->
                val sender = from.bareJID.fullQualifiedName
                for (member in found.affiliations.keys.toList()) {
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
        rooms[room] = Room(name, from.bareJID.fullQualifiedName, members)
        relay(from, reply(room, from, id, IQStanzaType.RESULT).build())
        announceCreated(room)
    }

    /** A new room gets its invite link; every occupant is told of the room and its affiliations. */
    private fun announceCreated(room: String) {
        val created = rooms[room] ?: return
        val link = java.util.UUID.randomUUID().toString().take(8)
        links[link] = room
        created.configuration["link"] = link
        for (occupant in created.affiliations.keys.flatMap { resources(it) }) {
            val message = StanzaBuilder("message", NAMESPACE_CLIENT)
                .addAttribute("from", room).addAttribute("to", occupant.fullQualifiedName).addAttribute("type", "groupchat")
                .addAttribute("id", "$room-created").addAttribute("roomname", created.name)
                .startInnerElement("x", "$MUC_LIGHT#affiliations").declareNamespace("", "$MUC_LIGHT#affiliations")
            for ((jid, affiliation) in created.affiliations) {
                message.startInnerElement("user", "$MUC_LIGHT#affiliations").addAttribute("affiliation", affiliation)
                    .addText(jid).endInnerElement()
            }
            relay(occupant, message.endInnerElement().build())
        }
    }

    /**
     * A room made by [owner] with [members] (bare jids) and announced to them as the server announces a room a client
     * created: the test's data for a group made elsewhere.
     */
    fun create(room: String, name: String, owner: String, members: List<String>) {
        rooms[room] = Room(name, owner, members)
        announceCreated(room)
    }

    /** New affiliations of the occupants the query names ("none" removes one); everyone concerned is told. */
    private fun affiliations(room: String, from: Entity, query: XMLElement, id: String?) {
        val found = rooms[room]
        if (found == null) {
            relay(from, reply(room, from, id, IQStanzaType.ERROR).build())
            return
        }
        val changed = query.getInnerElementsNamed("user").map { it.innerText.text to it.getAttributeValue("affiliation") }
        val told = found.affiliations.keys.toSet()
        for ((jid, affiliation) in changed) {
            if (affiliation == "none") found.affiliations.remove(jid) else found.affiliations[jid] = affiliation
        }
        relay(from, reply(room, from, id, IQStanzaType.RESULT).build())
        for (occupant in (told + changed.map { it.first }).flatMap { resources(it) }) {
            val message = message(room, occupant, "$room-${System.nanoTime()}", from)
                .startInnerElement("x", "$MUC_LIGHT#affiliations").declareNamespace("", "$MUC_LIGHT#affiliations")
            for ((jid, affiliation) in changed) {
                message.startInnerElement("user", "$MUC_LIGHT#affiliations").addAttribute("affiliation", affiliation)
                    .addText(jid).endInnerElement()
            }
            relay(occupant, message.endInnerElement().build())
        }
    }

    /** A new configuration (roomname, room_description, image_url, ...): kept, and its occupants are told. */
    private fun configure(room: String, from: Entity, query: XMLElement, id: String?) {
        val found = rooms[room]
        if (found == null) {
            relay(from, reply(room, from, id, IQStanzaType.ERROR).build())
            return
        }
        val changed = query.innerElements.map { it.name to (it.innerText?.text ?: "") }
        for ((name, value) in changed) {
            if (name == "roomname") found.name = value else found.configuration[name] = value
        }
        relay(from, reply(room, from, id, IQStanzaType.RESULT).build())
        tellConfiguration(room, found, from, changed)
    }

    /** A new invite link for the room: kept (the old one no longer leads there), answered and told to its occupants. */
    private fun resetLink(room: String, from: Entity, id: String?) {
        val found = rooms[room]
        if (found == null) {
            relay(from, reply(room, from, id, IQStanzaType.ERROR).build())
            return
        }
        val link = java.util.UUID.randomUUID().toString().take(8)
        links.entries.removeIf { it.value == room }
        links[link] = room
        found.configuration["link"] = link
        relay(from, reply(room, from, id, IQStanzaType.RESULT)
            .startInnerElement("link", LINK).declareNamespace("", LINK).addText(link).endInnerElement().build())
        tellConfiguration(room, found, from, listOf("link" to link))
    }

    private fun tellConfiguration(room: String, found: Room, from: Entity, changed: List<Pair<String, String>>) {
        for (occupant in found.affiliations.keys.flatMap { resources(it) }) {
            val message = message(room, occupant, "$room-${System.nanoTime()}", from)
                .startInnerElement("x", "$MUC_LIGHT#configuration").declareNamespace("", "$MUC_LIGHT#configuration")
            for ((name, value) in changed) {
                message.startInnerElement(name, "$MUC_LIGHT#configuration").addText(value).endInnerElement()
            }
            relay(occupant, message.endInnerElement().build())
        }
    }

    /** A groupchat message from [room] to [to], its change made [by] the sender's bare jid. */
    private fun message(room: String, to: Entity, id: String, by: Entity) = StanzaBuilder("message", NAMESPACE_CLIENT)
        .addAttribute("from", room).addAttribute("to", to.fullQualifiedName).addAttribute("type", "groupchat")
        .addAttribute("id", id).addAttribute("by", by.bareJID.fullQualifiedName)

    private fun info(room: String, from: Entity, id: String?) {
        val found = rooms[room]
        val answer = reply(room, from, id, if (found == null) IQStanzaType.ERROR else IQStanzaType.RESULT)
        if (found != null) {
            val ns = "$MUC_LIGHT#info"
            answer.startInnerElement("query", ns).declareNamespace("", ns)
                .startInnerElement("configuration", ns).declareNamespace("", ns)
                .startInnerElement("roomname", ns).declareNamespace("", ns).addText(found.name).endInnerElement()
            for ((name, value) in found.configuration) {
                answer.startInnerElement(name, ns).declareNamespace("", ns).addText(value).endInnerElement()
            }
            answer.endInnerElement()
                .startInnerElement("occupants", ns).declareNamespace("", ns)
            for ((jid, affiliation) in found.affiliations.toMap()) {
                answer.startInnerElement("user", ns).addAttribute("affiliation", affiliation).addText(jid).endInnerElement()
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
            for ((user, affiliation) in found.affiliations.toMap()) {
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
