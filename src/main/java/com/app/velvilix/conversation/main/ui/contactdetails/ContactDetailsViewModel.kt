/*
 * Backs a contact or group details screen by holding the current conversation, the contact JID and
 * an attachment list, and by exposing LiveData for the starred-message count, the mute, block and
 * hidden flags, last seen and the common group count. Media and document lists are filtered from
 * the attachment LiveData, while counts, links and member names are read from the database
 * managers. Remote sync runs in a fixed order: the profile details request goes first, and its
 * callback refreshes the view and then starts the PEP nodes request, which refreshes the view
 * again. Mute changes edit the conversation and then pass through the running XMPP service, which
 * persists them and notifies the UI. resourceHelper must be assigned before
 * fetchGroupAttenderByGroupUUID, and setConversation should be called before any method that reads
 * the stored conversation.
 */
package com.app.velvilix.conversation.main.ui.contactdetails

import androidx.lifecycle.MutableLiveData
import app.chat.admin.ContactDetailsDeleteFactory
import app.chat.admin.ContactDetailsListFactory
import app.chat.admin.ContactDetailsMediaFactory
import com.app.velvilix.conversation.main.ui.fragments.cache.isHidden
import androidx.lifecycle.viewModelScope
import app.contactsync.PepNodesSyncCallback
import app.contactsync.ProfileDetailsSyncCallback
import com.app.velvilix.VelvilixApp
import com.app.velvilix.base.BaseViewModel
import com.app.velvilix.conversation.main.entities.Account
import com.app.velvilix.conversation.main.entities.Blockable
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.entities.GroupMembers
import com.app.velvilix.conversation.main.persistance.ConversationDataBaseManager
import com.app.velvilix.conversation.main.persistance.GroupMembersDataBaseManager
import com.app.velvilix.conversation.main.persistance.MessageDataBaseManager
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.ui.contactdetails.links.LinksItemData
import com.app.velvilix.conversation.main.ui.fragments.cache.ConversationCacheManager
import com.app.velvilix.conversation.main.ui.util.Attachment
import com.app.velvilix.conversation.main.utils.AccountUtils
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import dagger.Lazy
import app.util4.EMPTY
import app.call.bridge.StringResolver
import java.io.File
import java.util.StringJoiner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.presence.RosterAddAdapter
import app.presence.RosterRemoveAdapter
import com.app.velvilix.R
import com.app.velvilix.conversation.main.xmpp.Jid
import com.app.velvilix.conversation.main.ui.conversation.ConversationUpdateAction

