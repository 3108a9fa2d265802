/*
 * Turns an invite-link lookup answer into invite-link UI events on the view model's event flow.
 * The channel branch reads the subscriber count and configuration from an info element, and the
 * group branch reads the room, occupants and owner from a link element. A link to a conversation
 * held locally with a status other than 3 makes it the app's current conversation and emits an
 * event on the main dispatcher. Otherwise a GroupInviteLinkInfo is built and shown as a bottom
 * sheet. A full channel is opened instead, and a full room emits a limit state. For a group owner
 * with no known name, a contact sync runs first and its handler takes over.
 */
package app.call.bridge

import androidx.lifecycle.viewModelScope
import app.contactsync.ProfileDetailsSyncCallback
import app.presence.RosterAddAdapter
import app.util4.ignoreStringCompanion
import com.app.velvilix.VelvilixApp
import com.app.velvilix.conversation.main.entities.GroupInviteLinkInfo
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.ui.conversation.ChannelMemberUtils
import com.app.velvilix.conversation.main.utils.AccountUtils
import com.app.velvilix.conversation.main.utils.StringUtils
import com.app.velvilix.conversation.main.xml.Element
import com.app.velvilix.conversation.main.xmpp.stanzas.IqPacket
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import invitelink.InviteLinkState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.app.velvilix.conversation.main.xmpp.Jid

