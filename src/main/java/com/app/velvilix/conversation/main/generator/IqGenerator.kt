package com.app.velvilix.conversation.main.generator

import app.call.SecureSettings
import app.config3.CommunicationUrlHolder
import app.group.GroupOperation
import com.app.velvilix.conversation.main.entities.Contact
import com.app.velvilix.conversation.main.xml.Element
import com.app.velvilix.conversation.main.xmpp.Jid
import com.app.velvilix.conversation.main.xmpp.forms.Data
import com.app.velvilix.conversation.main.xmpp.stanzas.IqPacket

/**
 * IQ stanzas the app sends: PEP publishing (XEP-0060, XEP-0163, XEP-0172), push (XEP-0357), last activity (XEP-0012),
 * invisibility (XEP-0186), groups and broadcast lists as MUC Light rooms (urn:xmpp:muclight:0),
 * channels in the same form under the server's channel namespace, and invite links.
 * The id is left to the connection that sends the packet.
 */
class IqGenerator(preferenceManager: SecureSettings) : AbstractGenerator(preferenceManager) {

    companion object {
        private const val PUBSUB = "http://jabber.org/protocol/pubsub"
        private const val PUBSUB_OWNER = "http://jabber.org/protocol/pubsub#owner"
        private const val NICK = "http://jabber.org/protocol/nick"
        private const val IMAGE_URL = "urn:xmpp:image-url"
        private const val MUC_LIGHT = "urn:xmpp:muclight:0"
        private const val CHANNEL = "jabber:iq:velvilix_channel:0"
        private const val LINK = "urn:xmpp:velvilix_link"
        // The code names no namespace for the account's privacy choices; they go as one query.
        private const val PRIVACY = "urn:xmpp:velvilix_privacy"
    }

    private fun iq(type: IqPacket.TYPE, to: Jid?): IqPacket {
        val packet = IqPacket(type)
        packet.setTo(to)
        return packet
    }

    private fun publish(node: String, payload: Element): IqPacket {
        val packet = IqPacket(IqPacket.TYPE.SET)
        val publish = packet.addChild("pubsub", PUBSUB).addChild("publish").setAttribute("node", node)
        publish.addChild("item").addChild(payload)
        return packet
    }

    fun publishNick(nick: String?): IqPacket = publish(NICK, Element("nick", NICK).setContent(nick))

    fun publishImageUrl(url: String?): IqPacket = publish(IMAGE_URL, Element("image_url", IMAGE_URL).setContent(url))

    fun deleteNode(node: String): IqPacket {
        val packet = IqPacket(IqPacket.TYPE.SET)
        packet.addChild("pubsub", PUBSUB_OWNER).addChild("delete").setAttribute("node", node)
        return packet
    }

    fun requestPubsubConfiguration(jid: Jid?, node: String): IqPacket {
        val packet = iq(IqPacket.TYPE.GET, jid)
        packet.addChild("pubsub", PUBSUB_OWNER).addChild("configure").setAttribute("node", node)
        return packet
    }

    fun publishPubsubConfiguration(jid: Jid?, node: String, form: Data): IqPacket {
        val packet = iq(IqPacket.TYPE.SET, jid)
        packet.addChild("pubsub", PUBSUB_OWNER).addChild("configure").setAttribute("node", node).addChild(form)
        return packet
    }

    fun disablePush(jid: Jid?, node: String?): IqPacket {
        val packet = IqPacket(IqPacket.TYPE.SET)
        packet.addChild("disable", "urn:xmpp:push:0").setAttribute("jid", jid).setAttribute("node", node)
        return packet
    }

    /** XEP-0186: [visibility] is "visible" or "invisible". */
    fun setPresenceVisible(jid: Jid?, visibility: String): IqPacket {
        val packet = IqPacket(IqPacket.TYPE.SET)
        packet.setFrom(jid)
        packet.addChild(visibility, "urn:xmpp:invisible:0")
        return packet
    }

    /** XEP-0012: asks how long ago [jid] was last active. */
    fun queryLastActivity(jid: Jid?): IqPacket {
        val packet = iq(IqPacket.TYPE.GET, jid)
        packet.query("jabber:iq:last")
        return packet
    }

    private fun privacy(name: String, value: String): IqPacket {
        val packet = IqPacket(IqPacket.TYPE.SET)
        packet.query(PRIVACY).addChild(name).content = value
        return packet
    }

