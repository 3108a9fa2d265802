/*
 * Wraps the MUC light group, channel and broadcast-list requests in one set of top-level
 * functions. Most functions read the connection service through getService, have its iqGenerator
 * build an IQ packet, and send it with sendIqPacket; the reply lambda then logs, updates local
 * state or posts an EventBus event. fetchMucConfigMessages applies configuration changes pushed in
 * a message packet, turning each one into a stored status message and a refetch of the room
 * configuration. fetchMucLightConferenceConfiguration pulls the full configuration and occupant
 * list and syncs them into the conversation and member table. The private uiCallback is set by the
 * create functions and consumed once by openGroupChat.
 */
package com.app.velvilix.conversation.main.utils

import com.app.velvilix.conversation.main.xmpp.Jid
import android.content.Intent
import chat.ChannelDetailsPresenter
import app.call.bridge.ChatUtils2 as ChatUtils
import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.conversation.main.calling.event.ChannelMembersAddedEvent
import com.app.velvilix.conversation.main.calling.event.GroupDescUpdateEvent
import com.app.velvilix.conversation.main.calling.event.GroupDpUpdateEvent
import com.app.velvilix.conversation.main.calling.event.GroupLinkReset
import com.app.velvilix.conversation.main.calling.event.GroupMemberIgnoredEvent
import com.app.velvilix.conversation.main.calling.event.GroupMemberUpdateEvent
import com.app.velvilix.conversation.main.calling.event.GroupNameUpdateEvent
import com.app.velvilix.conversation.main.calling.event.OnGroupSettingsChangeEvent
import com.app.velvilix.conversation.main.entities.Account
import com.app.velvilix.conversation.main.entities.Contact
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.entities.MucOptions
import com.app.velvilix.conversation.main.entities.conversationKey
import com.app.velvilix.conversation.main.parser.AbstractParser
import com.app.velvilix.conversation.main.persistance.ConversationDataBaseManager
import com.app.velvilix.conversation.main.persistance.GroupMembersDataBaseManager
import com.app.velvilix.conversation.main.persistance.MessageDataBaseManager
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.services.xmpp.ReceivedMessageManager
import com.app.velvilix.conversation.main.ui.UiCallback
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.ui.conversation.ConversationUpdateAction
import com.app.velvilix.conversation.main.ui.util.IntentLargeDataHolder
import com.app.velvilix.conversation.main.xml.Element
import com.app.velvilix.conversation.main.xmpp.stanzas.IqPacket
import com.app.velvilix.conversation.main.xmpp.stanzas.MessagePacket
import com.app.velvilix.util.GroupMemberFetchService
import app.log.Logger2
import app.call.SecureSettings
import app.config3.CommunicationUrlHolder
import app.groups.participants.ContactSyncListener
import app.util4.ignoreStringCompanion
import app.util4.simpleTagName
import app.chat.admin.GroupInfoView
import app.group.GroupManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * Log tag used by every Logger2 call in these functions.
 */
const val TAG = "MUCHelper"

/**
 * Sends the add-member IQ for a group room. On any reply, not only a RESULT, it marks this
 * conversation as the app's current one and posts GroupMemberUpdateEvent so listeners reload the
 * member list.
 */
fun addMucLightMember(conversation: Conversation, jids: List<Jid>) {
    val receivedMessageManager = getService().receivedMessageManager
    val iqGenerator = receivedMessageManager.iqGenerator
    val packet = iqGenerator.addMucLightMember(conversation.jid, jids)
    val conversationCapture = conversation
    receivedMessageManager.sendIqPacket(conversation.account,packet) { account, response ->
        Logger2.debug(TAG, response.toString())
        VelvilixApp.instance.currentConversation = conversationCapture
        EventBus.getDefault().post(GroupMemberUpdateEvent())
    }
}

/**
 * Channel form of adding members: each jid is resolved to a roster Contact, and the channel-member
 * packet is built from those contacts. Without an account or roster it returns before anything is
 * sent.
 */
fun addMucLightMemberForChannel(conversation: Conversation, jids: List<Jid>) {
    var contactList = ArrayList<Contact>()
    val account = AccountUtils.getAccountOrNull() ?: return

    val roster = account.roster ?: return
    for (jid in jids) {
        contactList.add(roster.getContact(jid))
    }
    val receivedMessageManager = getService().receivedMessageManager
    val iqGenerator = receivedMessageManager.iqGenerator
    val packet = iqGenerator.makeMucLightChannelMember(conversation.jid, contactList)
    val conversationCapture = conversation;
    receivedMessageManager.sendIqPacket(conversation.account,packet) { account, response ->
        Logger2.debug(TAG, response.toString())
        VelvilixApp.instance.currentConversation = conversationCapture
        EventBus.getDefault().post(ChannelMembersAddedEvent())
    }
}

/**
 * Copies the creator and creation time from a configuration element into conversation attributes.
 * A missing child leaves the stored attribute as it was. It is called both for pushed changes and
 * for fetched configurations.
 */
private fun addRoomOwnerDetailInfo(
    configuration: Element,
    conversation: Conversation
) {
    configuration.findChildContent("created_by")?.let { createdBy ->
        conversation.setAttribute("created_by", createdBy)
    }
    configuration.findChildContent("created_at")?.let { createdAt ->
        conversation.setAttribute("created_at", createdAt)
    }
}

/**
 * Sends the all-can-invite toggle for the room. The reply is only logged, so local attributes
 * change only when the server later pushes the new configuration to fetchMucConfigMessages.
 */
fun changeMucLightAddMemberPermission(conversation: Conversation, addMemberValue: String?) {
    val receivedMessageManager = getService().receivedMessageManager
    val iqGenerator = receivedMessageManager.iqGenerator
    val packet = iqGenerator.handleMucLightAddMembers(conversation!!.jid, addMemberValue)
    receivedMessageManager.sendIqPacket(conversation.account,packet){account, response ->
        Logger2.debug(TAG, response.toString())
    }
}

