/*
 * Closes the add-participants screen when the observed flag turns false and the current
 * conversation is admin-only, unless the fragment's lazyHelper value is true. Under
 * IndependentActivity it pops back to mainActivity, otherwise to groupChatFragment, and it keeps
 * that destination on the stack.
 */
package app.groups.participants

import androidx.navigation.fragment.findNavController
import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.ui.groups.fragments.addparticipant.NewAddParticipantsFragment
import com.app.velvilix.ui.indepedent.activity.IndependentActivity

class AdminOnlyObserver(private val fragment: NewAddParticipantsFragment) : Function1<Boolean, Unit> {

    override fun invoke(isBlocked: Boolean) {
        if (!isBlocked) {
            val conversation = VelvilixApp.getInstance().currentConversation
            // A missing conversation gives null here, which never equals "1".
            if ("1" == conversation?.getAttribute("admin_only") && !fragment.lazyHelper.value && !isBlocked) {
                if (fragment.activity is IndependentActivity) {
                    fragment.findNavController().popBackStack(R.id.mainActivity, false)
                } else {
                    fragment.findNavController().popBackStack(R.id.groupChatFragment, false)
                }
            }
        }
    }

}