/** Handles the answer to an invite link lookup, either for a channel or for a group room. */
internal suspend fun HuaweiPushViewModel.iqLinkHandler(channel: Boolean, iqPacket: IqPacket, ownerId: String) {
    // When channel is false the packet is read as a group link answer.
    when {
        channel -> {
        // A missing info element, channel name or count, or a count that is not an integer, ends
        // the call without any event.
        val info = iqPacket.findChild("info") as Element? ?: return
        val channelName = info.findChildContent("channel") ?: return
        val subscriberCount = info.findChildContent("count") ?: return

        val subscriberCountInt = subscriberCount.toIntOrNull() ?: return

        val channelJid = StringUtils.addRoomDomain(channelName)
        val channelConversation = XmppConnectionService.xmppConnectionServiceRef?.getConversation(Jid.of(channelJid))
        // Only answers carrying this channel link marker get past the checks below, but a full
        // channel is handled before this test is made.
        val isValidInviteMessage = info.findChild("x", "jabber:iq:velvilix_channel:0#link") != null
        val configuration = info.findChild("configuration")

        when {
            // At or above the subscriber limit the channel conversation is opened on the main
            // dispatcher, even if it is null or the marker is absent, and no further event
            // follows.
            subscriberCountInt >= ChannelMemberUtils.maxChannelSubscriberLimit -> {
                withContext(mainDispatcher) {
                    conversationOpenCoroutine(channelConversation)
                }
            }

            !isValidInviteMessage -> return

            // No local conversation, or one with status 3, gets the join bottom sheet built from
            // the configuration element.
            channelConversation == null || channelConversation.status == 3 -> {
                when {
                    subscriberCountInt >= ChannelMemberUtils.maxChannelSubscriberLimit -> {
                        eventFlow.emit(InviteLinkState.MaxLimitReachedState(true))
                    }

                    else -> {
                        // Missing configuration values become empty strings, the creator is the
                        // fixed text admin, and the count is the subscriber count as a decimal
                        // string.
                        val channelName2 = configuration?.findChildContent("roomname") ?: ""
                        String.ignoreStringCompanion()
                        val formattedSubscriberCount = subscriberCountInt.toString()
                        val imagePath = configuration?.findChildContent("image_url") ?: ""
                        val channelInfo = configuration?.findChildContent("room_description") ?: ""

                        val groupInviteLinkInfo = GroupInviteLinkInfo(
                            channelName2, "", "admin", formattedSubscriberCount, ownerId, channelName, imagePath, channelInfo, true
                        )

                        if (groupInviteLinkInfo.createdBy != null) {
                            eventFlow.emit(InviteLinkState.ShowBottomSheetState(groupInviteLinkInfo))
                        }
                    }
                }
                return
            }

            else -> {
                // A known channel becomes the app's current conversation before the already-member
                // event is emitted on the main dispatcher.
                val app = VelvilixApp.getInstance()
                app.currentConversation = channelConversation
                viewModelScope.launch(mainDispatcher) {
                    conversationEmitter(channelConversation)
                }
                return
            }
        }
    }

        else -> {
        // Group answers need a link element in the velvilix_link namespace, and without it nothing
        // is emitted.
        val rootElement = iqPacket.findChild("link", "urn:xmpp:velvilix_link") as Element? ?: return
        val roomName = rootElement.findChildContent("room", "urn:xmpp:velvilix_link")

        // The answer must contain a room child, since a null room name throws at the !!.
        val roomConversation = XmppConnectionService.xmppConnectionServiceRef
            ?.getConversation(Jid.of(StringUtils.addRoomDomain(roomName!!)))

        when {
            // A known room is handled like a known channel, but its event comes from
            // conversationJidEmitter.
            roomConversation != null && roomConversation.status != 3 -> {
                val app = VelvilixApp.getInstance()
                app.currentConversation = roomConversation
                viewModelScope.launch(Dispatchers.Main) {
                    conversationJidEmitter(roomConversation)
                }
                return
            }

            else -> {
                val room = roomName!!
                val occupants = rootElement.findChild("occupants", "urn:xmpp:velvilix_link") as Element?
                val occupantCount = occupants?.children?.size ?: 0

                // The count covers every child of occupants, not just user entries. For example,
                // 200 children emit the group limit state (false) and stop here, while 199 go on.
                if (occupantCount >= 200) {
                    eventFlow.emit(InviteLinkState.MaxLimitReachedState(false))
                    return
                }

                // The room owner is the occupant with the "owner" affiliation.
                var createdByJid: String? = null
                // If several users have the owner affiliation, the last one wins, and a user entry
                // without an affiliation attribute throws at the !!.
                occupants?.children?.forEach { child ->
                    if (child.name == "user" && child.namespace == "urn:xmpp:velvilix_link") {
                        val role = child.getAttribute("affiliation")!!
                        if (role.contentEquals("owner")) {
                            createdByJid = child.getAttribute("username")
                        }
                    }
                }

                // These three values stay null when absent and are passed through as they are.
                val conversationName = rootElement.findChildContent("roomname", "urn:xmpp:velvilix_link")
                String.ignoreStringCompanion()
                val formattedOccupants = occupantCount.toString()
                val imageUrl = rootElement.findChildContent("image_url", "urn:xmpp:velvilix_link")
                val description = rootElement.findChildContent("room_description", "urn:xmpp:velvilix_link")

                val groupInviteLinkInfo = GroupInviteLinkInfo(
                    conversationName, "", createdByJid, formattedOccupants, ownerId, room, imageUrl, description
                )

                // Nothing is emitted when createdBy is null.
                groupInviteLinkInfo.createdBy?.let { userId ->
                    val jid = Jid.of(StringUtils.addDomain(userId))

                    val contact = AccountUtils.accountOrNull?.roster?.getContactFromContactList(jid)

                    // The roster's local name wins over the system name, and an empty name counts
                    // as missing.
                    val refreshName = contact?.localName?.takeIf { it.isNotEmpty() }
                        ?: contact?.systemName?.takeIf { it.isNotEmpty() }

                    // Without a known name for the owner, sync the contact first.
                    when {
                        // The sync request is a JSON object whose ids array holds the owner's
                        // local part. It runs on the IO dispatcher in the view model scope, and
                        // ContactSyncResultHandler gets the result along with the info.
                        refreshName == null && jid != null && jid.length != 0 -> {
                            val jsonObject = JsonObject()
                            val submitButtonData = JsonArray()
                            submitButtonData.add(jid.local)
                            jsonObject.add("ids", submitButtonData)

                            val callback = ProfileDetailsSyncCallback(
                                ContactSyncResultHandler(this, groupInviteLinkInfo)
                            )
                            contactSyncUserProfileDetailsUseCase.execute(
                                callback,
                                RosterAddAdapter.RosterAddParams().also { it.jid = jsonObject },
                                viewModelScope,
                                ioDispatcher
                            )
                        }

                        else -> {
                            // The owner already has a name, so the sheet is shown at once.
                            eventFlow.emit(InviteLinkState.ShowBottomSheetState(groupInviteLinkInfo))
                        }
                    }
                }
            }
        }
    }
    }
}
