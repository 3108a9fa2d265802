/*
 * Lists the members of the current conversation and opens a per-member options menu when a
 * member's avatar is tapped. When the view is set up, it registers with EventBus, takes the
 * conversation from the app singleton, builds the adapter and asks the activity-scoped view model
 * to refresh members. List and member update events trigger the same refresh again. The view model
 * reports back through the GroupInfoView methods, after onCreate has set this fragment as its
 * navigator. The two inner menu listeners turn a chosen item id into a call, a direct chat, an
 * admin change or a removal prompt.
 */
package com.app.velvilix.ui.chat.fragments.groupinfo.members

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.base.OnItemClickListener
import com.app.velvilix.conversation.main.calling.event.GroupMemberUpdateEvent
import com.app.velvilix.conversation.main.calling.event.ListUpdateEvent
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.entities.MucOptions
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.ui.BlockContactDialog
import com.app.velvilix.conversation.main.ui.XmppActivity
import com.app.velvilix.conversation.main.ui.contactdetails.adapter.MediaType
import com.app.velvilix.conversation.main.ui.contactdetails.adapter.SharedFileAdapter
import com.app.velvilix.conversation.main.utils.AccountUtils
import com.app.velvilix.conversation.main.utils.makeMucLightAdmin
import com.app.velvilix.conversation.main.utils.makeMucLightMember
import com.app.velvilix.ui.chat.activity.ChatActivity
import com.app.velvilix.ui.chat.fragments.broadcast.detail.BroadcastInfoFragment
import com.app.velvilix.ui.chat.fragments.groupinfo.GroupInfoFragment
import com.app.velvilix.util.dialog.HideChatDialogManager
import com.app.velvilix.util.views.CustomLayoutManager
import com.bumptech.glide.HiddenChat
import com.newrelic.agent.android.instrumentation.Instrumented
import config.ServerConfig
import com.app.velvilix.databinding.ContactDetailsCommonFragmentBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.util4.empty
import app.util4.hideView
import app.util4.showView
import app.chat.admin.GroupInfoView
import app.chat.admin.GroupMembersViewModel
import app.call.bridge.ChatUtils2
import app.call.bridge.ContactUtil
import app.call.bridge.DialogManager
import app.call.bridge.FeatureFlags
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.groupmembers.menu.MemberOptionsLambda
import app.groupmembers.menu.MemberRemovalDialogListener
import app.groupmembers.menu.MemberUserEnabler
import app.groupmembers.menu.PinDialogCallback
import app.groupmembers.menu.RemoveMemberLambda
import app.group.GroupManager.GroupType
import app.call.bridge.makeCall