/**
 * Sends the admin-only toggle. Like the other setting changes, it does not touch local state, and
 * the reply is only logged.
 */
fun changeMucLightAdminOnlyConfiguration(conversation: Conversation, adminValue: String?) {
    val receivedMessageManager = getService().receivedMessageManager
    val iqGenerator = receivedMessageManager.iqGenerator
    val packet = iqGenerator.changeMucLightToAdminOnly(conversation!!.jid, adminValue)
    receivedMessageManager.sendIqPacket(conversation.account,packet){account, response ->
        Logger2.debug(TAG, response.toString())
    }
}

/**
 * Channel variant of the description change. On any reply it posts GroupDescUpdateEvent keyed by
 * the bare room jid, so groupDescription must be non-null by then.
 */
fun changeMucLightChannelDescription(conversation: Conversation, groupDescription: String?) {
    val receivedMessageManager = getService().receivedMessageManager
    val iqGenerator = receivedMessageManager.iqGenerator
    val packet = iqGenerator.changeMucLightChannelDescription(conversation!!.jid, groupDescription)
    receivedMessageManager.sendIqPacket(conversation.account,packet){account, response ->
        Logger2.debug(TAG, response.toString())

        // The event is posted even when the reply is an error, because the type is not checked.
        EventBus.getDefault()
            .post(GroupDescUpdateEvent(conversation.jid.asBareJid().toString(),groupDescription!!))
    }
}

/**
 * Sends the conversation's current picture value as the channel image url. The caller must set the
 * picture on the conversation before calling this.
 */
fun changeMucLightChannelImageUrl(conversation: Conversation) {
    val receivedMessageManager = getService().receivedMessageManager
    val iqGenerator = receivedMessageManager.iqGenerator
    val packet =
        iqGenerator.changeMucLightChannelImageUrl(conversation!!.jid, conversation.getPicture())
    receivedMessageManager.sendIqPacket(conversation.account,packet){account, response ->
        Logger2.debug(TAG, response.toString())
    }
}

/**
 * Sends the channel rename. On any reply it posts GroupNameUpdateEvent with the bare room jid and
 * the new name, so name must be non-null.
 */
fun changeMucLightChannelName(conversation: Conversation, name: String?) {
    val receivedMessageManager = getService().receivedMessageManager
    val iqGenerator = receivedMessageManager.iqGenerator
    val packet = iqGenerator.changeMucLightChannelName(conversation!!.jid, name)
    receivedMessageManager.sendIqPacket(conversation.account,packet){account, response ->
        Logger2.debug(TAG, response.toString())
        EventBus.getDefault().post(GroupNameUpdateEvent(conversation.jid.asBareJid().toString(),name!!))
    }
}

/**
 * Group form of the description change. It follows the same pattern as the channel variant: send,
 * log, then post GroupDescUpdateEvent without checking the reply type.
 */
fun changeMucLightDescription(conversation: Conversation, groupDescription: String?) {
    val receivedMessageManager = getService().receivedMessageManager
    val iqGenerator = receivedMessageManager.iqGenerator
    val packet = iqGenerator.changeMucLightDescription(conversation!!.jid, groupDescription)
    receivedMessageManager.sendIqPacket(conversation.account,packet){account, response ->
        Logger2.debug(TAG, response.toString())
        EventBus.getDefault().post(GroupDescUpdateEvent(conversation.jid.asBareJid().toString(),groupDescription!!))
    }
}

/**
 * Sends the permission that controls who may edit the room info. The reply is only logged.
 */
fun changeMucLightDescriptionInfoPermission(conversation: Conversation, descriptionValue: String?) {
    val receivedMessageManager = getService().receivedMessageManager
    val iqGenerator = receivedMessageManager.iqGenerator
    val packet = iqGenerator.handleMucLightInfoEdit(conversation!!.jid, descriptionValue)
    receivedMessageManager.sendIqPacket(conversation.account,packet){account, response ->
        Logger2.debug(TAG, response.toString())
    }
}

/**
 * Group form of the image change, using conversation.getPicture() as the url.
 */
fun changeMucLightImageUrl(conversation: Conversation) {
    val receivedMessageManager = getService().receivedMessageManager
    val iqGenerator = receivedMessageManager.iqGenerator
    val packet = iqGenerator.changeMucLightImageUrl(conversation.jid, conversation.getPicture())
    receivedMessageManager.sendIqPacket(conversation.account,packet) { account, response ->
        Logger2.debug(TAG, response.toString())
    }
}

/**
 * Sends the group rename and posts GroupNameUpdateEvent on any reply.
 */
fun changeMucLightName(conversation: Conversation, name: String?) {
    val receivedMessageManager = getService().receivedMessageManager
    val iqGenerator = receivedMessageManager.iqGenerator
    val packet = iqGenerator.changeMucLightName(conversation.jid, name)
    receivedMessageManager.sendIqPacket(conversation.account,packet){account, response ->
        Logger2.debug(TAG, response.toString())
        EventBus.getDefault().post(GroupNameUpdateEvent(conversation.jid.asBareJid().toString(),name!!))
    }
}

/**
 * Changes one channel subscriber's affiliation. resId carries the action the user picked, and only
 * this function uses it to choose which OnSubscriberStatusChanged callback to fire.
 */
