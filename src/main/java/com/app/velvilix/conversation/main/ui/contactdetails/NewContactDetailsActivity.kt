package com.app.velvilix.conversation.main.ui.contactdetails

import android.view.View
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.blockedcontacts.ContactActionLambda
import app.call.bridge.DialogManager
import app.call.bridge.PermissionSettings
import com.app.velvilix.conversation.main.utils.TimeframeUtils
import app.call.bridge.ChatUtils2.exportChatsToFile
import app.call.bridge.ChatUtils2.openStarredChat
import app.contactdetails.viewholder.ContactDetailsViewType
import app.groupinfo.adapter.ContactDetailsAdapter
import app.groupinfo.adapter.GroupInfoEvent
import app.groupinfo.adapter.ItemClickListener
import app.groups.GroupInfoModel
import app.pin.DialogHelper
import app.pin.PinVerificationListener
import com.app.velvilix.R
import com.app.velvilix.VelvilixApp
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.persistance.ConversationDataBaseManager
import com.app.velvilix.conversation.main.ui.XmppActivity
import com.app.velvilix.conversation.main.ui.contactdetails.adapter.ContactMediaViewPagerAdapter
import com.app.velvilix.conversation.main.ui.contactdetails.commongroup.GroupsInCommonData
import com.app.velvilix.conversation.main.ui.contactdetails.documents.FragmentDocuments
import com.app.velvilix.conversation.main.ui.contactdetails.links.FragmentLinks
import com.app.velvilix.conversation.main.ui.contactdetails.listener.ClearChatListener
import com.app.velvilix.conversation.main.ui.contactdetails.media.FragmentMedia
import com.app.velvilix.conversation.main.ui.conversation.ReportContactDialogFragment
import com.app.velvilix.conversation.main.ui.fragments.cache.isHidden
import com.app.velvilix.conversation.main.ui.interfaces.OnMediaLoaded
import com.app.velvilix.conversation.main.ui.util.Attachment
import com.app.velvilix.conversation.main.utils.AccountUtils
import com.app.velvilix.conversation.main.utils.XmppUri
import com.app.velvilix.databinding.ActivityNewContactDetailsBinding
import com.app.velvilix.ui.chat.activity.ChatActivity
import com.app.velvilix.util.dialog.HideChatDialogManager
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Details of the open one-to-one chat (the app's current conversation): the contact's name and about in the
 * toolbar, the contact's rows (ContactDetailsAdapter: number, media, starred messages, mute, groups in common,
 * hide, export, clear, block, report), whose events this screen handles, and the media, documents and links tabs.
 */
