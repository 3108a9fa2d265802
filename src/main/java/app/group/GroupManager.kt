/*
 * Handles group-style conversations (groups, broadcast lists and channels): it sorts conversations
 * and messages by jid domain and uuid marker, builds occupants for member jids and merges them
 * into a conversation's MucOptions, sends member-removal IQs, and tracks per-recipient receipts
 * through MessageStatusDataBaseManager. updateConferenceMembers is the main path. It stores
 * picture and description, calls addMembers (which calls buildMemberUser for each jid), saves the
 * conversation and refreshes the UI, then widens the accepted crypto targets. Member jids without
 * a local contact name are passed to GroupMemberFetchService through IntentLargeDataHolder under a
 * time-based key.
 */
package app.group

import com.app.velvilix.conversation.main.xmpp.Jid
import android.content.Intent
import androidx.lifecycle.LifecycleCoroutineScope
import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.entities.MessageStatus
import com.app.velvilix.conversation.main.entities.MucOptions
import com.app.velvilix.conversation.main.persistance.MessageStatusDataBaseManager
import com.app.velvilix.conversation.main.parser.ResourceStrings
import com.app.velvilix.conversation.main.persistance.ConversationDataBaseManager
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.ui.conversation.ConversationUpdateAction
import com.app.velvilix.conversation.main.ui.util.IntentLargeDataHolder
import com.app.velvilix.conversation.main.utils.AccountUtils
import com.app.velvilix.conversation.main.utils.OnConferenceConfigurationFetched
import com.app.velvilix.conversation.main.utils.getService
import com.app.velvilix.conversation.main.utils.MessageUtils
import com.app.velvilix.conversation.main.xmpp.InvalidJid
import com.app.velvilix.conversation.main.xmpp.chatstate.ChatState
import com.app.velvilix.util.GroupMemberFetchService
import app.config3.CommunicationUrlHolder
import java.util.ArrayList

object GroupManager {
    /**
     * True only when the counterpart and its domain are both non-null and the domain equals the
     * broadcast domain with case taken into account; the "== true" turns a null chain into false.
     */
    @JvmStatic
    fun isFromBroadcastDomain(message: Message) =
        message.counterpart?.domain?.let { it.equals(CommunicationUrlHolder.ConversationInfo.broadcastDomain, false) } == true

    /**
     * The occupant is removed from the local MucOptions at once, before the server answers; the IQ
     * is then sent, and RemoveMemberCallback receives the scope (which may be null), the user and
     * the status text.
     */
    @JvmStatic
    fun removeUserFromGroup(lifecycleScope: LifecycleCoroutineScope?, conversation: Conversation, userJid: Jid) {
        val mucOptionsConversation = conversation.mucOptions
        val conversationJid = conversation.jid.asBareJid()
        val contactBareJid = userJid.asBareJid()
        // Builds the same occupant jid form that buildMemberUser creates, conference bare jid with
        // the member's bare jid as resource, so deleteUser targets that occupant.
        mucOptionsConversation.deleteUser(Jid.of("$conversationJid/$contactBareJid"))
        // The text is the localized "removed", a space, the localized "to", a space, a literal
        // dollar sign and then the bare jid, e.g. "<removed> <to> $bob@host".
        val removeMember =
            "${ResourceStrings.getString(R.string.removed)} ${ResourceStrings.getString(R.string.to)} \$${userJid.asBareJid()}"
        val iqPacket = getService().mIqGenerator.doBroadcastOperation(
            conversation.jid,
            listOf(userJid),
            GroupOperation.REMOVE_USER
        )
        getService().sendIqPacket(
            conversation.account, iqPacket,
            RemoveMemberCallback(
                lifecycleScope,
                conversation,
                userJid,
                removeMember
            )
        )
    }