fun channelSubscriberAffiliationChange(
    conversation: Conversation,
    jid: Jid,
    nickName: String,
    phoneNumber: String,
    resId: Int,
    affiliation: String,
    onSubscriberStatusChanged: OnSubscriberStatusChanged
) {
    val receivedMessageManager = getService().receivedMessageManager
    val iqGenerator = receivedMessageManager.iqGenerator
    val packet =
        iqGenerator.changeParticipantAffiliation(
            conversation.jid,
            jid,
            nickName,
            phoneNumber,
            affiliation
        )
    receivedMessageManager.sendIqPacket(conversation.account,packet){account, response ->
        Logger2.debug(TAG, response.toString())
        // Error or missing replies end here, so no callback fires on failure.
        if (response?.type != IqPacket.TYPE.RESULT) return@sendIqPacket
        // Maps the menu string to a callback. For example, R.string.remove_as_admin leads to
        // onRemoveAdminChangedSuccessful(jid). Any other resId is a silent success with no
        // callback.
        if (resId == R.string.make_admin) {
            onSubscriberStatusChanged.onMakeAdminChangedSuccessful(jid)
        } else if (resId == R.string.remove_from_channel) {
            onSubscriberStatusChanged.onRemoveFromChannelChangedSuccessful(jid)
        } else if (resId == R.string.remove_as_admin) {
            onSubscriberStatusChanged.onRemoveAdminChangedSuccessful(jid)
        }
    }
}

/**
 * Overload without conferenceId, so a fresh room id is always generated.
 */
fun createMucLightConference(
    account: Account,
    name: String?,
    desc: String?,
    jIds: Iterable<Jid>,
    callback: UiCallback<Conversation>?,
    fromChannel: Boolean = false
): Boolean {
    return createMucLightConference(account, name, desc, jIds, callback, null, fromChannel)
}

/**
 * Creates a group room, or a channel when fromChannel is true. It returns false only when offline
 * with no conferenceId. Otherwise it returns true as soon as the request is queued, and the
 * outcome reaches the caller only through callback.
 */
fun createMucLightConference(
    account: Account,
    name: String?,
    desc: String?,
    jIds: Iterable<Jid>,
    callback: UiCallback<Conversation>?,
    conferenceId: String? = null,
    fromChannel: Boolean = false
): Boolean {

    val receivedMessageManager = getService().receivedMessageManager
    Logger2.info(
        TAG,
        account.displayName() + ": creating adhoc conference with " + jIds
    )
    // Being offline blocks creation only when no conferenceId was supplied. A caller passing an id
    // skips this check.
    if (account.getStatus() != Account.State.ONLINE && (conferenceId == null || conferenceId.isEmpty())) {
        if (callback != null) {
            callback.error(R.string.not_connected_try_again, null)
        }
        return false
    }
    // The generated local part is a pronounceable word, an underscore, then the current epoch
    // milliseconds, such as word_<millis>. Both parts together keep two rooms created close in
    // time from sharing a jid.
    val generatedConferenceId = if (conferenceId != null && conferenceId.isNotEmpty()) {
        conferenceId
    } else {
        CryptoHelper.pronounceable(receivedMessageManager.secureRandom) + "_" + System.currentTimeMillis()
    }
    // The room jid is built on the group domain with no resource.
    val room = Jid.of(
        generatedConferenceId,
        CommunicationUrlHolder.ConversationInfo.groupDomain,
        null
    )
    val iqGenerator = receivedMessageManager.iqGenerator
    // Channels are created with the creator's nickname and mobile number from SecureSettings, and
    // the member jids are not used. Groups are created with the member list.
    val packet = if (fromChannel) {
        val secureSettings = SecureSettings(VelvilixApp.instance)
        iqGenerator.createMucLightChannel(
            room, name, desc, secureSettings.getNickName(),
            secureSettings.getUserMobileNumber()
        )
    } else {
        iqGenerator.createMucLightRoom(account.displayName(), room, name, desc, jIds)
    }
    // For a group the callback is only stored, whatever the reply, and waits for a later
    // openGroupChat. For a channel it is used right away.
    receivedMessageManager.sendIqPacket(account,packet){account, response ->
        if (fromChannel) {
            if (response?.type == IqPacket.TYPE.RESULT) {
                // On success the channel conversation is found or created locally. Its name,
                // description and an empty link are then stored, and setChannelUser finishes by
                // invoking and clearing uiCallback.
                val conversation =
                    receivedMessageManager.findOrCreateConversation(
                        account,
                        room,
                        0,
                        true,
                        false,
                        true
                    )
                // Must be set before setChannelUser, which calls openGroupChat and reads this
                // field.
                uiCallback = callback
                String.ignoreStringCompanion()
                setConfiguration(
                    conversation,
                    name,
                    desc,
                    "",
                    receivedMessageManager
                )
                setChannelUser(conversation)
            } else {
                if (callback != null) {
                    callback.error(R.string.failed_to_create_channel, null)
                }
            }
        } else {
            // Overwrites any callback still pending from an earlier creation, because only one can
            // be held.
            uiCallback = callback
        }
    }
    // True means only that the request was sent, not that the room exists.
    return true
}

/**
 * Creates a broadcast list: a MUC light room with the given members on the broadcast domain. As for
 * a group, the return value only says the request was sent, and the callback is kept for
 * openGroupChat.
 */
fun createBroadCastList(
    account: Account,
    name: String?,
    jIds: Iterable<Jid>,
    callback: UiCallback<Conversation>?
): Boolean {
    val receivedMessageManager = getService().receivedMessageManager
    if (account.getStatus() != Account.State.ONLINE) {
        callback?.error(R.string.not_connected_try_again, null)
        return false
    }
    val room = Jid.of(
        CryptoHelper.pronounceable(receivedMessageManager.secureRandom) + "_" + System.currentTimeMillis(),
        CommunicationUrlHolder.ConversationInfo.broadcastDomain,
        null
    )
    val packet = receivedMessageManager.iqGenerator.createMucLightRoom(account.displayName(), room, name, null, jIds)
    // The reply is not inspected. The callback is stored for openGroupChat, just as for a group.
    receivedMessageManager.sendIqPacket(account, packet) { _, _ ->
        uiCallback = callback
    }
    return true
}

