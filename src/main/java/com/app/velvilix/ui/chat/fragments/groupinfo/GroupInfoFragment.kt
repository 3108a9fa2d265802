package com.app.velvilix.ui.chat.fragments.groupinfo

import android.view.View
import androidx.fragment.app.activityViewModels
import app.call.SecureSettings
import app.chat.admin.DefaultAdminStatusViewModel
import app.chat.admin.GroupMembersViewModel
import app.ui.binding.TripleData
import com.app.velvilix.VelvilixApp
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.utils.LinksUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Group info screen: the group's name, its members and the mute state of the group chat.
 */
@AndroidEntryPoint
class GroupInfoFragment : Hilt_GroupInfoFragment<TripleData>(TripleData::inflate) {

    @Inject
    lateinit var preferenceManager: SecureSettings

    @Inject
    lateinit var linksUtils: LinksUtils

    val viewModel: GroupMembersViewModel by activityViewModels()

    val adminStatusViewModel: DefaultAdminStatusViewModel by activityViewModels()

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

    /** Member options; the members menu compares its item ids with these ordinals. */
    enum class ContactAction {
        INFO,
        VOICE_CALL,
        VIDEO_CALL,
        SEND_MESSAGE,
        MAKE_OR_DISMISS_AS_GROUP_ADMIN,
        REMOVE_FROM_GROUP
    }
}