    /**
     * Merges each jid as an occupant. The account's own jid makes self an owner; every other
     * member may also be queued for a name fetch or have its device ids fetched.
     */
    @JvmStatic
    fun addMembers(mucOptionsList: Iterator<Jid>, conversation: Conversation) {
        val fetch: MutableList<String> = ArrayList()
        for (baseJid in mucOptionsList) {
            val member = buildMemberUser(conversation, baseJid)
            val realJidFromOccupant = member.realJidMatchesAccount()
            if (realJidFromOccupant) {
                conversation.mucOptions.self.setAffiliation("owner")
                conversation.mucOptions.updateUser(member)
            } else {
                // The Boolean that updateUser returns is kept and later gates the device-id fetch.
                val asMember = conversation.mucOptions.updateUser(member)
                val axolotlService =
                    conversation.account?.getAxolotlService(XmppConnectionService.xmppConnectionServiceRef?.receivedMessageManager)
                val omittedOtr =
                    conversation.nextEncryption == 5
                val contact = member.contact
                val knownContact =
                    contact != null && contact.mutualPresenceSubscription()
                // Members without a known local contact name are queued for fetching
                val contactJid = member.realJid ?: continue
                val localContact = XmppConnectionService.xmppConnectionServiceRef?.getContactByJid(contactJid)
                // The jid is queued when no local contact exists or when the contact has neither a
                // local name nor a system name; only the local part is added.
                if (localContact == null ||
                    localContact.localName == null &&
                    localContact.systemName == null
                ) {
                    fetch.add(contactJid.local)
                }
                // Device ids are fetched only when all of these hold: nextEncryption is 5,
                // updateUser returned true, there is no mutual presence subscription, an axolotl
                // service exists and its device list for this jid is empty.
                if (omittedOtr && asMember && member.realJid != null && !knownContact && axolotlService != null) {
                    if (axolotlService.hasEmptyDeviceList(member.realJid)) {
                        axolotlService.fetchDeviceIds(member.realJid)
                    }
                }
            }
        }
        // Hand all collected jids over to the member fetch service

        if (!fetch.isEmpty()) {
            // The fetch service is started only while the app reports isSyncing; otherwise nothing
            // is started for the collected names.
            if (VelvilixApp.current().isSyncing) {
                // The intent carries only a key built from the current milliseconds, and the list
                // itself waits in IntentLargeDataHolder under that key.
                val jidListKey = "jidListKey_${System.currentTimeMillis()}"
                IntentLargeDataHolder.stringListMap.put(jidListKey, fetch)
                val service = Intent(VelvilixApp.current(), GroupMemberFetchService::class.java)
                service.action = "new_sync"
                service.putExtra("jidListKey", jidListKey)
                VelvilixApp.current().startService(service)
            }
        }
    }
    /**
     * Result of getGroupType.
     */
    enum class GroupType {
        GROUP,
        BROADCAST,
        CHANNEL
    }

    /**
     * A receipt for a one-to-one copy of a broadcast message (its uuid is marked "multicast") also
     * counts for the broadcast list's message.
     */
    @JvmStatic
    fun shouldUpdatePendingStatus(message: Message): Boolean = message.uuid.contains("multicast")

    /** The message still waits for receipts: not yet received and still in a sending state (up to 18). */
    @JvmStatic
    fun isPendingStatus(message: Message): Boolean =
        !MessageUtils.isMessageConsiderAsReceivedMessage(message.status) && message.status <= 18

    /**
     * Stores one recipient's receipt of [remoteMsgId]; once no recipient lacks it,
     * [onStatusUpdated] marks the message received at [time].
     */
    @JvmStatic
    fun updatePendingStatus(remoteMsgId: String, onStatusUpdated: (Long) -> Unit, time: Long, messageStatus: MessageStatus) {
        MessageStatusDataBaseManager.addUpdateMessageStatus(messageStatus)
        // Queried with status 7 for this id, the same check pendingStatusCoroutine makes; the
        // receipt just stored is written first, so it is counted.
        if (MessageStatusDataBaseManager.hasNoPendingMessageStatuses(7, remoteMsgId)) {
            onStatusUpdated(time)
        }
    }

