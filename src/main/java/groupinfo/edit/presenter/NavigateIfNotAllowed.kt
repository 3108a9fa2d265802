/*
 * Called with whether the user may edit the group; it leaves the edit screen when they may not and
 * the conversation restricts configuration.
 */
package groupinfo.edit.presenter

import androidx.navigation.fragment.findNavController
import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.ui.chat.fragments.groupinfo.edit.GroupInfoEditFragment
import com.app.velvilix.ui.indepedent.activity.IndependentActivity
import app.call.bridge.ConversationHelper

class NavigateIfNotAllowed(
    private val fragment: GroupInfoEditFragment,
) : Function1<Boolean, Unit> {
    override fun invoke(canEditGroup: Boolean) {
        if (!canEditGroup) {
            val conversation = VelvilixApp.getInstance().currentConversation
            // Leaving requires all three conditions: the conversation attribute
            // "all_can_configure" equals "0", ConversationHelper.isPostingAllowed returns false in
            // strict mode, and there is no edit right. Otherwise the screen stays open.
            if ((null != conversation && conversation.getAttribute("all_can_configure") == "0") && !ConversationHelper.isPostingAllowed(VelvilixApp.getInstance().currentConversation, strict = true) && !canEditGroup) {
                val activity = fragment.activity
                if (activity != null) {
                    // The target depends on the host activity, and with inclusive set to false
                    // that destination itself stays on the stack.
                    if (activity is IndependentActivity) {
                        fragment.findNavController().popBackStack(R.id.ix_graph, false)
                    } else {
                        fragment.findNavController().popBackStack(R.id.main_graph, false)
                    }
                }
            }
        }
    }
}
