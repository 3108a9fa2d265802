package app.chat.admin

import androidx.fragment.app.Fragment
import com.app.velvilix.R
import com.app.velvilix.ui.chat.fragments.groupinfo.GroupInfoFragment
import com.galtero.sdk.ui.fragments.profile.ProfileFragment
import profile.ui.OpenCompanionAppAction

/**
 * Kind 0 requires a GroupInfoFragment and any other kind requires a ProfileFragment. A mismatched
 * pair throws ClassCastException.
 */
class FragmentLazyAction(private val fragment: Fragment, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val members = ArrayList<Any?>()
                val conversation = (fragment as GroupInfoFragment).conversation
                // For a conversation considered left, the list shows former members instead of
                // current ones.
                if (conversation != null && conversation.considerConversationLeft()) {
                    members.addAll(fragment.leftMembers.value)
                } else {
                    members.addAll(fragment.members.value)
                }
                // Header entries go in at index 0, so they always come before the members.
                members.addAll(0, fragment.header.value)
                members
            }

            else -> {
                (fragment as ProfileFragment).dialogManager.showSimpleDialog(
                    fragment.requireContext(),
                    description = fragment.getString(R.string.open_companion_app_to_open_the_chat),
                    actionBelow = R.string.open,
                    onPositiveButtonClick = OpenCompanionAppAction(fragment)
                )
                Unit
            }
        }
    }
}
