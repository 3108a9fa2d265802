/*
 * Routes toolbar menu clicks on the add-participants screen. Two items start a conference call
 * with the switch flag off or on, one adds the selection to a Jitsi call, and one opens search
 * with a circular reveal. The listener returns true for every item, unknown ids included, so no
 * click passes on to other handlers.
 */
package app.groups.participants

import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import app.call.bridge.FeatureFlags
import app.call.bridge.ViewAnimations
import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.ui.groups.fragments.addparticipant.NewAddParticipantsFragment
import app.contacts.model.ContactAdapter
import app.util4.empty

class ToolbarMenuListener(private val fragment: NewAddParticipantsFragment, private val toolbar: Toolbar) : Toolbar.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_add_member_add -> {
                fragment.startConferenceCall(false)
            }
            R.id.menu_add_member_switch_call -> {
                fragment.startConferenceCall(true)
            }
            R.id.menu_add_member_add_jitsi -> {
                if (fragment.contactsViewModel.selectedContacts.isEmpty()) {
                    fragment.displayAlert(R.string.alert, R.string.no_member_added)
                } else {
                    fragment.contactListAdapter.filter.filter(String.empty())
                    // If the unique-members list is non-empty, those members are invited through
                    // InviteMembersTask while the progress frame shows. If it is empty, the
                    // selection is turned into conference users and added to the call directly.
                    val conferenceMembers = fragment.prepareJitsiConferenceUniqueMembers(fragment.contactsViewModel.selectedContacts)
                    // Without a network, only the no-connection alert is shown.
                    if (FeatureFlags.isNetworkAvailable()) {
                        if (conferenceMembers.isNotEmpty()) {
                            fragment.viewDataBinding.progressLayout.progressFrame.visibility = View.VISIBLE
                            InviteMembersTask(fragment.conferenceViewModel, conferenceMembers).run()
                        } else {
                            val conferenceUsers = fragment.prepareJitsiConferenceUsers(fragment.contactsViewModel.selectedContacts)
                            fragment.addParticipantsToJitsiCall(conferenceUsers, conferenceMembers)
                        }
                    } else fragment.displayAlert(messageResourceId = R.string.no_network_connection)
                }
            }
            R.id.menu_add_member_search -> {
                // Resets the adapter's contacts to its own items before search is revealed.
                fragment.contactListAdapter.setContacts(fragment.contactListAdapter.getItems())
                if (fragment.view?.isAttachedToWindow == true)
                    ViewAnimations.animateCircularReveal(toolbar, true, fragment.requireContext())
            }
        }
        return true
    }

}