class NewContactDetailsActivity :
    Hilt_NewContactDetailsActivity<ActivityNewContactDetailsBinding>(ActivityNewContactDetailsBinding::inflate),
    ClearChatListener, ItemClickListener, ContactDetailsNavigator, OnMediaLoaded, PinVerificationListener {

    val viewModel: ContactDetailsViewModel by viewModels()

    private var chatHistoryCleared = false

    /** The option picked in the mute dialog (-1: none yet) and when that mute ends. */
    var mutePosition = -1
    var muteTill = 0L

    private val listOfGroups = ArrayList<GroupsInCommonData>()
    private lateinit var rowsAdapter: ContactDetailsAdapter

    override fun initUserInterface() {
        val conversation = VelvilixApp.getInstance().currentConversation
        if (conversation == null) {
            finish()
            return
        }
        viewModel.setConversation(conversation)
        viewModel.setNavigator(this)
        viewModel.setContactJID(conversation.jid.asBareJid())
        viewDataBinding.toolbar.title = conversation.name
        viewDataBinding.toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
        conversation.contact?.let { ContactRunnable(it, this).run() }

        rowsAdapter = ContactDetailsAdapter(this, viewModel.isMuted, viewModel.isBlocked, viewModel.hideUnHideChat,
            viewModel.userLastSeen, viewModel.getStarMessageCountObserver(), viewModel.getCommonGroupCount(),
            { conversation.contact }, listOfGroups)
        rowsAdapter.setItems(arrayListOf(
            ContactDetailsViewType.PROFILE_INFO_HEADER, ContactDetailsViewType.PROFILE_MEDIA_VIEW_TYPE,
            ContactDetailsViewType.STARRED_GROUP_COMMON, ContactDetailsViewType.BOX_SEPARATOR_VIEW_TYPE,
            ContactDetailsViewType.PROFILE_PRIVACY_SETTINGS_VIEW_TYPE, ContactDetailsViewType.BOX_SEPARATOR_VIEW_TYPE,
            ContactDetailsViewType.PROFILE_OPERATIONS_VIEW_TYPE,
        ).mapTo(ArrayList()) { GroupInfoModel(it) })
        viewDataBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        viewDataBinding.recyclerView.adapter = rowsAdapter

        viewModel.fetchStarredMessageByConversationUUID(conversation.uuid)
        loadGroupsInCommon()
        // The tabs read the chat's attachments once they are loaded (GroupMediaFragment's way); without storage
        // access or the service they open on none.
        val xmpp = XmppActivity.xmppConnectionService
        if (PermissionSettings.isStorageGranted() && xmpp != null) {
            xmpp.getAttachments(conversation.uuid, 0, true, false, this)
        } else {
            initTabs()
        }
    }

    override suspend fun onMediaLoaded(attachments: List<Attachment>) {
        viewModel.setAttachments(attachments)
        runOnUiThread { if (!isDestroyed) initTabs() }
    }

    private fun initTabs() {
        val binding = viewDataBinding
        if (binding.pager.adapter != null) return
        val pagerAdapter = ContactMediaViewPagerAdapter(supportFragmentManager)
        pagerAdapter.addFragment(FragmentMedia(), getString(R.string.chat_shared_medias))
        pagerAdapter.addFragment(FragmentDocuments(), getString(R.string.chat_documents))
        pagerAdapter.addFragment(FragmentLinks(), getString(R.string.chat_links))
        binding.pager.adapter = pagerAdapter
        binding.tabMedia.setOnClickListener { binding.pager.currentItem = 0 }
        binding.tabDocuments.setOnClickListener { binding.pager.currentItem = 1 }
        binding.tabLinks.setOnClickListener { binding.pager.currentItem = 2 }
    }

    /** The groups both are in (as FragmentGroupsInCommon lists them), for the groups-in-common row. */
    private fun loadGroupsInCommon() {
        lifecycleScope.launch(ioDispatcher) {
            val ownJid = AccountUtils.getAccountOrNull()?.jid?.asBareJid()?.toString() ?: return@launch
            val groups = viewModel.fetchGroupInCommon(ownJid).mapNotNull { member ->
                val groupUUID = member.uuid ?: return@mapNotNull null
                val group = member.groupJid?.let { viewModel.fetchGroupNameFromConversation(it) } ?: return@mapNotNull null
                GroupsInCommonData(groupUUID, group.mucOptions?.subject ?: group.name.toString(),
                    viewModel.fetchGroupAttenderByGroupUUID(groupUUID), viewModel.fetchGroupAvatarUUID(groupUUID))
            }
            withContext(mainDispatcher) {
                listOfGroups.clear()
                listOfGroups.addAll(groups)
                viewModel.getCommonGroupCount().value = groups.size
                rowsAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun onItemClick(event: GroupInfoEvent) {
        val conversation = viewModel.getConversation() ?: return
        val xmpp = XmppActivity.xmppConnectionService
        when (event) {
            // The media row: the media tab.
            GroupInfoEvent.BlockContact -> viewDataBinding.pager.currentItem = 0
            // The starred row: this chat's starred messages.
            GroupInfoEvent.ChangeAvatar -> openStarredChat(this, conversation.uuid)
            // The mute switch, on and off.
            GroupInfoEvent.UnblockContact -> if (!conversation.isMuted) showMuteDialog(conversation)
            GroupInfoEvent.ExportChat -> if (conversation.isMuted) {
                viewModel.unMuteConversation(conversation)
                viewModel.isMuted.value = false
            }
            // The hide switch, on (after the hidden chats' PIN) and off.
            GroupInfoEvent.EditName -> if (!isHidden(conversation)) {
                if (preferenceManager.getHideChatPin().isEmpty()) {
                    HideChatDialogManager(true, getString(R.string.hide_chat), getString(R.string.hide_chat_content), this)
                        .show(supportFragmentManager, "")
                } else {
                    DialogHelper.showExtendedPrivacyDialog(this, supportFragmentManager, this)
                }
            }
            GroupInfoEvent.LeaveGroupConfirm -> if (isHidden(conversation)) {
                ConversationDataBaseManager.updateConversationHiddenState(conversation, 0)
                viewModel.hideUnHideChat.value = false
            }
            GroupInfoEvent.ShowOperations -> lifecycleScope.launch(ioDispatcher) {
                exportChatsToFile(this@NewContactDetailsActivity, conversation, false) {}
            }
            GroupInfoEvent.ClearChat -> xmpp?.clearChatHistory(conversation, this, true)
            // The block row, whose text follows isBlocked.
            GroupInfoEvent.ShowMedia -> if (viewModel.isBlocked.value == true) {
                viewModel.unblockConversation(conversation)
                viewModel.isBlocked.value = false
            } else if (xmpp?.sendBlockRequest(conversation, false) == true) {
                viewModel.isBlocked.value = true
            }
            GroupInfoEvent.SearchMessages -> ReportContactDialogFragment().apply {
                arguments = bundleOf(
                    ReportContactDialogFragment.CONTACT_JID to conversation.jid.asBareJid().toString(),
                    ReportContactDialogFragment.CONTACT_TYPE to ReportContactDialogFragment.CONTACT_REPORT,
                )
            }.show(supportFragmentManager, ReportContactDialogFragment.TAG)
            // A group in common: its chat (the open one, else the stored one).
            is GroupInfoEvent.CommonGroupItemClickListener ->
                (xmpp?.findConversationByUuid(event.groupItem.groupUUID)
                    ?: ConversationDataBaseManager.getConversationByUUID(event.groupItem.groupUUID))?.let { openChatActivity(it) }
            else -> {}
        }
    }

    /** The mute options (R.array.mute_time_durations, in seconds; -1 is always), as ChannelInfoFragment offers them. */
    private fun showMuteDialog(conversation: Conversation) {
        val durations = resources.getIntArray(R.array.mute_time_durations)
        val names = arrayOfNulls<String>(durations.size)
        for (i in durations.indices) {
            names[i] = if (durations[i] == -1) getString(R.string.mute_always)
            else TimeframeUtils.resolve(this, durations[i] * 1000L)
        }
        mutePosition = -1
        muteTill = 0L
        @Suppress("UNCHECKED_CAST")
        DialogManager().showSingleChoiceDialog(
            this, getString(R.string.muted_till_dialog), getString(R.string.ok), getString(R.string.cancel), names,
            if (conversation.getLongAttribute("muted_till", 0L) > 0) conversation.mutePosition else 0,
            ConversationIdsFunction(this, durations, conversation) as () -> Unit,
            ConversationActivityFunction(conversation, this) as () -> Unit,
            { viewModel.isMuted.value = conversation.isMuted },
            ContactActionLambda(1, this, durations) as (Int) -> Unit,
        )
    }

    /** The mute option at [pos] was picked: it and its end ([durationsInDays] hold seconds; -1 is always) are kept for OK. */
    fun onMuteDurationSelected(durationsInDays: IntArray, pos: Int) {
        val seconds = durationsInDays.getOrNull(pos) ?: return
        mutePosition = pos
        muteTill = if (seconds == -1) Long.MAX_VALUE else System.currentTimeMillis() + seconds * 1000L
    }

    override fun pinCreatedSuccessfully() {
    }

    /** The hidden chats' PIN was given: the chat is hidden (it leaves the chat lists for the locked chats). */
    override fun pinVerifiedSuccessfully() {
        val conversation = viewModel.getConversation() ?: return
        ConversationDataBaseManager.updateConversationHiddenState(conversation, 1)
        viewModel.removeConversationUUIDFromCache(conversation)
        viewModel.hideUnHideChat.value = true
    }

    override fun onDismiss(isSucess: Boolean) {
        viewModel.hideUnHideChat.value = viewModel.getConversation()?.let { isHidden(it) } == true
    }

    override fun invalidateBasicView(ignoreContactUpdate: Boolean) {
        viewModel.getConversation()?.contact?.let { runOnUiThread(ContactRunnable(it, this)) }
    }

    override fun processFingerprintVerification(uri: XmppUri) {
    }

    override fun onClearChComplete() {
        chatHistoryCleared = true
    }

    /** True once the chat's history was cleared while this screen is open. */
    fun checkClearChatHistory(): Boolean = chatHistoryCleared

    /** Opens the chat screen on [conversation] and closes the details. */
    fun openChatActivity(conversation: Conversation) {
        switchToConversation(conversation)
        startActivity(ChatActivity.createIntent(this, conversation))
        finish()
    }

    companion object {
        /** The contact row goes back to the chat with that contact. */
        @JvmStatic
        fun onContactViewClicked(activity: NewContactDetailsActivity, view: View): Any {
            activity.viewModel.getConversation()?.let { activity.openChatActivity(it) }
            return Unit
        }
    }
}
