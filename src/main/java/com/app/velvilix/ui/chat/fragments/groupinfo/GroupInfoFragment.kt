package com.app.velvilix.ui.chat.fragments.groupinfo

import android.os.Bundle
import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.chat.admin.ClearHistoryConfirmListener
import app.chat.admin.ConfigureButtonCoroutine
import app.chat.admin.ContactDetailsDeleteFactory
import app.chat.admin.ContactDetailsListFactory
import app.chat.admin.ContactDetailsMediaFactory
import app.chat.admin.DeferredActionFactory
import app.chat.admin.DeleteConversationListener
import app.chat.admin.ExitGroupConfirmListener
import app.chat.admin.FragmentLazyAction
import app.chat.admin.GroupInfoLoadCoroutine
import app.chat.admin.GroupInfoResetAction
import app.chat.admin.GroupMembersRefreshHandler
import app.chat.admin.LeaveMucConfirmListener
import app.chat.admin.MuteConversationAction
import app.chat.admin.MuteOptionSelectedListener
import app.chat.admin.RecyclerAdapterFactory
import app.chat.admin.UnmuteConversationAction
import app.groupinfo.adapter.GroupInfoAdapter
import app.groupinfo.adapter.GroupInfoEvent
import app.groupinfo.adapter.ItemClickListener
import app.groups.GroupInfoModel
import com.app.velvilix.conversation.main.calling.event.GroupDescUpdateEvent
import com.app.velvilix.conversation.main.calling.event.GroupDpUpdateEvent
import com.app.velvilix.conversation.main.calling.event.GroupLinkReset
import com.app.velvilix.conversation.main.calling.event.GroupMemberUpdateEvent
import com.app.velvilix.conversation.main.calling.event.GroupNameUpdateEvent
import com.app.velvilix.conversation.main.calling.event.MemberDpUpdateEvent
import com.app.velvilix.conversation.main.ui.conversation.GroupInfoUpdateAction
import com.app.velvilix.conversation.main.ui.conversation.ReportContactDialogFragment
import com.app.velvilix.conversation.main.ui.conversation.ReportContactDialogFragmentArgs
import com.app.velvilix.conversation.main.utils.TimeframeUtils
import com.app.velvilix.conversation.main.ui.viewmodel.ConversationOperationNavigator
import com.app.velvilix.conversation.main.ui.viewmodel.ConversationOperationViewModel
import com.google.android.material.snackbar.Snackbar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.util4.showToast
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.call.SecureSettings
import app.call.bridge.ChatUtils2.showNotAvailableDialog
import app.call.bridge.ContactUtil.openContactDialog
import app.call.bridge.DialogManager
import app.call.bridge.FeatureFlags
import app.call.bridge.makeCall
import app.chat.admin.AffiliationActionListener
import app.chat.admin.MemberActionDialogCallback
import app.chat.admin.RemoveMemberConfirmListener
import app.group.GroupManager.GroupType
import app.pin.PinVerificationListener
import app.util4.empty
import com.app.velvilix.base.OnItemClickListener
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.ui.BlockContactDialog
import com.app.velvilix.conversation.main.ui.XmppActivity
import com.app.velvilix.conversation.main.utils.AccountUtils
import com.app.velvilix.conversation.main.utils.makeMucLightAdmin
import com.app.velvilix.conversation.main.utils.makeMucLightMember
import com.app.velvilix.ui.chat.activity.ChatActivity
import com.app.velvilix.util.dialog.HideChatDialogManager
import config.ServerConfig
import app.call.bridge.LoadingDialogHelper
import app.chat.admin.DefaultAdminStatusViewModel
import app.chat.admin.GroupEventObserver
import app.chat.admin.GroupInfoFragmentAction
import app.chat.admin.GroupInfoObserver
import app.chat.admin.GroupInfoView
import app.chat.admin.GroupInfoViewModel
import app.chat.admin.GroupMembersViewModel
import app.groupinfo.adapter.GroupMembersAdapter
import app.ui.binding.TripleData
import com.app.velvilix.R
import com.app.velvilix.VelvilixApp
import com.app.velvilix.conversation.main.ui.fragments.cache.isHidden
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.entities.MucOptions
import com.app.velvilix.conversation.main.ui.contactdetails.adapter.MediaType
import com.app.velvilix.conversation.main.ui.contactdetails.listener.ClearChatListener
import com.app.velvilix.conversation.main.utils.LinksUtils
import com.app.velvilix.conversation.main.utils.leaveMucLight
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import androidx.navigation.fragment.findNavController

