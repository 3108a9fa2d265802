package com.app.velvilix.ui.indepedent.fragment

import android.view.MenuItem
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import app.chat.callbacks.ContactActionListener
import adapter.ContactsListAdapter
import com.app.velvilix.R
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.persistance.PhoneContactsDataBaseManager
import com.app.velvilix.conversation.main.services.DispatchingCallback
import com.app.velvilix.conversation.main.ui.interfaces.OnConversationSelected
import com.app.velvilix.databinding.FragmentIndependentContactsBinding
import com.app.velvilix.ui.main.fragment.contacts.custom.AlphaScrollRecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import app.contacts2.ContactsAdapterBase
import contacts.BackPressedCallback
import contacts.CancelSearchListener
import contacts.ContactsCoroutine
import contacts.IndependentContactsViewModel
import app.contacts.fragment.SearchTextWatcher
import app.contacts.fragment.ToolbarMenuListener
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import util.setClickAction
import app.util4.bindCancelOnFocus

@AndroidEntryPoint
class IndependentContactsFragment : app.contacts.fragment.IndependentFragmentBase<FragmentIndependentContactsBinding>(FragmentIndependentContactsBinding::inflate) {

    companion object {
        const val VERSION = 0
    }

    val viewModel: IndependentContactsViewModel by viewModels()

    override val adapter2 by lazy {
        IndependentContactsAdapter(requireContext()) { position, contact, isLongClick ->
            if (!isLongClick) {
                // Long clicks are ignored; only a plain tap opens the contact.
                onConversationSelected(contact)
            }
        }
    }

    var permanentContactMenuItem: MenuItem? = null

    var permanentContactMenu:Boolean=false

    override fun initUserInterface(view: View) {
        super.initUserInterface(view)
        // Registered with this fragment as lifecycle owner, so the back callback is removed
        // automatically when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, BackPressedCallback(this))
        // Missing arguments or a missing key both give false, so the permanent-contact item stays
        // hidden by default.
        permanentContactMenu=arguments?.getBoolean("permanent_contact_menu_boolean_key",false) ?:false
        // Passing the adapter its own current items refreshes the list when the view is rebuilt.
        adapter?.let { it.updateItems(it.items) }
        getViewDataBinding()?.apply {
            searchBar.apply {
                editTextSearch.setFocusableInTouchMode(true /* focusable */)
                editTextSearch.bindCancelOnFocus(tvCancel)
                editTextSearch.addTextChangedListener(SearchTextWatcher(this@IndependentContactsFragment))
                voiceButton.setOnClickListener(ContactActionListener(this@IndependentContactsFragment, 1))
                imageViewClearText.setClickAction(DispatchingCallback(this@IndependentContactsFragment, 1))
                tvCancel.setOnClickListener(CancelSearchListener(this@IndependentContactsFragment, 0))
            }
        }
    }


    override fun getContactAdapter(): ContactsAdapterBase {
        return viewModel
    }

    override fun getRecyclerView(): AlphaScrollRecyclerView? {
        return getViewDataBinding()?.recyclerView
    }

    override fun getShimmer(): ShimmerFrameLayout? {
        return getViewDataBinding()?.shimmer?.second
    }

    /**
     * The database check is a suspend call, so it runs in lifecycleScope and is cancelled if the
     * fragment is destroyed first.
     */
    override fun onVisibilityChanged(isShimmerVisible: Boolean) {
        lifecycleScope.launch {
            val checkIfNonVelvilixPermanentContactExists =
                PhoneContactsDataBaseManager.checkIfNonVelvilixPermanentContactExists()
            // If this runs before initToolbar has found the item, the item is null and nothing
            // changes.
            permanentContactMenuItem?.apply {
                // The menu item shows only when a non-Velvilix permanent contact exists and the
                // caller asked for this menu through the fragment arguments.
                isVisible = checkIfNonVelvilixPermanentContactExists && permanentContactMenu
                // The item stays disabled while the shimmer placeholder is visible, so it cannot
                // be used before the list has loaded.
                isEnabled = isShimmerVisible.not()
            }
        }
    }

    override fun initToolbar() {
        getViewDataBinding()?.toolbarBinding?.apply {
            // The title falls back to the select-contact string when the caller gives no heading.
            titleView.text = arguments?.getString("heading", getString(R.string.select_contact))
            val toolbar = this.toolbar
            toolbar.inflateMenu(R.menu.toolbar_contact_picker)
            permanentContactMenuItem =
                toolbar.menu.findItem(R.id.add_permanent_nonCommera_contact_menu)
            toolbar.setNavigationOnClickListener(ToolbarMenuListener(this@IndependentContactsFragment))
            toolbar.setOnMenuItemClickListener(
                ContactsCoroutine(this@IndependentContactsFragment, toolbar)
            )
        }


    }

    override fun onConversationSelected(contact: Conversation) {
        // The navigation happens first, then the host activity is told about the selection, but
        // only if it implements OnConversationSelected.
        getViewDataBinding()?.root?.let { Navigation.findNavController(it).navigate(2131429418, null, null, null) }
        if (activity is OnConversationSelected) {
            (activity as OnConversationSelected).onConversationSelected(contact)
        }
    }


    fun setSearchQuery(query:String){
        // The query is stored first so the recycler view and the adapter filter both read the same
        // value.
        searchQuery=query
        getViewDataBinding()?.recyclerView.updateSearchQuery(searchQuery)
        // filter adapter with query string
        adapter?.apply {
            ContactsListAdapter.ContactFilter(this).filter(searchQuery)
        }
    }

   
}