/**
 * Single pending creation callback shared by createMucLightConference, createBroadCastList and
 * openGroupChat. openGroupChat invokes it at most once and then sets it to null.
 */
private var uiCallback: UiCallback<Conversation>? = null

/**
 * Asks the server to delete the channel. Only a RESULT reply closes the screen through
 * navigator.onGroupLeave, with allowRemoveMedia passed through. A null conversation does nothing.
 */
fun deleteChannel(conversation: Conversation?, navigator: GroupInfoView, allowRemoveMedia: Boolean = false) {
    if (conversation != null) {
        val receivedMessageManager = getService().receivedMessageManager
        val iqGenerator = receivedMessageManager.iqGenerator
        val packet = iqGenerator.deleteChannel(conversation.jid)
        receivedMessageManager.sendIqPacket(conversation.account,packet){account, response ->
            if (response?.type == IqPacket.TYPE.RESULT) navigator.onGroupLeave(allowRemoveMedia)
            Logger2.debug(TAG, response.toString())
        }
    }
}

/**
 * Walks the occupant elements of a configuration reply. It updates each user in mucOptions, may
 * request missing encryption device ids, and collects occupants with no local contact name for a
 * background member fetch.
 */
private fun fetchDeviceIds(
    userElements: Iterator<Element>,
    conversation: Conversation,
    receivedMessageManager: ReceivedMessageManager
) {
    // Local parts of occupants that have no contact, or a contact with neither localName nor
    // systemName.
    val mucUsersWithoutRoster: MutableList<String> = mutableListOf()
    while (userElements.hasNext()) {
        val element = userElements.next()
        val user = AbstractParser.parseMucLightItem(conversation, element)
        // The occupant matching this account is stored with affiliation owner set on self, and it
        // is not checked for device ids or roster names.
        if (user.realJidMatchesAccount()) {
            conversation.mucOptions.self.setAffiliation("owner")
            conversation.mucOptions.updateUser(user)
        } else {
            // updateUser's boolean result, full, is one of the conditions for requesting device
            // ids below.
            val full = conversation.mucOptions.updateUser(user)
            val account = conversation.account
            val axolotlService = account?.getAxolotlService(receivedMessageManager)
            // 5 is the OMEMO (axolotl) encryption mode
            val omemoVerification = conversation.nextEncryption == 5
            val contact = user.contact
            val contactByJid = receivedMessageManager.getContactByJid(user.realJid)
            // An occupant counts as missing from the roster when no contact is found or the
            // contact has no name of either kind.
            if (contactByJid == null || (contactByJid.localName == null && contactByJid.systemName == null)) {
                mucUsersWithoutRoster.add(user.realJid.local)
            }

            // Device ids are requested only when all of these hold: the conversation uses mode 5,
            // updateUser returned true, the real jid is known, there is no mutual presence
            // subscription, the axolotl service exists, and it reports an empty device list for
            // that jid.
            if (omemoVerification && full && user.realJid != null && (contact == null || !contact.mutualPresenceSubscription()) && axolotlService != null && axolotlService.hasEmptyDeviceList(user.realJid)) {
                axolotlService.fetchDeviceIds(user.realJid)
            }
        }
    }
    // The background fetch starts only while the app reports isSyncing. Otherwise the collected
    // names are dropped.
    if (mucUsersWithoutRoster.isNotEmpty()) {
        if (VelvilixApp.instance.isSyncing) {
            // The list is stored in IntentLargeDataHolder.stringListMap under a time-based key,
            // and only that key travels in the intent to GroupMemberFetchService.
            val uniqueKey = "jidListKey_" + System.currentTimeMillis()
            IntentLargeDataHolder.stringListMap[uniqueKey] = mucUsersWithoutRoster
            val startIntent = Intent(
                VelvilixApp.instance,
                GroupMemberFetchService::class.java
            )
            startIntent.action = "new_sync"
            startIntent.putExtra("jidListKey", uniqueKey)
            VelvilixApp.instance.startService(startIntent)
        }
    }
}


/**
 * Applies a configuration change pushed in a message packet. Each known child is handled on its
 * own, so one packet can update several settings. Link, admin_only and the two all_can flags also
 * add a status message and refetch the room configuration, so one packet may trigger several
 * fetches.
 */