@Instrumented
class FragmentMemberUser :
    Hilt_FragmentMemberUser<ContactDetailsCommonFragmentBinding>(ContactDetailsCommonFragmentBinding::inflate),
    OnItemClickListener,
    GroupInfoView {

    /**
     * Scoped to the activity, so other fragments of the same activity share it; onItemClick reads
     * its allUsers list by adapter position.
     */
    val viewModel: GroupMembersViewModel by activityViewModels()

    /**
     * Read once in initUserInterface. While null, getGroups does nothing and getConversationKind
     * falls back to GROUP.
     */
    var conversation: Conversation? = null
    /**
     * Assigned in initUserInterface; calling notifyList before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sharedAdapter: SharedFileAdapter<MucOptions.User>

    override fun initUserInterface(view: View) {
        // Paired with the unregister in onDestroyView. EventBus throws if the same subscriber
        // registers twice, so running this again without a view teardown in between would fail.
        EventBus.getDefault().register(this@FragmentMemberUser)

        conversation = VelvilixApp.getInstance().currentConversation

        // Initialize adapter
        sharedAdapter = SharedFileAdapter(
            itemClickListener = this@FragmentMemberUser,
            mediaType = MediaType.GROUP_MEMBERS,
            participantCount = viewModel.getCountState()
        )

        val recyclerView = viewDataBinding.recyclerView

        // The cast assumes the RecyclerView sits directly in a ConstraintLayout; any other parent
        // throws ClassCastException here.
        val layoutParams = recyclerView.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topMargin = 0

        // Setup RecyclerView layout and adapter
        recyclerView.layoutManager = CustomLayoutManager(requireContext(), RecyclerView.VERTICAL)

        recyclerView.showView()
        recyclerView.adapter = sharedAdapter
        recyclerView.showView()

        // Together with the launch below, the member list is requested twice on startup. This one
        // runs on the fragment's lifecycle scope and is not tied to the view.
        lifecycleScope.launch(Dispatchers.Main) {
            conversation?.let { conv ->
                viewModel.refreshMembers(
                    conv,
                    getConversationKind()
                )
            }
        }

        // The view lifecycle scope is cancelled when the view is destroyed, so this refresh stops
        // with the view.
        viewLifecycleOwner.lifecycleScope.launch {
            getGroups()
        }
    }

    /**
     * Rebinds every row; the view model calls it through GroupInfoView after the member data
     * changes.
     */
    override fun notifyList() {
        sharedAdapter.notifyDataSetChanged()
    }

    /**
     * Without a thread mode, EventBus calls this on the posting thread, so the refresh is moved to
     * the IO dispatcher.
     */
    @Subscribe
    fun onListUpdateEvent(event: ListUpdateEvent) {
        lifecycleScope.launch(ioDispatcher) { getGroups() }
    }

    @Subscribe
    fun onGroupMemberUpdateEvent(event: GroupMemberUpdateEvent) {
        lifecycleScope.launch(ioDispatcher) { getGroups() }
    }

    /**
     * The list argument is not used here. Only the progress bar is hidden, on the main dispatcher,
     * so the view change happens on the UI thread whichever thread calls this.
     */
    override fun setGroupMembersList(listOfUsers: List<MucOptions.User>) {
        lifecycleScope.launch(mainDispatcher) {
            viewDataBinding.progressBar.hideView()
        }
    }

    // Reloads the member list of the current conversation
    private suspend fun getGroups() {
        // With no conversation there is nothing to refresh, and the call returns silently.
        conversation?.let { conv ->
            viewModel.refreshMembers(conv, getConversationKind())
        }
    }

    /**
     * Left empty, so counts reported by the view model are not shown by this fragment.
     */
    override fun setParticipantAndOnlineUserCount(participantCount: Int, onlineMembersCount: Int) {}

    override fun prepareAlert(flag: Int, key: Int, message: String) {}

    override fun onItemClick(position: Int, view: View) {
        // Only taps on the avatar view open the menu; taps elsewhere in the row are ignored.
        if (view.id == R.id.imageView2) {
            if (clickEnabled) {
                // Assumes the adapter shows users in the same order as viewModel.allUsers.
                val user = viewModel.allUsers[position]
                // Tapping your own entry does nothing: the member's real bare JID is compared with
                // the signed-in account's bare JID.
                if (user.realJid != AccountUtils.getAccountOrNull()?.jid?.asBareJid()) {
                    // Cleared before the asynchronous affiliation check starts, so a second quick
                    // tap cannot start another check.
                    clickEnabled = false
                    viewModel.checkAffiliation(
                        conversation?.jid?.asBareJid(),
                        MemberOptionsLambda(this, user)
                    )
                    // Posted on the main looper 700 ms after the tap, whether or not
                    // checkAffiliation has finished by then.
                    Handler(Looper.getMainLooper()).postDelayed(MemberUserEnabler(this), 700)
                }
            }
        }
    }


    override fun onItemLongClick(position: Int, view: View?) {}


    override fun onGroupLeave(isEditMode: Boolean) {
    }


    /**
     * Handles menu choices for group members by matching ids against
     * GroupInfoFragment.ContactAction ordinals. Its conversation property shadows the fragment's
     * field, and isAdmin decides which way the admin toggle goes.
     */
    inner class GroupMemberMenuListener(
        val activity: FragmentActivity?,
        val conversation: Conversation?,
        val member: MucOptions.User,
        val isAdmin: Boolean
    ) : DialogManager.AlertItemClickListener {
        override fun onItemClicked(id: Int) {
            if (id == GroupInfoFragment.ContactAction.INFO.ordinal) {
                // With no activity attached, the info choice does nothing.
                activity?.let {
                    ContactUtil.openContactDialog(
                        it,
                        member.contact,
                        pinLock = conversation?.let { conv -> HiddenChat.isHidden(conv) }
                    )
                }
            } else if (id == GroupInfoFragment.ContactAction.VOICE_CALL.ordinal) {
                startCall(
                    user = member,
                    callModel = member.contact?.displayName ?: "",
                    callType = "audio"
                )
            } else if (id == GroupInfoFragment.ContactAction.VIDEO_CALL.ordinal) {
                startCall(
                    user = member,
                    callModel = member.contact?.displayName ?: "",
                    callType = "video"
                )
            } else if (id == GroupInfoFragment.ContactAction.SEND_MESSAGE.ordinal) {
                openDirectChat(member)
            } else if (id == GroupInfoFragment.ContactAction.MAKE_OR_DISMISS_AS_GROUP_ADMIN.ordinal) {
                // Admin changes are gated by the same calls feature flag as calling.
                if (FeatureFlags.callsEnabled()) {
                    // A non-admin is promoted to admin, and an admin is set back to member.
                    if (!isAdmin) {
                        makeMucLightAdmin(
                            conversation!!,
                            member.realJid.asBareJid()
                        )
                    } else {
                        makeMucLightMember(
                            conversation!!,
                            member.realJid.asBareJid()
                        )
                    }
                } else {
                    ChatUtils2.showNotAvailableDialog(requireContext())
                }
            } else if (id == GroupInfoFragment.ContactAction.REMOVE_FROM_GROUP.ordinal) {
                if (FeatureFlags.callsEnabled()) {
                    showRemoveConfirmation(member)
                } else {
                    ChatUtils2.showNotAvailableDialog(requireContext())
                }
            }
        }
    }

    /**
     * Handles menu choices for broadcast list members using BroadcastInfoFragment.ContactAction
     * ordinals. It offers no admin option, and it reads the fragment's own conversation for the
     * pin lock.
     */
    inner class BroadcastMemberMenuListener(
        val activity: FragmentActivity?,
        val member: MucOptions.User
    ) : DialogManager.AlertItemClickListener {
        override fun onItemClicked(id: Int) {
            if (id == BroadcastInfoFragment.ContactAction.INFO.ordinal) {
                activity?.let {
                    ContactUtil.openContactDialog(
                        it,
                        member.contact,
                        pinLock = conversation?.let { conv -> HiddenChat.isHidden(conv) }
                    )
                }
            } else if (id == BroadcastInfoFragment.ContactAction.VOICE_CALL.ordinal) {
                startCall(
                    user = member,
                    callModel = member.contact?.displayName ?: "",
                    callType = "audio"
                )
            } else if (id == BroadcastInfoFragment.ContactAction.VIDEO_CALL.ordinal) {
                startCall(
                    user = member,
                    callModel = member.contact?.displayName ?: "",
                    callType = "video"
                )
            } else if (id == BroadcastInfoFragment.ContactAction.SEND_MESSAGE.ordinal) {
                openDirectChat(member)
            } else if (id == BroadcastInfoFragment.ContactAction.REMOVE_FROM_LIST.ordinal) {
                if (FeatureFlags.callsEnabled()) {
                    showRemoveConfirmation(member)
                } else {
                    ChatUtils2.showNotAvailableDialog(requireContext())
                }
            }
        }
    }


    override fun updateUserInRoom(b: Boolean) {

    }

    override fun setProgressVisibility(i: Int) {
        TODO("Not yet implemented")
    }

    fun startCall(user: MucOptions.User, callModel: String, callType: String) {
        if(FeatureFlags.callsEnabled()){
           // For a blocked contact, an unblock prompt appears instead of a call. The name shown is
           // the display name, or the phone number when the name is null or empty, or an empty
           // string when both are missing.
           if (AccountUtils.checkIfContactIsBlocked(user.realJid.asBareJid().toString())){
                ChatUtils2.showConfirmDialog(
                    context = requireContext(),
                    message = getString(R.string.unblock_this_contact_to_perform_action, user.contact?.displayName?.takeIf { it.isNotEmpty() } ?: user.contact?.phoneNumber.orEmpty()),
                    RemoveMemberLambda(this, user),
                    null
                )
            }else {
                // The last argument is a fixed tag naming this fragment.
                makeCall(user.realJid.asBareJid().toString(),callModel, callType, "FragmentMemberUser")
            }
        }else {
            ChatUtils2.showNotAvailableDialog(requireContext())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before initUserInterface, so callbacks triggered by the first refreshMembers
        // already reach this fragment.
        viewModel.setNavigator(this)
    }

    /**
     * The order of checks matters. A MODE_MULTI conversation whose JID domain contains the
     * broadcast domain gives BROADCAST; otherwise mode 2 gives CHANNEL; every other case gives
     * GROUP. A missing conversation also gives GROUP.
     */
    fun getConversationKind(): GroupType {
        val conversation = conversation
        return if (conversation != null) {
            if (conversation.mode == Conversation.MODE_MULTI && conversation.jid.domain.contains(
                    ServerConfig.Domains.broadcastDomain
                )) {
                GroupType.BROADCAST
            } else if (conversation.mode == 2) {
                GroupType.CHANNEL
            } else {
                GroupType.GROUP
            }
        }else{
            GroupType.GROUP
        }
    }

    fun openDirectChat(user: MucOptions.User) {
        // The cast throws if the host activity is null or is not an XmppActivity.
        if(AccountUtils.checkIfContactIsBlocked(AccountUtils.getUserBareJid(user.contact))){
            BlockContactDialog.show(activity as XmppActivity, user.contact)
        }else {
            // Nothing happens if the connection service reference is null or no conversation comes
            // back.
            XmppConnectionService.xmppConnectionServiceRef?.findOrCreateConversation(
                user.account,
                user.realJid,
                true
            )?.let {
                // A hidden chat is opened only through the PIN dialog, whose callback receives the
                // found conversation.
                if (HiddenChat.isHidden(it)) {
                    val dialogFragment: DialogFragment = HideChatDialogManager(
                        getString(R.string.show_chat),
                        getString(R.string.unlock_group),
                        PinDialogCallback(this, it),
                        true
                    )
                    dialogFragment.show(childFragmentManager, String.empty())
                } else {
                    openConversationChat(it)
                }
            }
        }
    }

    fun openConversationChat(conversation: Conversation) {
        val intent = ChatActivity.createIntent(requireContext(), conversation, true)
        // The app-wide current conversation is updated before the activity starts, so ChatActivity
        // and this fragment's next setup see the new chat.
        VelvilixApp.getInstance().currentConversation = conversation

        // CLEAR_TOP removes activities above an existing ChatActivity instead of stacking another
        // one; NEW_TASK allows starting from a non-activity context.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        requireContext().startActivity(intent)
    }

    /**
     * Gates avatar taps in onItemClick.
     */
    var clickEnabled = true

    override fun onDestroyView() {
        // Unregisters before the view is torn down, so later events no longer start refreshes
        // against a destroyed view.
        EventBus.getDefault().unregister(this@FragmentMemberUser)
        super.onDestroyView()
    }


    fun showRemoveConfirmation(user: MucOptions.User) {
        val context = requireContext()


        // Broadcast lists and groups use different confirmation texts.
        val template: String = if (getConversationKind() == GroupType.BROADCAST) {
            context.getString(R.string.remove_contact_from_list)
        } else {
            context.getString(R.string.group_remove_contact)
        }
        // If the template's placeholder is %s, a missing display name appears as the text "null".
        val msg = String.format(template, user.contact?.displayName)
        // The removal itself is left to MemberRemovalDialogListener, which gets the conversation
        // kind recomputed at this moment.
        dialogManager.show(context, String.empty(), msg,
            listener = MemberRemovalDialogListener(context, user, getConversationKind(), this@FragmentMemberUser)
        )
    }
}