open class ContactDetailsViewModel constructor(
    private val pepNodesUseCase: RosterRemoveAdapter,
    private val contactSyncUserProfileDetailsUseCase: RosterAddAdapter,
    private val conversationCacheManager: Lazy<ConversationCacheManager>,
) :
    BaseViewModel<ContactDetailsNavigator>() {
    /**
     * lateinit, so reading it before assignment throws UninitializedPropertyAccessException, which
     * fetchGroupAttenderByGroupUUID would do on its first line.
     */
    lateinit var resourceHelper: StringResolver
    private var conversation: Conversation? = null
    /**
     * var because setListOfAttachments can swap in another LiveData, so observers of the old
     * instance stop seeing values from setAttachments.
     */
    private var listOfAttachments: MutableLiveData<List<Attachment>> = MutableLiveData()
    private val starMessageCount: MutableLiveData<Int> = MutableLiveData(0)
    private var contactJID: String = String.EMPTY
    /**
     * Same instance as starMessageCount, so it is updated by the posts in
     * fetchStarredMessageByConversationUUID.
     */
    private val starMessageCountObserver: MutableLiveData<Int> = starMessageCount

    // The lazy flags are made by the factory lambdas (ContactDetails*Factory, mode 1), which call the
    // create* members below on first access.
    @Suppress("UNCHECKED_CAST")
    val isMuted: MutableLiveData<Boolean> by lazy(ContactDetailsListFactory(1) as () -> MutableLiveData<Boolean>)
    @Suppress("UNCHECKED_CAST")
    val isBlocked: MutableLiveData<Boolean> by lazy(ContactDetailsDeleteFactory(1) as () -> MutableLiveData<Boolean>)
    @Suppress("UNCHECKED_CAST")
    val hideUnHideChat: MutableLiveData<Boolean> by lazy(ContactDetailsMediaFactory(1) as () -> MutableLiveData<Boolean>)
    @Suppress("UNCHECKED_CAST")
    val userLastSeen: MutableLiveData<String> by lazy(ContactDetailsViewModelSupplier() as () -> MutableLiveData<String>)
    /**
     * Starts at 0, and no method here changes it afterward.
     */
    private val commonGroupCount = MutableLiveData<Int>(0)

    /**
     * A null or empty path counts as missing without touching the file system.
     */
    private fun isPathExists(path: String?): Boolean {
        if (path.isNullOrEmpty()) return false
        val file = File(path)
        return file.exists()
    }

    // Returns true when the member is not the given (own) account.
    private fun isSelfAccount(groupMember: GroupMembers, jid: String): Boolean {
        // Throws if memberJid is null.
        val member: String = groupMember.memberJid!!
        if (!member.contentEquals(jid)) {
            return true
        }
        return false
    }

    private fun updateConversation(conversation: Conversation?) {
        // When no service is running, the change is neither persisted nor pushed to the UI.
        val manager = XmppConnectionService.xmppConnectionServiceRef
        if (manager != null && conversation != null) {
            manager.updateConversation(conversation)
            manager.receivedMessageManager.updateConversationUi(conversation, ConversationUpdateAction.CONVERSATION_MUTED)
        }
    }

    fun setConversation(conversation: Conversation) {
        this.conversation = conversation
    }

    fun setListOfAttachments(listOfAttachments: MutableLiveData<List<Attachment>>) {
        this.listOfAttachments = listOfAttachments
    }

    fun getStarMessageCountObserver(): MutableLiveData<Int> {
        return starMessageCountObserver
    }

    fun getListOfAttachments(): MutableLiveData<List<Attachment>> {
        return listOfAttachments
    }

    /**
     * postValue is safe from background threads, but the value arrives later, so
     * fetchMedia/DocumentAttachment called right after may still read the old list.
     */
    fun setAttachments(attachments: List<Attachment>) {
        this.listOfAttachments.postValue(attachments)
    }

    fun fetchMediaAttachment(): List<Attachment>? {
        // Returns null, not an empty list, when the LiveData has no value yet.
        listOfAttachments.value?.let {
            return it.filter { attachment ->
                val mime = attachment.mime.orEmpty()
                // The MIME check is case-sensitive, so "image/png" passes and "Image/png" fails.
                // The attachment must also have a URI whose path exists on disk.
                !attachment.type.name.equals("FILE", true)
                        && (mime.startsWith("image/", false)
                        || mime.startsWith("video/", false)
                        || mime.startsWith("audio/", false))
                        && attachment.uri?.let { uri -> isPathExists(uri.path) } == true
            }
        }
        return null
    }

    fun fetchDocumentAttachment(): List<Attachment>? {
        listOfAttachments.value?.let {
            return it.filter { attachment ->
                attachment.type?.name.equals("FILE", true)
            }
        }
        return null
    }

    fun fetchStarredMessageByConversationUUID(conversationUUID: String) {
        // Runs off the main thread and posts the count, so observers get it asynchronously.
        viewModelScope.launch(Dispatchers.Default) {
            val count =
                MessageDataBaseManager.getStarredMessagesCountByConversationUUID(
                    conversationUUID
                )
            starMessageCount.postValue(count)
        }
    }

    fun setContactJIDString(contactJid: String) {
        contactJID = contactJid
    }

    fun setContactJID(contactJid: Jid) {
        contactJID = contactJid.toString()
    }

    fun setContactJID(contactJID: String) {
        this.contactJID = contactJID
    }

    fun getContactJID(): String {
        return contactJID
    }

    fun getConversation(): Conversation? {
        return conversation
    }

    fun fetchGroupNameFromConversation(groupJid: String): Conversation? {
        return ConversationDataBaseManager.getGroupConversation(groupJid)
    }

    fun fetchLinkMessage(): List<LinksItemData>? {
        // Returns null when there is no conversation or no uuid. The flag tells the query whether
        // the conversation is a group (MODE_MULTI).
        return if (conversation?.uuid == null) null else MessageDataBaseManager.getListOfLinks(
            conversation?.uuid!!,
            conversation?.mode == Conversation.MODE_MULTI
        )
    }

    // Joins the member names of a group: the fixed first label, then sorted names containing
    // letters after the first character, then the remaining names in their original order.
    fun fetchGroupAttenderByGroupUUID(groupUUID: String): String {
        val allGroupAttenderByGroupUUID =
            GroupMembersDataBaseManager.getAllGroupAttenderByGroupUUID(groupUUID)
        val joiner = StringJoiner(", ")
        joiner.add(resourceHelper.getString(R.string.you_label))
        val namesWithLetters = ArrayList<String>()
        val otherNames = ArrayList<String>()
        for (members in allGroupAttenderByGroupUUID) {
            if (members != null) {
                val memberName = members.memberName ?: ""
                // With no stored conversation this is "", so every member with a non-empty name is
                // listed.
                val ownJid = conversation?.account?.jid?.asBareJid()?.toString() ?: ""
                if (isSelfAccount(members, ownJid) && memberName.length > 0) {
                    // The match is on memberName without its first character. "Bo" gives "o" and
                    // is sorted, while "A1" gives "1" and is kept unsorted at the end.
                    if (!Regex(".*[a-z].*").matches(memberName.substring(1))
                        && !Regex(".*[A-Z].*").matches(memberName.substring(1))
                    ) {
                        otherNames.add(memberName)
                        continue
                    }
                    namesWithLetters.add(memberName)
                }
            }
        }
        // Natural String order puts uppercase before lowercase, so "Zed" comes before "amy".
        namesWithLetters.sort()
        namesWithLetters.addAll(otherNames)
        for (name in namesWithLetters) {
            joiner.add(name)
        }
        return joiner.toString()
    }

    fun fetchGroupAvatarUUID(groupUUID: String): String {
        // Prefers the live service's in-memory conversation and falls back to the database.
        // Returns "" when neither has it or it has no picture.
        val conversation =
            XmppConnectionService.xmppConnectionServiceRef?.findConversationByUuid(groupUUID)
                ?: ConversationDataBaseManager.getConversationByUUID(groupUUID)
        return conversation?.picture ?: ""
    }

    fun fetchGroupInCommon(loggedInUsedJid: String): List<GroupMembers> {
        // Depends on contactJID having been set by one of the setters, otherwise it queries with
        // an empty JID.
        return GroupMembersDataBaseManager.getCommonGroupsByJid(loggedInUsedJid, contactJID)
    }

    fun getConversation(userJid: Jid): Conversation? {
        val manager = XmppConnectionService.xmppConnectionServiceRef
        if (manager != null) {
            // The accounts list is only checked for null. The account passed on comes from
            // AccountUtils and may itself be null.
            val accountList = manager.accounts

            if (accountList != null) {
                val account: Account? = AccountUtils.getAccountOrNull()
                return manager.findOrCreateConversation(
                    account, userJid,
                    false
                )
            }
        }

        // Reached when the XMPP service is not running or has no account list.
        return null
    }

    fun callGetContactDetailsApi(contactJid: Jid) {
        // The request body is {"ids": [local part of the JID]}, while the PEP nodes request uses
        // the full JID string.
        val l_sync_input_poj = JsonObject()

        val key_value_array = JsonArray()
        key_value_array.add(contactJid.local)
        l_sync_input_poj.add(
            "ids",
            key_value_array
        )
        val callback = ProfileDetailsSyncCallback {
            // The callback switches to mainDispatcher for the view update and then chains the PEP
            // nodes request, so that request only starts after profile details return.
            viewModelScope.launch(mainDispatcher) {
                navigator?.invalidateBasicView()
                callGetPepNodesByApi(contactJid)
            }

        }
        val params = RosterAddAdapter.RosterAddParams()
            .apply { this.jid = l_sync_input_poj }
        contactSyncUserProfileDetailsUseCase.execute(callback, params, viewModelScope, ioDispatcher)

    }

    private fun callGetPepNodesByApi(contactJid: Jid) {
        viewModelScope.launch(ioDispatcher) {
            val jidStr = contactJid.toString()
            val key_value_array = JsonArray()
            // The array always holds exactly one entry, the full JID string, so the size check
            // below passes.
            jidStr.let { key_value_array.add(it.toString()) }
            if (key_value_array.size() > 0) {
                val l_sync_input_poj = JsonObject()
                l_sync_input_poj.add("ids", key_value_array)
                val useCase = pepNodesUseCase
                val callback = PepNodesSyncCallback(
                    viewModelScope,
                    null
                ) {
                    // The view is refreshed only while the XMPP service reference is set.
                    if (XmppConnectionService.xmppConnectionServiceRef != null)
                        navigator?.invalidateBasicView()
                }
                val params = RosterRemoveAdapter.RosterRemoveParams()
                    .apply { this.jid = l_sync_input_poj }
                useCase.execute(callback, params, viewModelScope, ioDispatcher)
            }
        }
    }

    fun unMuteConversation(conversation: Conversation) {
        // 0 and -1 are the values this class writes for the unmuted state. updateConversation then
        // saves it and notifies the UI with CONVERSATION_MUTED.
        conversation.setMutedTill(0L)
        conversation.setMutePosition(-1)
        updateConversation(conversation)
    }

    fun unblockConversation(conversation: Blockable?) {
        val manager = XmppConnectionService.xmppConnectionServiceRef
        // Does nothing when the service is not running.
        manager?.sendUnblockRequest(conversation)
    }

    fun updateMuteWithValues(conversation: Conversation?, selectedItem: Int, till: Long) {
        // selectedItem is stored as the mute position and till as the mute end time. With a null
        // conversation nothing is changed or sent.
        conversation?.setMutePosition(selectedItem)
        conversation?.setMutedTill(till)
        updateConversation(conversation)
    }

    fun getCommonGroupCount() = commonGroupCount

    /**
     * Returns early on null. Otherwise the cache manager is taken from the Lazy on the IO
     * dispatcher, so first-time creation happens off the main thread.
     */
    fun removeConversationUUIDFromCache(conversation: Conversation?) {
        if (conversation == null)
            return
        viewModelScope.launch(ioDispatcher) {
            conversationCacheManager.get().removeConversationFromCache(conversation)
        }
    }

    companion object {
        /**
         * The flag always starts false and does not reflect the conversation's stored mute state.
         */
        @JvmStatic
        fun createMutedLiveData(): MutableLiveData<Boolean> = MutableLiveData<Boolean>(false)

        /**
         * The value is read from the current conversation on first access only and does not follow
         * later changes.
         */
        @JvmStatic
        fun createBlockedLiveData(): MutableLiveData<Boolean> = MutableLiveData<Boolean>(
            VelvilixApp.getInstance().currentConversation?.contact?.isBlocked == true
        )

        /**
         * Reads the hidden state of the app's current conversation once, at creation, and defaults
         * to false when there is none.
         */
        @JvmStatic
        fun createHideUnHideChatLiveData(): MutableLiveData<Boolean> = MutableLiveData<Boolean>(
            VelvilixApp.getInstance().currentConversation?.let { isHidden(it) } ?: false
        )

        /**
         * Starts empty until a value is set elsewhere.
         */
        @JvmStatic
        fun createUserLastSeenLiveData(): MutableLiveData<String> = MutableLiveData<String>(String.EMPTY)
    }
}