fun fetchMucConfigMessages(
    configuration: Element?,
    conversation: Conversation,
    by: Jid,
    packet: MessagePacket,
    timestamp: Long,
    receivedMessageManager: ReceivedMessageManager
) {
    // A null configuration leaves the conversation as it is, apart from nothing at all being done.
    configuration?.let {
        it.findChildContent("roomname")?.let { text ->
            conversation.mucOptions.subject = text
            Logger2.trace(TAG, "nullDataConversationUpdate:: ","updateConversationUi | fetchMucConfigMessages1")
            receivedMessageManager.updateConversationUi(conversation, ConversationUpdateAction.CONVERSATION_NAME_UPDATE)
        }
        // A new image url updates memory, the database and listeners through GroupDpUpdateEvent,
        // then refreshes the picture in the UI.
        it.findChildContent("image_url")?.let { messageText ->
            conversation.picture = messageText
            ConversationDataBaseManager.updateGroupPicture(conversation.uuid, messageText)
            EventBus.getDefault().post(GroupDpUpdateEvent(conversation.jid, messageText))
            Logger2.trace(TAG, "nullDataConversationUpdate:: ","updateConversationUi | fetchMucConfigMessages2")
            receivedMessageManager.updateConversationUi(conversation, ConversationUpdateAction.PROFILE_PICTURE_UPDATE)
        }
        it.findChildContent("room_description")?.let { text ->
            conversation.description = text
            ConversationDataBaseManager.updateGroupDescription(conversation.uuid, text)
            EventBus.getDefault()
                .post(GroupDescUpdateEvent(conversation.conversationKey,text))
        }
        // Each change block below rebuilds its own status message. The message uuid is the packet
        // id, with a suffix naming the setting for all but the link message, and its time is the
        // packet timestamp.
        var message: Message
        // A link change is stored as the group_link attribute. It posts GroupLinkReset and records
        // a status message whose uuid is exactly the packet id.
        it.findChildContent("link")?.let { text ->
            conversation.setAttribute("group_link", text)
            // This compares the conversation jid's bare form with the jid itself, so the event is
            // posted only when the jid carries no resource.
            conversation.jid?.let { conversationJid ->
                if (conversationJid.asBareJid().equals(conversation.jid)) {
                    EventBus.getDefault().post(GroupLinkReset(text))
                }
            }
            // The author is taken to be this user when by's bare jid string equals the current
            // account's displayName(). In that case the plain reset text is used. Otherwise the
            // text starts with a dollar sign and the author's bare jid.
            message = Message.getNewInstanceForStatusMessage(
                conversation,
                if (Jid.of(by).asBareJid().toString() == receivedMessageManager.getCurrentAccount()?.displayName())
                    VelvilixApp.getInstance().getString(R.string.group_link_reset)
                else
                    "$${Jid.of(by).asBareJid()} ${VelvilixApp.getInstance().getString(R.string.group_link_reset_by_other)}",
                105,
                0
            ).apply {
                uuid = packet.id
                time = timestamp
            }
            conversation.add(message)
            MessageDataBaseManager.createMessage(message)
            Logger2.trace(receivedMessageManager.simpleTagName(), "nullDataConversationUpdate:: ","updateConversationUi | fetchMucConfigMessages3")
            receivedMessageManager.updateConversationUi()
            receivedMessageManager.updateArchiveTime()
            // Refetches the full configuration so that other settings stay in line with the
            // server.
            fetchMucLightConferenceConfiguration(conversation, null, receivedMessageManager)
        }
        // The value "1", compared without case, means admin mode is on, and any other value means
        // it is off. The self check here is case-sensitive, unlike the all_can checks below.
        it.findChildContent("admin_only")?.let { text ->
            conversation.setAttribute("admin_only", text)
            val isSelf = Jid.of(by).asBareJid()
                .toString() == receivedMessageManager.getCurrentAccount()?.displayName()
            val userMessage = if (text.equals("1", ignoreCase = true)) {
                if (isSelf) VelvilixApp.getInstance().getString(R.string.admin_mode_enabled) else {
                    "$${Jid.of(by).asBareJid()} ${VelvilixApp.getInstance().getString(R.string.changed_administrative_mode)}"
                }
            } else {
                if (isSelf) VelvilixApp.getInstance().getString(R.string.admin_mode_disabled) else {
                    "$${Jid.of(by).asBareJid()} ${VelvilixApp.getInstance().getString(R.string.changed_member_mode)}"
                }
            }
            message = Message.getNewInstanceForStatusMessage(
                conversation,
                userMessage,
                105,
                0
            ).apply {
                uuid = packet.id + "_admin_only"
                time = timestamp
            }
            conversation.add(message)
            MessageDataBaseManager.createMessage(message)
            receivedMessageManager.updateConversationUi(Events.ConversationUpdate.Entry(conversation,ConversationUpdateAction.GROUP_PERMISSION_UPDATE))
            receivedMessageManager.updateArchiveTime()
            fetchMucLightConferenceConfiguration(conversation, null, receivedMessageManager)
        }
        // The all_can flags use format strings. For example, value "1" from another user picks
        // changed_all_can_configure_to_enabled, formatted with "$" and that user's bare jid. A
        // child with no content still refreshes the UI, refetches and posts
        // OnGroupSettingsChangeEvent, but it stores no attribute and no message.
        if (it.hasChild("all_can_configure")) {
            it.findChild("all_can_configure").content?.let { value ->
                conversation.setAttribute(
                    "all_can_configure",
                    value
                )
                // Matching ignores case, so a display name that differs only in case still counts
                // as this user.
                val isItMine = Jid.of(by).asBareJid()
                    .toString().equals(receivedMessageManager.getCurrentAccount()?.displayName(), ignoreCase = true)
                val resId =
                    if (value == "1") (if (isItMine) R.string.you_changed_all_can_configure_to_enabled else R.string.changed_all_can_configure_to_enabled) else if (isItMine) R.string.you_changed_all_can_configure_to_disabled else R.string.changed_all_can_configure_to_disabled
                val string = VelvilixApp.instance.resources.getString(resId, "$"+Jid.of(by).asBareJid())
                message = Message.getNewInstanceForStatusMessage(
                    conversation,
                    string,
                    105,
                    0
                ).apply {
                    uuid = packet.id + "_all_can_configure"
                    time = timestamp
                }
                conversation.add(message)
                MessageDataBaseManager.createMessage(message)
            }
            receivedMessageManager.updateConversationUi(Events.ConversationUpdate.Entry(conversation,ConversationUpdateAction.GROUP_PERMISSION_UPDATE))
            fetchMucLightConferenceConfiguration(conversation, null, receivedMessageManager)
            EventBus.getDefault().post(OnGroupSettingsChangeEvent())
        }
        // Same flow as all_can_configure for the invite permission, with its own four strings and
        // the _all_can_invite uuid suffix.
        if (it.hasChild("all_can_invite")) {
            it.findChild("all_can_invite").content?.let { value ->
                conversation.setAttribute(
                    "all_can_invite",
                    value
                )
                val isItMine = Jid.of(by).asBareJid()
                    .toString().equals(receivedMessageManager.getCurrentAccount()?.displayName(), ignoreCase = true)
                val resId =
                    if (value == "1") (if (isItMine) R.string.you_changed_all_can_invite_to_enabled else R.string.changed_all_can_invite_to_enabled) else if (isItMine) R.string.you_changed_all_can_invite_to_disabled else R.string.changed_all_can_invite_to_disabled
                val string = VelvilixApp.instance.resources.getString(resId, "$"+Jid.of(by).asBareJid())
                message = Message.getNewInstanceForStatusMessage(
                    conversation,
                    string,
                    105,
                    0
                ).apply {
                    uuid = packet.id + "_all_can_invite"
                    time = timestamp
                }
                conversation.add(message)
                MessageDataBaseManager.createMessage(message)
            }
            receivedMessageManager.updateConversationUi(Events.ConversationUpdate.Entry(conversation,ConversationUpdateAction.GROUP_PERMISSION_UPDATE))
            fetchMucLightConferenceConfiguration(conversation, null, receivedMessageManager)
            EventBus.getDefault().post(OnGroupSettingsChangeEvent())
        }
        // Creator details are copied last, whatever other children were present.
        addRoomOwnerDetailInfo(it, conversation)
    }
}