    /**
     * Holds the same tests as isPendingStatus and shouldUpdatePendingStatus together: the status
     * is not a received one, it is at most 18, and the uuid contains "multicast".
     */
    @JvmStatic
    fun isMulticastMessage(message: Message): Boolean {
        if (MessageUtils.isMessageConsiderAsReceivedMessage(message.status)) return false
        if (message.status <= 18) {
            return message.uuid.contains("multicast")
        }
        return false
    }

    /**
     * A MODE_MULTI conversation is BROADCAST on the broadcast domain and GROUP otherwise. Mode 2
     * is CHANNEL, and any other mode, one-to-one included, falls back to GROUP.
     */
    @JvmStatic
    fun getGroupType(conversation: Conversation) = if (conversation.mode == Conversation.MODE_MULTI) {
        val domainString = conversation.jid.domain
        if (domainString.equals(CommunicationUrlHolder.ConversationInfo.broadcastDomain, false)) {
            GroupType.BROADCAST
        } else {
            GroupType.GROUP
        }
    } else if (conversation.mode == 2) {
        GroupType.CHANNEL
    } else {
        GroupType.GROUP
    }



    /**
     * The occupant jid is conferenceLocal@conferenceDomain/memberBareJid. If Jid.of throws, the
     * error is printed and the user is built with a null jid. Affiliation and role are both
     * "owner" for the account's own jid and "member" for everyone else.
     */
    @JvmStatic
    fun buildMemberUser(conference: Conversation, memberJid: Jid): MucOptions.User {
        val localMuc = conference.jid.local
        val domain = conference.jid.domain
        val asString = memberJid.asBareJid().toString()
        var nick: Jid? = null
        try {
            nick = Jid.of(localMuc, domain, asString)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
        var chatState: ChatState? = ChatState.ACTIVE
        // The loop has no break, so when several existing occupants share the real jid, the last
        // one's chat state wins; with no match the state stays ACTIVE.
        for (user in conference.mucOptions.users) {
            if (user.realJid == memberJid) {
                chatState = user.chatState
            }
        }
        val occupant = MucOptions.User(conference.mucOptions, nick, chatState)
        if (InvalidJid.isValid(memberJid)) {
            occupant.realJid = memberJid
        }
        val realJidFromOccupant = occupant.realJidMatchesAccount()
        occupant.setAffiliation(if (realJidFromOccupant) "owner" else "member")
        occupant.setRole(if (realJidFromOccupant) "owner" else "member")
        return occupant
    }

    /**
     * Synchronized on GroupManager, so two member updates can't interleave their merges and saves;
     * the callback runs only after everything is saved.
     */
    @Synchronized
    fun updateConferenceMembers(
        conversation: Conversation,
        jIds: Iterable<Jid>,
        onConferenceConfigurationFetched: OnConferenceConfigurationFetched?
    ) {
        // Filled before addMembers, which reads conversation.account to get the axolotl service.
        if (conversation.account == null) {
            conversation.account = AccountUtils.getAccountOrNull()
        }
        val picture = conversation.picture
        val uuid = conversation.uuid
        ConversationDataBaseManager.updateGroupPicture(uuid, picture)
        ConversationDataBaseManager.updateGroupDescription(
            conversation.uuid,
            conversation.description
        )
        addMembers(jIds.iterator(), conversation)
        getService().updateConversation(conversation)
        getService().updateConversationUi(Events.ConversationUpdate.Entry(conversation, ConversationUpdateAction.CONVERSATION_UPDATE))
        val acceptedCryptoTargets = conversation.acceptedCryptoTargets
        val memberList = conversation.mucOptions.members!!
        // The targets are replaced with the member list only when some member is missing, then
        // saved a second time. E.g. targets [a] with members [a,b] become [a,b], while targets
        // [a,b,c] with members [a,b] stay as they are.
        if (!acceptedCryptoTargets.containsAll(memberList)) {
            conversation.acceptedCryptoTargets = memberList
            getService().updateConversation(conversation)
        }
        onConferenceConfigurationFetched?.onConferenceConfigurationFetched(conversation)
    }
}