    /** Asks for the privacy choices that [privacy] sets (GUESS: the get form of that query). */
    fun fetchPrivacySettings(): IqPacket {
        val packet = IqPacket(IqPacket.TYPE.GET)
        packet.query(PRIVACY)
        return packet
    }

    fun changeUserPrivacyLast(value: String): IqPacket = privacy("last", value)

    fun changeUserOnlineVisibility(option: Int): IqPacket = privacy("online", option.toString())

    fun addMeInGroups(value: String): IqPacket = privacy("groups", value)

    fun changeUserPrivacyReadReceipt(value: String): IqPacket = privacy("readReceipt", value)

    // MUC Light: create, configuration, affiliations, info and destroy queries sent to the room.

    private fun roomIq(type: IqPacket.TYPE, room: Jid?, namespace: String): IqPacket {
        val packet = iq(type, room?.asBareJid())
        packet.query(namespace)
        return packet
    }

    private fun configuration(namespace: String, room: Jid?, name: String, value: String?): IqPacket {
        val packet = roomIq(IqPacket.TYPE.SET, room, "$namespace#configuration")
        val query = packet.query()
        query.addChild(name).content = value ?: ""
        return packet
    }

    private fun affiliations(namespace: String, room: Jid?, affiliation: String, jids: Iterable<Jid?>): IqPacket {
        val packet = roomIq(IqPacket.TYPE.SET, room, "$namespace#affiliations")
        val query = packet.query()
        for (jid in jids) {
            if (jid != null) query.addChild("user").setAttribute("affiliation", affiliation).content = jid.asBareJid().toString()
        }
        return packet
    }

    private fun addConfiguration(query: Element, name: String?, description: String?): Element {
        val configuration = query.addChild("configuration")
        if (name != null) configuration.addChild("roomname").content = name
        if (description != null) configuration.addChild("room_description").content = description
        return configuration
    }

    fun createMucLightRoom(creatorName: String?, room: Jid, name: String?, description: String?, jids: Iterable<Jid>): IqPacket {
        val packet = roomIq(IqPacket.TYPE.SET, room, "$MUC_LIGHT#create")
        val query = packet.query()
        val configuration = addConfiguration(query, name, description)
        if (creatorName != null) configuration.addChild("created_by").content = creatorName
        val occupants = query.addChild("occupants")
        for (jid in jids) {
            occupants.addChild("user").setAttribute("affiliation", "member").content = jid.asBareJid().toString()
        }
        return packet
    }

    fun getMucLightRoomConfig(room: Jid?): IqPacket = roomIq(IqPacket.TYPE.GET, room, "$MUC_LIGHT#info")

    fun changeMucLightName(room: Jid?, name: String?) = configuration(MUC_LIGHT, room, "roomname", name)

    fun changeMucLightDescription(room: Jid?, description: String?) = configuration(MUC_LIGHT, room, "room_description", description)

    fun changeMucLightImageUrl(room: Jid?, url: String?) = configuration(MUC_LIGHT, room, "image_url", url)

    fun changeMucLightToAdminOnly(room: Jid?, value: String?) = configuration(MUC_LIGHT, room, "admin_only", value)

    fun handleMucLightInfoEdit(room: Jid?, value: String?) = configuration(MUC_LIGHT, room, "all_can_configure", value)

    fun handleMucLightAddMembers(room: Jid?, value: String?) = configuration(MUC_LIGHT, room, "all_can_invite", value)

    fun addMucLightMember(room: Jid?, jids: List<Jid>) = affiliations(MUC_LIGHT, room, "member", jids)

    fun makeMucLightMember(room: Jid?, jid: Jid?) = affiliations(MUC_LIGHT, room, "member", listOf(jid))

    fun makeMucLightAdmin(room: Jid?, jid: Jid?) = affiliations(MUC_LIGHT, room, "owner", listOf(jid))

    fun removeMucLightMember(room: Jid?, jid: Jid?) = affiliations(MUC_LIGHT, room, "none", listOf(jid))