@Synchronized
fun fetchMucLightConferenceConfiguration(
    conversation: Conversation,
    callback: OnConferenceConfigurationFetched?,
    receivedMessageManager: ReceivedMessageManager? = null,
    isUpdateGroupEventAlreadySent: Boolean = false
) {
    val messageManager = receivedMessageManager ?: getService().receivedMessageManager
    // The type is chosen in this order: MODE_MULTI with a domain ending in the broadcast domain
    // gives BROADCAST; otherwise mode 2 gives CHANNEL; anything else gives GROUP. So a mode-2
    // conversation on the broadcast domain is a CHANNEL unless MODE_MULTI is also 2.
    val conversationType: GroupManager.GroupType =
        if (conversation.mode == Conversation.MODE_MULTI) if (conversation.jid.domain.endsWith(
                CommunicationUrlHolder.ConversationInfo.broadcastDomain
            )
        ) GroupManager.GroupType.BROADCAST else if (conversation.mode == 2) GroupManager.GroupType.CHANNEL else GroupManager.GroupType.GROUP else if (conversation.mode == 2) GroupManager.GroupType.CHANNEL else GroupManager.GroupType.GROUP
    if (conversationType == GroupManager.GroupType.BROADCAST) {
        // broadcast members come from the local member table, not from the server
        CoroutineScope(Dispatchers.IO).launch {
            // A conversation with no jid queries the member table with an empty string.
            val groupJidList =
                GroupMembersDataBaseManager.getJidsListForGroup(conversation.jid?.asBareJid()?.toString() ?: "")
            GroupManager.updateConferenceMembers(
                conversation,
                groupJidList.filterNotNull(),
                callback
            )
        }
    } else {
        // Groups and channels ask the server for the room info, including configuration and
        // occupants.
        val query = messageManager.iqGenerator.getMucLightRoomConfig(conversation.jid.asBareJid())
        // The account is filled in from AccountUtils before sending, since sendIqPacket takes
        // conversation.account.
        if (conversation.account == null) {
            conversation.account = AccountUtils.getAccountOrNull()
        }
        // Stays empty when the reply is not a RESULT, and the member update below then runs with
        // no jids.
        val jids = ArrayList<Jid>()
        messageManager.sendIqPacket(conversation.account, query) { _, packet ->
            if (packet.type == IqPacket.TYPE.RESULT) {
                // This branch assumes a RESULT reply contains query and occupants in the muclight
                // info namespace.
                val query = packet.findChild("query", "urn:xmpp:muclight:0#info")
                setConversationDetailsIfPresent(
                    query.findChild(
                        "configuration",
                        "urn:xmpp:muclight:0#info"
                    ), conversation
                )
                val occupants = query.findChild(
                    "occupants",
                    "urn:xmpp:muclight:0#info"
                )
                fetchDeviceIds(occupants.children.iterator(), conversation,messageManager)
                // Each occupant's content is parsed as a member jid.
                jids.addAll(occupants.children.map { Jid.of(it.content) })
                messageManager.updateConversation(conversation)
                Logger2.trace(TAG,"nullDataConversationUpdate:: updateConversationUi | fetchMucLightConferenceConfiguration")
                messageManager.updateConversationUi(conversation, ConversationUpdateAction.CONVERSATION_UPDATE)
            }
            // Every member is taken into acceptedCryptoTargets unless the current targets already
            // contain all of them. In that case, nothing is rewritten.
            val cryptoTargets = conversation.acceptedCryptoTargets
            val members =
                conversation.mucOptions.getAndUpdateGroupMembersInDb(jids, isUpdateGroupEventAlreadySent)!!
            if (!cryptoTargets.containsAll(members)) {
                conversation.acceptedCryptoTargets = members
                messageManager.updateConversation(conversation)
            }
            callback?.onConferenceConfigurationFetched(conversation)
        }
    }
}


/**
 * Handles a packet listing ignored participants. Each child's user attribute gets the user domain,
 * and the first child's room attribute gets the group domain. The result is posted as one
 * GroupMemberIgnoredEvent from an IO coroutine. A packet with no children posts nothing.
 */
fun findIgnoreParticipantsFromMessagePacket(messagePacket: MessagePacket) {
    CoroutineScope(Dispatchers.IO).launch {
        val jidList: ArrayList<String> = ArrayList()
        for (element in messagePacket.children) {
            val user = element.getAttribute("user")
            jidList.add(
                user + "@" + CommunicationUrlHolder.ConversationInfo.domain
            )
        }
        if (messagePacket.children.isNotEmpty()) {
            EventBus.getDefault().post(
                GroupMemberIgnoredEvent(
                    jidList,
                    messagePacket.children[0].getAttribute("room") + "@" + CommunicationUrlHolder.ConversationInfo.groupDomain
                )
            )
        }
    }
}

/**
 * Requests details for several channels at once and hands the raw reply to resultListener, error
 * replies included.
 */
