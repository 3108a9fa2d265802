/*
 * A contact picker screen. It sets up the search bar and toolbar, picks which contact list to load
 * from its arguments, and filters the list as the search text changes. When a contact is picked,
 * it navigates to the conversation screen and tells the host activity. initViews must run before
 * onPermanentContactUpdated can change anything, because it supplies the menu item that method
 * updates. initUserInterface reads the menu flag from the arguments, and the visibility check
 * combines that flag with the database result.
 */
package com.app.velvilix.ui.indepedent.fragment

import android.view.MenuItem
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import app.avatar.ResumeClickListener
import app.contacts2.ContactListKind
import com.app.velvilix.R
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.persistance.PhoneContactsDataBaseManager
import com.app.velvilix.conversation.main.services.DispatchingCallback
import com.app.velvilix.conversation.main.ui.interfaces.OnConversationSelected
import com.app.velvilix.databinding.FragmentIndependentContactsBinding
import com.app.velvilix.ui.main.fragment.contacts.custom.AlphaScrollRecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import app.contacts.fragment.ActionClickListener
import app.contacts.fragment.BackPressListener
import app.contacts.fragment.BackPressedCallback
import app.contacts.fragment.IndependentFragmentBase as IndependentContactsViewModel
import app.contacts.fragment.SearchTextWatcher
import app.contacts.fragment.ToolbarMenuListener
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import app.media5.ClickBinder
import app.util4.bindCancelOnFocus

@AndroidEntryPoint
class IndependentContactsFragment : Hilt_IndependentContactsFragment<FragmentIndependentContactsBinding, IndependentContactsViewModel>(FragmentIndependentContactsBinding::inflate) {

    companion object {
        const val VERSION = 0
    }

    val viewModel: IndependentContactsViewModel by viewModels()

    /**
     * Assigned in initViews from the inflated toolbar menu; while it is still null,
     * onPermanentContactUpdated changes nothing.
     */
    var permanentContactMenuItem: MenuItem? = null

    var permanentContactMenu:Boolean=false

    override fun initUserInterface(view: View) {
        super.initUserInterface(view)
        // Registering with this fragment as lifecycle owner removes the back callback
        // automatically when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, BackPressedCallback(this))
        // A missing arguments bundle or a missing key both give false, which keeps the
        // permanent-contact item hidden.
        permanentContactMenu=arguments?.getBoolean("permanent_contact_menu_boolean_key",false) ?:false
        adapter?.let { it.setItems(it.getItems()) }
        viewDataBinding?.apply {
            searchBar.apply {
                searchField.setFocusableInTouchMode(true /* focusable */)
                searchField.bindCancelOnFocus(label)
                searchField.addTextChangedListener(SearchTextWatcher(this@IndependentContactsFragment))
                voiceButton.setOnClickListener(ResumeClickListener(this@IndependentContactsFragment, 1))
                ClickBinder.setClickAction(clearButton) { DispatchingCallback(this@IndependentContactsFragment, 1)(it) }
                label.setOnClickListener(ActionClickListener(this@IndependentContactsFragment, 0))
            }
        }
    }


    /**
     * Only an explicit true under this key selects VELVILIX_CONTACTS; no bundle, no key or false
     * all give NON_VELVILIX_CONTACTS.
     */
    override fun getContactsBinding(): ContactListKind =
        if (arguments?.getBoolean("velvilix_contact_boolean_key", false) == true) ContactListKind.VELVILIX_CONTACTS else ContactListKind.NON_VELVILIX_CONTACTS

    override fun getContactsViewModel(): IndependentContactsViewModel {
        return viewModel
    }

    override fun getRecyclerView(): AlphaScrollRecyclerView? {
        return viewDataBinding?.recyclerView
    }

    override fun getShimmerLayout(): ShimmerFrameLayout? {
        return viewDataBinding?.shimmer?.second
    }

    override fun onPermanentContactUpdated(isShimmerVisible: Boolean) {
        // The database check runs in a coroutine tied to this fragment's lifecycle, so the menu
        // item is updated after the query finishes.
        lifecycleScope.launch {
            val checkIfNonVelvilixPermanentContactExists =
                PhoneContactsDataBaseManager.checkIfNonVelvilixPermanentContactExists()
            permanentContactMenuItem?.apply {
                // The menu item shows only when a non-Velvilix permanent contact exists and the
                // caller asked for this menu through the fragment arguments.
                isVisible = checkIfNonVelvilixPermanentContactExists && permanentContactMenu
                // The item stays disabled while loading is shown; for example, isShimmerVisible
                // true gives isEnabled false.
                isEnabled = isShimmerVisible.not()
            }
        }
    }

    override fun initViews() {
        viewDataBinding?.toolbarBinding?.apply {
            // The heading argument overrides the title; a bundle without that key falls back to
            // the select_contact string.
            titleView?.text = arguments?.getString("heading", getString(R.string.select_contact))
            val toolbar = this.toolbar
            toolbar.inflateMenu(R.menu.toolbar_contact_picker)
            permanentContactMenuItem =
                toolbar.menu.findItem(R.id.add_permanent_nonCommera_contact_menu)
            toolbar.setNavigationOnClickListener(BackPressListener(this@IndependentContactsFragment))
            toolbar.setOnMenuItemClickListener(
                ToolbarMenuListener(this@IndependentContactsFragment, toolbar)
            )
        }


    }

    override fun openConversation(contact: Conversation) {
        // If the binding's root is null, no navigation happens, but the activity is still notified
        // below.
        viewDataBinding?.root?.let { Navigation.findNavController(it).navigate(R.id.action_independent_contacts_to_conversation, null, null, null) }
        // The activity is told about the chosen contact only when it implements
        // OnConversationSelected.
        if (activity is OnConversationSelected) {
            (activity as OnConversationSelected).onConversationSelected(contact)
        }
    }


    fun setSearchQuery(query:String){
        searchQuery=query
        // The item decorator gets the new query before the adapter filter runs; if the adapter is
        // null, only the decorator is updated.
        viewDataBinding?.recyclerView?.updateItemDecorator(searchQuery)
        // filter adapter with query string
        adapter?.apply {
            filter.filter(searchQuery)
        }
    }

   
}