    /**
     * Broadcast lists are MUC Light rooms on the broadcast domain: members are added or removed
     * through affiliations, the list is created or destroyed, and [subject] renames it.
     */
    fun doBroadcastOperation(
        groupJid: Jid?, broadcastMemberList: List<Any>, groupOperation: GroupOperation, subject: String? = null,
    ): IqPacket {
        val members = broadcastMemberList.map { Jid.of(it.toString()) }
        return when (groupOperation) {
            GroupOperation.ADD_USER -> affiliations(MUC_LIGHT, groupJid, "member", members)
            GroupOperation.REMOVE_USER -> affiliations(MUC_LIGHT, groupJid, "none", members)
            GroupOperation.DELETE_BROADCAST -> roomIq(IqPacket.TYPE.SET, groupJid, "$MUC_LIGHT#destroy")
            GroupOperation.CREATE_BROADCAST -> createMucLightRoom(null, groupJid!!, subject, null, members)
            GroupOperation.SUBJECT -> configuration(MUC_LIGHT, groupJid, "roomname", subject)
        }
    }

    // Channels: the same queries under the channel namespace; members carry nick and phone number.

    fun createMucLightChannel(room: Jid, name: String?, description: String?, nickName: String?, phoneNumber: String?): IqPacket {
        val packet = roomIq(IqPacket.TYPE.SET, room, "$CHANNEL#create")
        val query = packet.query()
        addConfiguration(query, name, description)
        query.addChild("occupants").addChild("user").setAttribute("affiliation", "owner")
            .setAttribute("nick", nickName).setAttribute("phone", phoneNumber)
        return packet
    }

    fun deleteChannel(room: Jid?): IqPacket = roomIq(IqPacket.TYPE.SET, room, "$CHANNEL#destroy")

    fun changeMucLightChannelName(room: Jid?, name: String?) = configuration(CHANNEL, room, "roomname", name)

    fun changeMucLightChannelDescription(room: Jid?, description: String?) = configuration(CHANNEL, room, "room_description", description)

    fun changeMucLightChannelImageUrl(room: Jid?, url: String?) = configuration(CHANNEL, room, "image_url", url)

    fun changeParticipantAffiliation(room: Jid?, jid: Jid?, nickName: String?, phoneNumber: String?, affiliation: String): IqPacket {
        val packet = roomIq(IqPacket.TYPE.SET, room, "$CHANNEL#affiliations")
        val query = packet.query()
        query.addChild("user").setAttribute("affiliation", affiliation).setAttribute("nick", nickName)
            .setAttribute("phone", phoneNumber).content = jid?.asBareJid()?.toString()
        return packet
    }

    fun makeMucLightChannelMember(room: Jid?, contacts: List<Contact>): IqPacket {
        val packet = roomIq(IqPacket.TYPE.SET, room, "$CHANNEL#affiliations")
        val query = packet.query()
        for (contact in contacts) {
            query.addChild("user").setAttribute("affiliation", "member").setAttribute("nick", contact.nickName)
                .setAttribute("phone", contact.phoneNumber).content = contact.jid.asBareJid().toString()
        }
        return packet
    }

    /** Asks the channel service for the info of each channel of [channels] (local parts or jids). */
    fun fetchMucLightChannelsDetails(channels: Set<String>): IqPacket {
        val packet = iq(IqPacket.TYPE.GET, Jid.ofDomain(CommunicationUrlHolder.ConversationInfo.channelDomain))
        val info = packet.addChild("info", "$CHANNEL#info")
        for (channel in channels) info.addChild("channel").content = channel
        return packet
    }

    fun fetchChannelJidDetails(channelId: String) = fetchMucLightChannelsDetails(setOf(channelId))

    fun fetchChannelLinkDetails(linkId: String): IqPacket {
        val packet = iq(IqPacket.TYPE.GET, Jid.ofDomain(CommunicationUrlHolder.ConversationInfo.channelDomain))
        packet.addChild("info", "$CHANNEL#info").addChild("x", "$CHANNEL#link").content = linkId
        return packet
    }

    fun fetchGroupLinkDetails(linkId: String): IqPacket {
        val packet = iq(IqPacket.TYPE.GET, Jid.ofDomain(CommunicationUrlHolder.ConversationInfo.groupDomain))
        packet.addChild("link", LINK).content = linkId
        return packet
    }

    /** An empty link asks the room for a new one; the reply carries it. */
    fun resetGroupLink(room: Jid?): IqPacket {
        val packet = iq(IqPacket.TYPE.SET, room?.asBareJid())
        packet.addChild("link", LINK)
        return packet
    }

    fun resetChannelLink(room: Jid?): IqPacket {
        val packet = iq(IqPacket.TYPE.SET, room?.asBareJid())
        packet.addChild("x", "$CHANNEL#link")
        return packet
    }
}
