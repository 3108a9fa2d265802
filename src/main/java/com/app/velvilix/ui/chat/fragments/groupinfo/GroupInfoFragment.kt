package com.app.velvilix.ui.chat.fragments.groupinfo

import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.call.SecureSettings
import app.call.bridge.LoadingDialogHelper
import app.chat.admin.DefaultAdminStatusViewModel
import app.chat.admin.GroupInfoFragmentAction
import app.chat.admin.GroupInfoView
import app.chat.admin.GroupInfoViewModel
import app.chat.admin.GroupMembersViewModel
import app.ui.binding.TripleData
import com.app.velvilix.VelvilixApp
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.entities.MucOptions
import com.app.velvilix.conversation.main.ui.contactdetails.listener.ClearChatListener
import com.app.velvilix.conversation.main.utils.LinksUtils
import com.app.velvilix.conversation.main.utils.leaveMucLight
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Group info screen: the group's name, its members and the mute state of the group chat.
 */
@AndroidEntryPoint
class GroupInfoFragment : Hilt_GroupInfoFragment<TripleData>(TripleData::inflate), GroupInfoView,
    ClearChatListener {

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

    /** A member list refresh is running. */
    var refreshing = false

    /** A refresh was asked for while one was running. */
    var refreshPending = false

    var membersChanged = false

    var isReady = false

    override fun initUserInterface(view: View) {
        conversation = VelvilixApp.getInstance().currentConversation
        (viewDataBinding as TripleData).tvGroupName.text = conversation?.name
    }

    /** Shows the group's mute state; the mute dialog's actions call it once the choice is applied. */
    fun updateMuteState(muted: Boolean) {
        groupRefViewModel.mutedLiveData.postValue(muted)
    }

    override fun updateUserInRoom(isPresent: Boolean) {
        groupRefViewModel.membersLiveData.postValue(isPresent)
    }

    override fun setGroupMembersList(usersInGroup: List<MucOptions.User>) {}

    /** The user has left the group: they are no longer in its room. */
    override fun onGroupLeave(b: Boolean) {
        updateUserInRoom(false)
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