/**
 * Group info screen: the group's name, its members and the mute state of the group chat.
 */
@AndroidEntryPoint
class GroupInfoFragment : Hilt_GroupInfoFragment<TripleData>(TripleData::inflate), GroupInfoView,
    ClearChatListener, OnItemClickListener, ItemClickListener, ConversationOperationNavigator {

    @Inject
    lateinit var preferenceManager: SecureSettings

    @Inject
    lateinit var linksUtils: LinksUtils

    val viewModel: GroupMembersViewModel by activityViewModels()

    val adminStatusViewModel: DefaultAdminStatusViewModel by activityViewModels()

    /** The group's info state (in-room, muted, description), shared with the chat screen. */
    val groupRefViewModel: GroupInfoViewModel by activityViewModels()

    /** The loading dialog shown while the chat history is cleared. */
    @JvmField
    val loadingDialog: Lazy<LoadingDialogHelper> = lazy { LoadingDialogHelper() }

    val loadingHelperFlow: MutableStateFlow<LoadingDialogHelper> by lazy { MutableStateFlow(loadingDialog.value) }

    @JvmField
    var conversation: Conversation? = null

    /** End of the mute chosen in the mute dialog; 0 when none is chosen. */
    @JvmField
    var muteTill: Long = 0L

    /** Position of the mute duration chosen in the mute dialog; -1 when none is chosen. */
    @JvmField
    var mutePosition: Int = -1

    /**
     * The info list's parts, which FragmentLazyAction (kind 0) joins: the header rows, then the rows of a group the
     * user is in (media, privacy, operations) or, once the user left it, the delete row.
     */
    val header: Lazy<List<GroupInfoModel>> = lazy(ContactDetailsListFactory(0) as () -> List<GroupInfoModel>)
    val members: Lazy<List<GroupInfoModel>> = lazy(ContactDetailsMediaFactory(0) as () -> List<GroupInfoModel>)
    val leftMembers: Lazy<List<GroupInfoModel>> = lazy(ContactDetailsDeleteFactory(0) as () -> List<GroupInfoModel>)

    /** The rows raise their GroupInfoEvent here. */
    val itemClickListener: ItemClickListener
        get() = this

    /** The info rows above the members (RecyclerAdapterFactory joins both). */
    @JvmField
    val groupInfoAdapter: Lazy<GroupInfoAdapter> = lazy(DeferredActionFactory(this, 0) as () -> GroupInfoAdapter)

    /** A member list refresh is running. */
    var refreshing = false

    /** A refresh was asked for while one was running. */
    var refreshPending = false

    var membersChanged = false

    var isReady = false

    /** The group's members, shown with their count (built as GroupInfoLazyAction's mode 0 builds it). */
    val membersAdapter: GroupMembersAdapter<MucOptions.User> by lazy {
        GroupMembersAdapter(this, MediaType.GROUP_MEMBERS, viewModel.getCountState())
    }

    /** A broadcast list, a channel or a group, told apart as the broadcast info screen does. */
    val groupType: GroupType
        get() {
            val conv = conversation ?: return GroupType.GROUP
            return if (conv.mode == Conversation.MODE_MULTI && conv.jid.domain.toString().equals(ServerConfig.Domains.broadcastDomain, false)) {
                GroupType.BROADCAST
            } else if (conv.mode == 2) {
                GroupType.CHANNEL
            } else {
                GroupType.GROUP
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.setNavigator(this)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun initUserInterface(view: View) {
        conversation = VelvilixApp.getInstance().currentConversation
        val binding = viewDataBinding as TripleData
        binding.tvGroupName.text = conversation?.conversationName
        groupRefViewModel.descriptionLiveData.value.value = conversation?.description.orEmpty()
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = RecyclerAdapterFactory(this).invoke() as ConcatAdapter
        showInfoRows()
        // The edit button is shown to those who may change the group (ConfigureButtonCoroutine) and opens the edit screen.
        adminStatusViewModel.adminLiveData.observe(viewLifecycleOwner) {
            lifecycleScope.launch(mainDispatcher, block = ConfigureButtonCoroutine(this))
        }
        binding.button.setOnClickListener {
            findNavController().navigate(R.id.groupInfoEditFragment, bundleOf("is_from_channel" to false))
        }
        // The admin state and the members are loaded as a participants update loads them (GroupEventObserver).
        lifecycleScope.launch(ioDispatcher, block = GroupInfoLoadCoroutine(this))
        lifecycleScope.launch(ioDispatcher, block = GroupMembersRefreshHandler(this))
        // Members picked to be added come back through the saved state of this screen's back stack entry.
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<Bundle>("bundle_data")
            ?.observe(viewLifecycleOwner, GroupInfoObserver(this))
        // Group updates (members, name, description, picture, link) the chat's info model reports.
        viewLifecycleOwner.lifecycleScope.launch { GroupEventObserver(this@GroupInfoFragment).observe(this) }
    }

    /** The info rows of a group the user is in, or of one the user left (FragmentLazyAction). */
    fun showInfoRows() {
        groupInfoAdapter.value.submitList(FragmentLazyAction(this, 0).invoke() as List<GroupInfoModel>)
    }

    /** The group's picture changed (it is stored on [conversation]): the info list redraws its rows. */
    fun updateGroupImage(conversation: Conversation) {
        (viewDataBinding as TripleData).recyclerView.adapter?.notifyDataSetChanged()
    }

    /** Shows the group's mute state; the mute dialog's actions call it once the choice is applied. */
    fun updateMuteState(muted: Boolean) {
        groupRefViewModel.mutedLiveData.postValue(muted)
    }

    override fun updateUserInRoom(isPresent: Boolean) {
        groupRefViewModel.membersLiveData.postValue(isPresent)
    }

    override fun setGroupMembersList(usersInGroup: List<MucOptions.User>) {
        lifecycleScope.launch(mainDispatcher) { membersAdapter.submitList(ArrayList(usersInGroup)) }
    }

    /**
     * The user has left the group: they are no longer in its room, the chat is kept as a left one and the info
     * offers to delete it.
     */
    override fun onGroupLeave(b: Boolean) {
        updateUserInRoom(false)
        val conv = conversation ?: return
        XmppConnectionService.xmppConnectionServiceRef?.receivedMessageManager?.leaveConversation(conv, false)
        lifecycleScope.launch(mainDispatcher) { showInfoRows() }
    }

    override fun setParticipantAndOnlineUserCount(user: Int, onlineUser: Int) {}

    override fun notifyList() {}

    override fun setProgressVisibility(visibility: Int) {}

    override fun prepareAlert(titleId: Int, messageId: Int, message: String) {
        displayAlert(titleId, messageId, message)
    }

    /** The history is cleared: the loading dialog shown for it is dismissed on the main thread. */
    override fun onClearChComplete() {
        lifecycleScope.launch(mainDispatcher) { GroupInfoFragmentAction(this@GroupInfoFragment, 0).invoke() }
    }

    /**
     * A tap on a member (not on the user's own row, which carries no member) offers the member actions, once the
     * user's admin state is known. The row holds its member (MemberViewHolder); the position counts the info rows too.
     */
    override fun onItemClick(position: Int, view: View) {
        val user = view.tag as? MucOptions.User ?: return
        if (user.realJid != AccountUtils.accountOrNull?.jid?.asBareJid()) {
            viewModel.checkAffiliation(conversation?.jid?.asBareJid(), MemberActionDialogCallback(user, this))
        }
    }

    override fun onItemLongClick(position: Int, view: View?) {}

    /** The info rows' taps (GroupInfoAdapter's holders name the event each row raises). */
    override fun onItemClick(event: GroupInfoEvent) {
        val conv = conversation ?: return
        val navController = findNavController()
        when (event) {
            // the header's add members and invite via link rows (GroupInfoViewHolder rows 1 and 3)
            GroupInfoEvent.AddMembers -> navController.navigate(
                R.id.addMemberToGroupFragment, bundleOf(
                    "extra_conversation" to conv.uuid,
                    "extra_filtered_contacts" to viewModel.allUsers.mapNotNull { it.realJid?.asBareJid()?.toString() }.toTypedArray()
                )
            )
            GroupInfoEvent.OpenAvatar -> navController.navigate(
                R.id.inviteUserDialog, bundleOf(
                    "extra_conversation" to conv.uuid, "link" to conv.getAttribute("group_link"), "is_from_channel" to false
                )
            )
            // the media section (ParticipantViewHolder): media, group settings, the mute switch turned on and off
            GroupInfoEvent.BlockContact -> navController.navigate(R.id.groupMediaFragment)
            GroupInfoEvent.ReportGroup -> navController.navigate(
                R.id.nav_graph_group_settings, bundleOf("extra_conversation" to conv.uuid)
            )
            GroupInfoEvent.UnblockContact -> showMuteDialog(conv)
            GroupInfoEvent.ExportChat -> if (conv.isMuted) {
                viewModel.unMuteConversation(conv)
                updateMuteState(false)
            }
            // the privacy row (clear chat, leave group) and the operations (exit group, report group)
            GroupInfoEvent.ShowOperations -> dialogManager.showConfirmDialog(
                requireContext(), getString(R.string.clear_chat), getString(R.string.clear_chat_message),
                listener = ClearHistoryConfirmListener(this, requireActivity(), conv)
            )
            GroupInfoEvent.DeleteGroup -> dialogManager.showConfirmDialog(
                requireContext(), getString(R.string.leave_group), getString(R.string.are_you_sure_leave),
                listener = LeaveMucConfirmListener(conv.mucOptions, this)
            )
            GroupInfoEvent.ShareLink -> dialogManager.showConfirmDialog(
                requireContext(), getString(R.string.exit_group), getString(R.string.are_you_sure_leave),
                listener = ExitGroupConfirmListener(this)
            )
            GroupInfoEvent.PinConversation -> {
                ViewModelProvider(requireActivity())[ConversationOperationViewModel::class.java].setNavigator(this)
                navController.navigate(
                    R.id.reportContactDialogFragment,
                    ReportContactDialogFragmentArgs(conv.jid.asBareJid().toString(), ReportContactDialogFragment.GROUP_REPORT).toBundle()
                )
            }
            // the delete row of a group the user left (ActionViewHolder)
            GroupInfoEvent.MuteNotifications -> dialogManager.showCheckboxConfirmation(
                requireActivity(), getString(R.string.delete_chat_message), getString(R.string.delete_chat_button),
                getString(R.string.delete_chat_title), R.string.delete_media_too, R.string.cancel, DeleteConversationListener(this)
            )
            else -> {}
        }
    }

    /** The mute durations offered (mute_time_durations, seconds; -1 mutes until turned back on), as the channel info's. */
    private fun showMuteDialog(conv: Conversation) {
        val durations = resources.getIntArray(R.array.mute_time_durations)
        val names = arrayOfNulls<String>(durations.size)
        for (i in durations.indices) {
            names[i] = if (durations[i] == -1) getString(R.string.mute_always)
            else TimeframeUtils.resolve(requireContext(), durations[i] * 1000L)
        }
        val position = if (conv.getLongAttribute("muted_till", 0L) > 0) conv.mutePosition else 0
        mutePosition = position
        dialogManager.showSingleChoiceDialog(
            requireContext(), getString(R.string.muted_till_dialog), getString(R.string.ok), getString(R.string.cancel),
            names, position, MuteConversationAction(this, durations, conv) as () -> Unit, UnmuteConversationAction(conv, this) as () -> Unit,
            GroupInfoResetAction(this, 0) as () -> Unit, MuteOptionSelectedListener(this, durations) as (Int) -> Unit
        )
    }

    override fun onSuccessfullyReported() {
        Snackbar.make(viewDataBinding.root, getString(R.string.msg_thanks_we_ll_take_appropriate_action_shortly_), Snackbar.LENGTH_LONG).show()
    }

    override fun onFailedToReport(errorMessage: String) {
        lifecycleScope.launch(mainDispatcher) { requireContext().showToast(errorMessage) }
    }

    // The chat link's group updates reach the info's view model, whose observer (GroupEventObserver) applies them.
    @Subscribe
    fun onGroupMemberUpdateEvent(event: GroupMemberUpdateEvent) {
        groupRefViewModel.setState(
            if (event.isDeleteMemberOperationPerformed) GroupInfoUpdateAction.REMOVE_GROUP_MEMBER_EVENT
            else GroupInfoUpdateAction.GROUP_UPDATE_PARTICIPANTS, event
        )
    }

    @Subscribe
    fun onGroupNameUpdateEvent(event: GroupNameUpdateEvent) = groupRefViewModel.setState(GroupInfoUpdateAction.GROUP_NAME_UPDATE_EVENT, event)

    @Subscribe
    fun onGroupDescUpdateEvent(event: GroupDescUpdateEvent) =
        groupRefViewModel.setState(GroupInfoUpdateAction.GROUP_DESCRIPTION_UPDATE_EVENT, event)

    @Subscribe
    fun onGroupDpUpdateEvent(event: GroupDpUpdateEvent) = groupRefViewModel.setState(GroupInfoUpdateAction.GROUP_DP_UPDATE_EVENT, event)

    @Subscribe
    fun onGroupLinkReset(event: GroupLinkReset) = groupRefViewModel.setState(GroupInfoUpdateAction.GROUP_LINK_UPDATE_EVENT, event)

    @Subscribe
    fun onMemberDpUpdateEvent(event: MemberDpUpdateEvent) =
        groupRefViewModel.setState(GroupInfoUpdateAction.GROUP_MEMBERS_DP_UPDATE_EVENT, event)

    /** Actions on a member of a broadcast list: the shared ones, and removal from the list (the entry after them). */
    inner class BroadcastMemberActionListener(
        private val activity: FragmentActivity?,
        private val user: MucOptions.User
    ) : DialogManager.AlertItemClickListener {
        override fun onItemClicked(which: Int) {
            if (which == ContactAction.MAKE_OR_DISMISS_AS_GROUP_ADMIN.ordinal) {
                if (FeatureFlags.isConnected()) showRemoveMemberDialog(user) else showNotAvailableDialog(requireContext())
            } else {
                onMemberAction(activity, user, which)
            }
        }
    }

    /** Actions on a group member; [isAdmin] is the member's own role: an admin is made a member, a member an admin. */
    inner class GroupMemberActionListener(
        private val activity: FragmentActivity?,
        private val conversation: Conversation?,
        private val user: MucOptions.User,
        private val isAdmin: Boolean
    ) : DialogManager.AlertItemClickListener {
        override fun onItemClicked(which: Int) {
            when (which) {
                ContactAction.MAKE_OR_DISMISS_AS_GROUP_ADMIN.ordinal -> if (FeatureFlags.isConnected()) {
                    if (!isAdmin) {
                        makeMucLightAdmin(conversation!!, user.realJid.asBareJid())
                    } else {
                        makeMucLightMember(conversation!!, user.realJid.asBareJid())
                    }
                } else {
                    showNotAvailableDialog(requireContext())
                }
                ContactAction.REMOVE_FROM_GROUP.ordinal ->
                    if (FeatureFlags.isConnected()) showRemoveMemberDialog(user) else showNotAvailableDialog(requireContext())
                else -> onMemberAction(activity, user, which)
            }
        }
    }

    /** The actions every member row offers: the contact's info, a voice or video call, a message. */
    private fun onMemberAction(activity: FragmentActivity?, user: MucOptions.User, which: Int) {
        when (which) {
            ContactAction.INFO.ordinal -> activity?.let {
                openContactDialog(it, user.contact, pinLock = conversation?.let { conv -> isHidden(conv) })
            }
            ContactAction.VOICE_CALL.ordinal -> startMemberCall(user, "audio")
            ContactAction.VIDEO_CALL.ordinal -> startMemberCall(user, "video")
            ContactAction.SEND_MESSAGE.ordinal -> openMemberChat(user)
        }
    }

    private fun showRemoveMemberDialog(user: MucOptions.User) {
        val context = requireContext()
        val format = context.getString(
            if (groupType == GroupType.BROADCAST) R.string.e_will_be_removed_from_the_broadcast_list else R.string.remove_yy_from_group_
        )
        dialogManager.show(
            context, String.empty(), String.format(format, user.contact?.displayName),
            listener = AffiliationActionListener(context, user, groupType, this)
        )
    }

    /** A blocked member is first offered an unblock instead of the call. */
    private fun startMemberCall(user: MucOptions.User, callType: String) {
        if (!FeatureFlags.isConnected()) {
            showNotAvailableDialog(requireContext())
            return
        }
        val displayName = user.contact?.displayName
        if (AccountUtils.checkIfContactIsBlocked(user.realJid.asBareJid().toString())) {
            val name = if (!displayName.isNullOrEmpty()) displayName else user.contact?.phoneNumber
            dialogManager.showConfirmationDialog(
                requireContext(), String.empty(), getString(R.string.do_you_want_to_unblock_, name),
                getString(R.string.unblock), getString(R.string.cancel), RemoveMemberConfirmListener(user, this)
            )
        } else {
            makeCall(user.realJid.asBareJid().toString(), displayName ?: "", callType, "FragmentMemberUser")
        }
    }

    /** Opens the chat with the member; a hidden chat asks for the passcode first. */
    private fun openMemberChat(user: MucOptions.User) {
        if (AccountUtils.checkIfContactIsBlocked(AccountUtils.getUserBareJid(user.contact))) {
            BlockContactDialog.show(activity as XmppActivity, user.contact)
            return
        }
        val service = XmppConnectionService.xmppConnectionServiceRef ?: return
        val chat = service.findOrCreateConversation(user.account, user.realJid, true) ?: return
        if (isHidden(chat)) {
            HideChatDialogManager(getString(R.string.verify_passcode), getString(R.string.passcode), object : PinVerificationListener {
                override fun pinCreatedSuccessfully() {}
                override fun pinVerifiedSuccessfully() = openChat(chat)
                override fun onDismiss(isPinCreation: Boolean) {}
            }, true).show(childFragmentManager, String.empty())
            return
        }
        openChat(chat)
    }

    private fun openChat(chat: Conversation) {
        val intent = ChatActivity.createIntent(requireContext(), chat, true)
        VelvilixApp.getInstance().currentConversation = chat
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        requireContext().startActivity(intent)
    }

    /** Member options; the members menu compares its item ids with these ordinals. */
    enum class ContactAction {
        INFO,
        VOICE_CALL,
        VIDEO_CALL,
        SEND_MESSAGE,
        MAKE_OR_DISMISS_AS_GROUP_ADMIN,
        REMOVE_FROM_GROUP
    }

    companion object {
        /** Leaves the group shown on [fragment]; the exit confirmation calls it. */
        @JvmStatic
        fun exitGroup(fragment: GroupInfoFragment) {
            leaveMucLight(fragment.conversation, fragment)
        }
    }
}