fun getMucLightChannelsDetails(
    account: Account,
    jidList: Set<String>,
    receivedMessageManager: ReceivedMessageManager,
    resultListener: ChannelDetailsPresenter.GroupDetailState<IqPacket>
) {
    val packet = receivedMessageManager.iqGenerator.fetchMucLightChannelsDetails(jidList)
    receivedMessageManager.sendIqPacket(account,packet){account, response ->
        Logger2.debug(TAG, response.toString())
        resultListener.onResult(response)
    }
}

/**
 * Throws NullPointerException when the service reference is not set, so every function that calls
 * this needs the connection service to be running.
 */
fun getService(): XmppConnectionService {
    return XmppConnectionService.xmppConnectionServiceRef!!
}

/**
 * Leaves a channel by setting this account's affiliation to the given value, using its own
 * nickname and number. navigator.onGroupLeave(true) runs on any reply, including errors.
 */
fun leaveChannel(conversation: Conversation?, affiliation: String, navigator: GroupInfoView) {
    val secureSettings = SecureSettings(VelvilixApp.instance)
    if (conversation != null) {
        val receivedMessageManager = getService().receivedMessageManager
        val iqGenerator = receivedMessageManager.iqGenerator
        val packet =
            iqGenerator.changeParticipantAffiliation(
                conversation.jid,
                conversation.account.getJid(),
                secureSettings.getNickName(),
                secureSettings.getUserMobileNumber(),
                affiliation
            )
        receivedMessageManager.sendIqPacket(conversation.account,packet){account, response ->
            navigator.onGroupLeave(true)
            Logger2.debug(TAG, response.toString())
        }
    }
}

/**
 * Leaves a classic MUC, or queues the leave until the account is online. The conversation is first
 * removed from both pending lists, so it ends up in at most one of them and never twice in the
 * leave list.
 */
fun leaveMuc(conversation: Conversation, now: Boolean, receivedMessageManager: ReceivedMessageManager) {
    val account = conversation.account
    synchronized(account.pendingConferenceJoins) { account.pendingConferenceJoins.remove(conversation) }
    synchronized(account.pendingConferenceLeaves) { account.pendingConferenceLeaves.remove(conversation) }
    // now forces an immediate leave presence even while the account is not online.
    if (account.status == Account.State.ONLINE || now) {
        receivedMessageManager.sendPresencePacket(conversation.account, receivedMessageManager.presenceGenerator.leave(conversation.mucOptions))
        conversation.mucOptions.setOffline()
        Logger2.info(TAG, "${conversation.account.displayName()}: leaving muc ${conversation.jid}")
    } else {
        // The leave is deferred in pendingConferenceLeaves, for code that processes it once the
        // account comes back.
        synchronized(account.pendingConferenceLeaves) { account.pendingConferenceLeaves.add(conversation) }
    }
}

/**
 * Leaves a MUC light group by removing this account as a member. On any reply, it also drops the
 * local self entry and closes the screen with onGroupLeave(false).
 */
fun leaveMucLight(conversation: Conversation?, navigator: GroupInfoView) {
    if (conversation != null) {
        val receivedMessageManager = getService().receivedMessageManager
        val iqGenerator = receivedMessageManager.iqGenerator
        val packet = iqGenerator.removeMucLightMember(conversation.jid, conversation.account.getJid())
        receivedMessageManager.sendIqPacket(conversation.account,packet){account, response ->
            conversation.mucOptions?.run { deleteUser(Jid.of("${conversation.jid?.asBareJid()}/${conversation.account?.jid?.asBareJid()}")) }
            navigator.onGroupLeave(false)
            Logger2.debug(TAG, response.toString())
        }
    }
}

/**
 * Promotes jid to admin. It always returns true once sent. On any reply it sets
 * currentConversation and posts GroupMemberUpdateEvent, unless isEventNoNeedToSend is true.
 */
fun makeMucLightAdmin(
    conversation: Conversation,
    jid: Jid,
    isEventNoNeedToSend: Boolean = false
): Boolean {
    val receivedMessageManager = getService().receivedMessageManager
    val iqGenerator = receivedMessageManager.iqGenerator
    val packet = iqGenerator.makeMucLightAdmin(conversation.jid, jid)
    receivedMessageManager.sendIqPacket(conversation.account,packet){account, response ->
        Logger2.debug(TAG, response.toString())
        VelvilixApp.instance.currentConversation = conversation
        if (!isEventNoNeedToSend) EventBus.getDefault().post(GroupMemberUpdateEvent())
    }
    return true
}

/**
 * Demotes jid to a plain member. It returns true at once, and the reply is only logged.
 */
fun makeMucLightMember(conversation: Conversation, jid: Jid): Boolean {
    val receivedMessageManager = getService().receivedMessageManager
    val iqGenerator = receivedMessageManager.iqGenerator
    val packet = iqGenerator.makeMucLightMember(conversation.jid, jid)
    receivedMessageManager.sendIqPacket(conversation.account, packet){account, response ->
        Logger2.debug(TAG, response.toString())
    }
    return true
}

/** The reply handler of the member, image url and description permission requests: logs the reply. */
fun logMakeMucLightMemberResult(account: Account, response: IqPacket?) {
    Logger2.debug(TAG, response.toString())
}

/**
 * Only logs the reply; account is not read.
 */
fun logImageUrlResult(account: Account, response: IqPacket?) {
    Logger2.debug(TAG, response.toString())
}

fun logDescriptionInfoPermissionResult(account: Account, response: IqPacket?) {
    Logger2.debug(TAG, response.toString())
}

/**
 * Adds contacts to a channel and calls navigator.refreshContacts() on any reply.
 */
