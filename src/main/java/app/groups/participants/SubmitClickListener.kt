/*
 * Decides what the submit button does from the fragment's participants mode, using the selection
 * held by contactsViewModel. Each mode has its own minimum: broadcast needs two or more contacts,
 * and the conference-call and default modes need one. Adding conference-call members needs none,
 * and channel mode opens the chat when the selection is empty. Before navigating, most paths clear
 * the adapter's filter with an empty string, so the list is unfiltered when the user returns.
 */
package app.groups.participants

import android.view.Gravity
import android.view.View
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.conversation.main.entities.Contact
import com.app.velvilix.conversation.main.utils.AccountUtils
import com.app.velvilix.conversation.main.utils.makeMucLightMemberForChannel
import com.app.velvilix.ui.groups.fragments.addparticipant.NewAddParticipantsFragment
import com.app.velvilix.ui.groups.fragments.addparticipant.NewAddParticipantsFragment.ParticipantsMode.ADD_CONF_CALL_MEMBERS
import com.app.velvilix.ui.groups.fragments.addparticipant.NewAddParticipantsFragment.ParticipantsMode.BROAD_CAST
import com.app.velvilix.ui.groups.fragments.addparticipant.NewAddParticipantsFragment.ParticipantsMode.CHANNEL
import com.app.velvilix.ui.groups.fragments.addparticipant.NewAddParticipantsFragment.ParticipantsMode.CONF_CALL_MEMBERS
import app.contacts.model.ContactAdapter
import app.util4.empty
import androidx.navigation.Navigation
import navutils.navigateIfDestinationExists

class SubmitClickListener(private val fragment: NewAddParticipantsFragment) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Example: with one selected contact the minimum-two alert shows, and with two or more the
        // flow moves on to naming the broadcast.
        if (fragment.mode === BROAD_CAST) {
            if (fragment.contactsViewModel.selectedContacts.size < 2) {
                fragment.displayAlert(R.string.alert, R.string.select_minimum_2)
            } else {
                navigateIfDestinationExists(fragment.findNavController(), R.id.action_newAddParticipantsFragment_to_broadCastNameFragment, null)
            }
        } else if (fragment.mode === CONF_CALL_MEMBERS) {
            if (fragment.contactsViewModel.selectedContacts.size > 0) {
                fragment.contactListAdapter.filter.filter(String.empty())
                Navigation.findNavController(fragment.viewDataBinding.root)
                    .navigate(R.id.callThroughLinkFragment, null, null, null)
            } else {
                fragment.displayAlert(R.string.alert, R.string.no_member_added)
            }
        } else if (fragment.mode === ADD_CONF_CALL_MEMBERS) {
            // This mode checks no selection count, so submitting with nothing selected still
            // navigates.
            fragment.contactListAdapter.filter.filter(String.empty())
            Navigation.findNavController(fragment.viewDataBinding.root)
                .navigate(R.id.callThroughLinkFragment, null, null, null)
        } else if (fragment.mode === CHANNEL) {
            // The filter is cleared before the empty check, so it is reset on both branches.
            fragment.contactListAdapter.filter.filter(String.empty())
            if (fragment.contactsViewModel.selectedContacts.size > 0) {
                val listContacts: ArrayList<Contact> = arrayListOf()
                // Contacts without a JID object, or not found in the current account's roster, are
                // skipped. This means listContacts can be shorter than the selection, or empty.
                for (contactItem in fragment.contactsViewModel.selectedContacts) {
                    val jid = contactItem.jIdObject
                    if (jid != null) {
                        val contact = AccountUtils.getAccountOrNull()?.roster?.getContact(jid)
                        if (contact != null) {
                            listContacts.add(contact)
                        }
                    }
                }
                val conversation = VelvilixApp.getInstance().currentConversation
                // With no current conversation, nothing further happens in this listener.
                if (conversation != null) {
                    makeMucLightMemberForChannel(conversation, listContacts, fragment)
                }
            } else {
                // An empty selection shows a centered toast only if the fragment still has an
                // activity, then opens the chat in either case.
                val activity = fragment.activity
                if (activity != null) {
                    val toast = Toast.makeText(activity, "No Subscriber Selected", Toast.LENGTH_SHORT)
                    toast.setGravity(Gravity.CENTER, 0, 0)
                    toast.show()
                }
                fragment.openChatAndFinish()
            }
        } else {
            // Every other mode needs at least one selected member before it navigates to
            // ConfigMemberFrontendFragment.
            if (fragment.contactsViewModel.selectedContacts.size > 0) {
                fragment.contactListAdapter.filter.filter(String.empty())
                Navigation.findNavController(fragment.viewDataBinding.root)
                    .navigate(R.id.ConfigMemberFrontendFragment, null, null, null)
            } else {
                fragment.displayAlert(R.string.alert, R.string.no_member_added)
            }
        }
    }

}
