/*
 * Shows the user's blocked contacts in a list and keeps it current. onCreate registers this
 * fragment as the view model's navigator and as the connection service's blocklist listener, then
 * starts a load whose result arrives in onContactsLoaded. Any blocklist update starts another
 * load, and tapping a contact opens the block dialog for that contact. An empty result pops back
 * to the privacy settings screen, and the listener registered in onCreate is removed again in
 * onDestroy.
 */
package com.app.velvilix.ui.settings.fragment.privacy.blockedcontacts

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.contacts.loader.ContactsNavigator
import app.contacts.loader.ContactsViewModel
import app.contacts.loader.loadData
import com.app.velvilix.R
import com.app.velvilix.base.OnItemClickListener
import com.app.velvilix.conversation.main.entities.Contact
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.ui.BlockContactDialog
import com.app.velvilix.conversation.main.ui.XmppActivity
import com.app.velvilix.conversation.main.xmpp.OnUpdateBlocklist
import com.app.velvilix.ui.settings.activity.BaseSettingsActivity
import app.contacts.adapter.ContactListAdapter
import dagger.hilt.android.AndroidEntryPoint
import com.app.velvilix.databinding.FragmentBlockedContactsBinding
import app.util4.simpleTagName
import app.log.Logger2
import com.app.velvilix.conversation.main.xmpp.Jid

@AndroidEntryPoint class BlockedContactsFragment : Hilt_BlockedContactsFragment<FragmentBlockedContactsBinding>(FragmentBlockedContactsBinding::inflate), ContactsNavigator, OnItemClickListener, OnUpdateBlocklist {
    private lateinit var blockedContactAdapter: ContactListAdapter

    private val viewModel: ContactsViewModel by viewModels()

    override fun setProgressVisibility(visibility: Int) {
        throw NullPointerException()
    }

    /**
     * Used for reloads after blocklist changes. Exceptions thrown by the load are logged here
     * instead of propagated, unlike the first load in onCreate.
     */
    private fun onRefresh() {
        try {
            viewModel.loadData()
        } catch (e: Exception) {
            Logger2.e(simpleTagName, "Exception ${e.message}")
        }
    }

    /**
     * The list is stored on the view model as well as handed to the adapter, because item clicks
     * look up contacts there by adapter position.
     */
    override fun onContactsLoaded(contacts: ArrayList<Contact>) {
        viewModel.contacts = contacts

        blockedContactAdapter.setItems(contacts)
        // Popping with inclusive false leaves privacySettingsFragment2 on the stack, so when the
        // list comes back empty the user lands on that screen.
        if (contacts.size == 0) findNavController().popBackStack(R.id.privacySettingsFragment2, false)
    }

    /**
     * The status and JIDs are ignored, and every update reloads the whole list.
     */
    override fun OnUpdateBlocklist(status: OnUpdateBlocklist.Status?, jids: ArrayList<Jid>?) {
        onRefresh()
    }

    override fun initUserInterface(view: View) {
        viewDataBinding.list.let { listView ->
            listView.layoutManager = LinearLayoutManager(activity)
            listView.adapter = blockedContactAdapter
        }
        (activity as BaseSettingsActivity).setToolbarTitle(getString(R.string.title_activity_manage_blocked_contacts))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.setNavigator(this)
        // Created here, before initUserInterface attaches it to the list, because reading the
        // lateinit field any earlier would throw.
        blockedContactAdapter = ContactListAdapter(this)
        viewModel.loadData()
        // If the service reference is null, no listener is registered and blocklist changes do not
        // refresh this screen.
        XmppConnectionService.xmppConnectionServiceRef?.setOnUpdateBlocklistListener(this)
    }

    override fun onDestroy() {
        XmppConnectionService.xmppConnectionServiceRef?.removeOnUpdateBlocklistListener(this)
        super.onDestroy()
    }

    override fun onItemLongClick(position: Int, view: View?) {}

    override fun onItemClick(position: Int, view: View) {
        BlockContactDialog.show(requireActivity() as XmppActivity, viewModel.contacts[position])
    }

    override fun prepareAlert(titleRes: Int, messageRes: Int, message: String) {

    }
}
