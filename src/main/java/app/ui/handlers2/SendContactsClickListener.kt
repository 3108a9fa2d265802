/*
 * Confirms the add-member selection. An empty selection gets an alert and stops. Otherwise each
 * selected contact becomes a jid string, the strings are packed in a Bundle under "contacts", and
 * the Bundle is stored in the previous back-stack entry's saved state under "bundle_data" before
 * the screen pops back.
 */
package app.ui.handlers2

import android.os.Bundle
import android.view.View
import app.contactsync.ContactItem
import androidx.navigation.NavHostController as BackStackNavController
import androidx.navigation.Navigation
import com.app.velvilix.R
import com.app.velvilix.conversation.main.utils.JidHelper
import com.app.velvilix.ui.addmember.AddMemberToGroupFragment
import com.app.velvilix.ui.groups.fragments.addparticipant.NewAddParticipantsFragment
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController

class SendContactsClickListener(val fragment: AddMemberToGroupFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        val f: AddMemberToGroupFragment = fragment

        // A size of zero means nothing is selected, and the handler returns without navigating.
        if (f.addMemberViewModel.members.size <= 0) {
            f.displayAlert(R.string.alert_title, R.string.select_at_least_one_contact)
            return
        }

        val size: Int = f.addMemberViewModel.members.size
        // The array matches members in size and order, with one string for each selected contact.
        val selected: Array<String?> = arrayOfNulls<String>(size)
        var i: Int = 0
        while (i < size) {
            val item: ContactItem = f.addMemberViewModel.members[i]
            // In BROAD_CAST mode each entry comes from JidHelper.mergeResourceWithJid with the jid
            // string and the phone number. Other modes use the jid object's own string form.
            val value = if (f.getNavigationMode() == NewAddParticipantsFragment.ParticipantsMode.BROAD_CAST) {
                JidHelper.mergeResourceWithJid(item.jIdObject.toString(), item.phoneNumber)
            } else {
                item.jIdObject
            }
            selected[i] = value.toString()
            i = i + 1
        }

        val arguments: Bundle = Bundle()
        // "contacts" carries the strings, and the flags and the conversation jid travel with them
        // in the same Bundle.
        arguments.putStringArray("contacts", selected)
        arguments.putBoolean("extra_select_multiple", true)
        arguments.putString("extra_conversation", f.conversationJid)
        arguments.putBoolean("finish", true)

        val root = f.viewDataBinding.root
        // This must happen before the pop below, because previousBackStackEntry is only the caller
        // while this screen is on top. With no previous entry the safe calls drop the result.
        Navigation.findNavController(root).previousBackStackEntry?.savedStateHandle?.set("bundle_data", arguments)

        val navController = Navigation.findNavController(f.viewDataBinding.root)
        // Back-stack controllers are popped through New Relic's wrapper so the navigation is tracked
        if (navController !is BackStackNavController) {
            navController.popBackStack()
        } else {
            NavigationController.popBackStack(navController)
        }
    }
}