fun makeMucLightMemberForChannel(
    conversation: Conversation,
    contactsList: java.util.ArrayList<Contact>,
    navigator: ContactSyncListener
) {
    val receivedMessageManager = getService().receivedMessageManager
    val iqGenerator = receivedMessageManager.iqGenerator
    val packet = iqGenerator.makeMucLightChannelMember(conversation.jid, contactsList)
    receivedMessageManager.sendIqPacket(conversation.account,packet){account, response ->
        Logger2.debug(TAG, response.toString())
        navigator.refreshContacts()
    }
}

/**
 * Delivers the pending creation result once. Clearing the field means a second call does nothing
 * until another creation stores a callback.
 */
fun openGroupChat(conversation: Conversation?) {
    uiCallback?.success(conversation)
    uiCallback = null
}

/**
 * Removes jId from the room. onAffiliationChanged, if given, is told of success on any reply,
 * error replies included.
 */
fun removeMucLightMember(conversation: Conversation, jId: Jid, onAffiliationChanged: OnAffiliationChanged?) {
    val receivedMessageManager = getService().receivedMessageManager
    val iqGenerator = receivedMessageManager.iqGenerator
    val packet = iqGenerator.removeMucLightMember(conversation.jid, jId)
    receivedMessageManager.sendIqPacket(conversation.account,packet){account, response ->
        Logger2.debug(TAG, response.toString())
        if (onAffiliationChanged != null) onAffiliationChanged.onAffiliationChangedSuccessful(jId)
    }
}

/**
 * Sets self's affiliation in memory and writes the member table row for this account. Only owner
 * and member have matching table values, so any other affiliation is stored as NONE. With no
 * account, the row key uses an empty jid.
 */
fun setChannelAffiliation(
    conversation: Conversation,
    affiliation: String
): MucOptions.User {
    val self = conversation.mucOptions.self
    self.setAffiliation(affiliation)
    GroupMembersDataBaseManager.updateMemberAffiliation(
        conversation.uuid,
        conversation.conversationKey,
        AccountUtils.getAccountOrNull()?.jid?.asBareJid()?.toString() ?: "",
        when (affiliation) {
            "owner" -> "OWNER"
            "member" -> "MEMBER"
            else -> "NONE"
        }
    )
    return self
}

/**
 * Final step of channel creation. Self becomes the channel creator, the creator's local part and
 * the adjusted current time are recorded, the channel is marked admin-only, and the pending
 * callback is fired through openGroupChat.
 */
private fun setChannelUser(conversation: Conversation) {
    val self = conversation.mucOptions.self
    val accountJid = AccountUtils.getAccountOrNull()?.jid?.asBareJid()
    self.setAffiliation("ch_creator")
    conversation.setAttribute("created_by", accountJid?.local ?: "")
    conversation.setAttribute(
        "created_at",
        ChatUtils.adjustTimeWithDelta(
            System.currentTimeMillis(),
            isRelative = false
        ).toString()
    )
    GroupMembersDataBaseManager.updateMemberAffiliation(
        conversation.uuid,
        conversation.conversationKey,
        accountJid.toString(),
        "CH_CREATOR"
    )
    conversation.setAttribute("admin_only", "1")
    // This consumes the uiCallback that createMucLightConference stored just before.
    openGroupChat(conversation)
}

/**
 * Stores initial room details locally. name goes to both the subject and the conversation name.
 * created is set to the adjusted current time, and the description is also written to the
 * database. updateConversation persists the rest.
 */
fun setConfiguration(
    conversation: Conversation,
    name: String?,
    desc: String?,
    link: String?,
    receivedMessageManager: ReceivedMessageManager
) {
    if (conversation.account == null) {
        conversation.account = AccountUtils.getAccountOrNull()
    }
    conversation.mucOptions.subject = name
    conversation.name = name
    conversation.created = ChatUtils.adjustTimeWithDelta(
        System.currentTimeMillis(),
        isRelative = false
    )
    conversation.description = desc
    ConversationDataBaseManager.updateGroupDescription(conversation.uuid, desc)
    conversation.setAttribute("group_link", link)
    receivedMessageManager.updateConversation(conversation)
}

/**
 * Applies a fetched configuration element to the conversation. It differs from
 * fetchMucConfigMessages in that it adds no status messages, posts no events, and stores roomname
 * in the subject attribute rather than mucOptions.subject.
 */
private fun setConversationDetailsIfPresent(
    configuration: Element?,
    conversation: Conversation
) {
    configuration?.let {
        it.findChildContent("image_url", "urn:xmpp:muclight:0#info")
            ?.let { conversation.picture = it
            ConversationDataBaseManager.updateGroupPicture(conversation.uuid, it) }
        it.findChildContent("room_description", "urn:xmpp:muclight:0#info")
            ?.let { conversation.description = it
            ConversationDataBaseManager.updateGroupDescription(conversation.uuid, it) }
        it.findChildContent("link", "urn:xmpp:muclight:0#info")
            ?.let { conversation.setAttribute("group_link", it) }
        it.findChildContent("admin_only", "urn:xmpp:muclight:0#info")
            ?.let { conversation.setAttribute("admin_only", it) }
        it.findChildContent("roomname", "urn:xmpp:muclight:0#info")
            ?.let { conversation.setAttribute("subject", it) }
        // Presence is checked without a namespace, and the value is then read with the muclight
        // info namespace. A child with no content is skipped.
        if (it.hasChild("all_can_configure")) {
            val allCanConfigure = it.findChild("all_can_configure", "urn:xmpp:muclight:0#info").content
            if (allCanConfigure != null) {
                conversation.setAttribute("all_can_configure", allCanConfigure)
            }
        }
        if (it.hasChild("all_can_invite")) {
            val allCanInvite =
                it.findChild("all_can_invite", "urn:xmpp:muclight:0#info").content
            if (allCanInvite != null) {
                conversation.setAttribute("all_can_invite", allCanInvite)
            }
        }
        addRoomOwnerDetailInfo(it, conversation)
    }
}
