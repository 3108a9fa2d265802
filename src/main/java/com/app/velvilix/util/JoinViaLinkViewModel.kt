/*
 * Turns server replies to a join-by-link request into JoinEvent values for the UI, emitted on a
 * shared flow. handleJoinError maps the code on an error reply to a failure event. handleLinkInfo
 * reads the info child and stops when the channel has 2000 or more participants. If the user
 * already holds a conversation for the channel, it selects that conversation; otherwise it passes
 * the configuration child to handleInviteLinkInfo, which builds the invite details.
 */
package com.app.velvilix.util

import androidx.lifecycle.viewModelScope
import app.call.SecureSettings as PreferenceManager
import com.app.velvilix.VelvilixApp
import com.app.velvilix.base.BaseNavigator
import com.app.velvilix.base.BaseViewModel2
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.entities.GroupInviteLinkInfo
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.utils.StringUtils
import com.app.velvilix.conversation.main.xml.Element
import com.app.velvilix.conversation.main.xmpp.stanzas.IqPacket
import ed.JoinEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nv.JidUtils
import pl.ContactSyncUserProfileDetailsUseCase

class JoinViaLinkViewModel(private val contactSyncUserProfileDetailsUseCase: ContactSyncUserProfileDetailsUseCase) : BaseViewModel2<BaseNavigator>() {

    private lateinit var joinLinkJob: PreferenceManager
    /**
     * The flow has no replay and no buffer, so an event emitted while nothing collects is lost.
     * When collectors are present, emit suspends until each one has received the event.
     */
    private val uiEvents = MutableSharedFlow<JoinEvent>()

    suspend fun handleJoinError(packet: IqPacket, isChannel: Boolean) {
        val errorCode = packet.findChild("error")?.getAttribute("code")
        // Any code other than 405 or 406 falls back to Failed, including a missing error child or
        // code attribute. 401 gives the same Failed event. Example: code "406" gives
        // NotAcceptable(isChannel).
        val event = when (errorCode) {
            "401" -> JoinEvent.Failed(isChannel)
            "405" -> JoinEvent.NotAllowed(isChannel)
            "406" -> JoinEvent.NotAcceptable(isChannel)
            else -> JoinEvent.Failed(isChannel)
        }
        uiEvents.emit(event)
    }

    suspend fun handleLinkInfo(packet: IqPacket, channelId: String) {
        // A reply without an info child produces no event at all.
        val infoElement = packet.findChild("info") ?: return
        val linkElement = infoElement.findChild("x", "jabber:iq:velvilix_channel:0#link")
        val configurationElement = infoElement.findChild("configuration")
        val count = infoElement.findChild("count").content
        // A non-numeric count ends in the NumberFormatException handler below, and no event is
        // emitted.
        try {
            // Example: a count of "2000" emits Full(true) and stops, while "1999" goes on to the
            // link checks.
            if (count.toInt() >= 2000) {
                withContext(mainDispatcher) {
                    uiEvents.emit(JoinEvent.Full(true))
                }
                return
            }
            if (linkElement != null) {
                val room = infoElement.findChildContent("channel")
                // The room name gets the room domain added before the lookup. A null service
                // reference yields null here, which leads to the invite path.
                val conversation: Conversation? = XmppConnectionService.xmppConnectionServiceRef
                    ?.getConversation(JidUtils.create(StringUtils.addRoomDomain(room!!)))
                // Already a member: open the existing conversation instead of the invite
                if (conversation != null && conversation.status != 3) {
                    VelvilixApp.getInstance().selectedConversation = conversation
                    // The emit runs in a new coroutine on the main dispatcher, so handleLinkInfo
                    // returns without waiting for collectors.
                    viewModelScope.launch(Dispatchers.Main) {
                        uiEvents.emit(JoinEvent.Joined(conversation))
                    }
                    return
                }
                // If the link child is missing, nothing is emitted for this reply.
                handleInviteLinkInfo(configurationElement, channelId, room, count)
            }
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }
    }

    private suspend fun handleInviteLinkInfo(
        packet: Element,
        channelId: String,
        channelName: String,
        participantsCount: String
    ) {
        val pCount = participantsCount.toInt()
        if (pCount >= 2000) {
            uiEvents.emit(JoinEvent.Full(true))
            return
        }

        // Each of these fields is null when the configuration lacks that child, and the null is
        // passed into GroupInviteLinkInfo as is.
        val groupName: String? = packet.findChildContent("roomname")
        val imageLink: String? = packet.findChildContent("image_url")
        val channelDescription: String? = packet.findChildContent("room_description")

        val info = GroupInviteLinkInfo(
            groupName,
            "",
            "admin",
            participantsCount,
            channelId,
            channelName,
            imageLink,
            channelDescription,
            true
        )

        if (info.createdBy != null) {
            uiEvents.emit(JoinEvent.Invite(info))
        }
    }
}
