/*
 * Shows phone contacts in an alphabet-scrolled list, lets the user pick several into a horizontal
 * strip of selected contacts, and filters the list from a search field. Contacts load through
 * LoadContactsJob on an IO coroutine when allContacts is empty, and reload after a phone-book
 * event. Selection is kept in allContacts and selectedContacts, and every change to them is
 * followed by the matching notify call on the adapter that shows them. onCreate builds both
 * adapters, so it must run before initUserInterface. For group conversations the screen also
 * checks admin affiliation and passes the result to AdminOnlyNavigationHandler.
 */
package com.app.velvilix.ui.chat.fragments.contacts.elreza

import app.chat.admin.DefaultAdminStatusViewModel
import app.ui.alphascroll.AlphaSectionDecoration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.home.actions.FragmentClickListener
import ui.bindClick
import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.base.OnItemClickListener
import com.app.velvilix.conversation.main.calling.event.PhoneBookUpdateEvent
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.ui.conversation.admin.worker.AdminOnlyNavigationHandler
import com.app.velvilix.ui.main.fragment.contacts.custom.AlphaScrollRecyclerView
import com.app.velvilix.util.views.CustomLayoutManager
import com.newrelic.agent.android.instrumentation.Instrumented
import app.contacts.model.ContactAdapter
import app.contacts2.ContactListLoader
import app.contactsync.ContactItem
import com.app.velvilix.databinding.FragmentSendContactsBinding
import javax.inject.Inject
import app.keyboard.KeyboardVisibilityWatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import search.ClearClickListener
import app.contacts3.ContactClickListener
import app.contacts3.ContactListAdapter
import elreza.tasks.DelayedRefreshJob
import sendcontacts.FabClickListener
import sendcontacts.KeyboardToggleListener
import sendcontacts.LabelClickListener
import elreza.tasks.LoadContactsJob
import sendcontacts.NavigationClickListener
import elreza.tasks.SearchTextWatcher
import app.util4.bindCancelOnFocus
import app.util4.hideView
import app.util4.ignoreStringCompanion
import app.util4.showView

@Instrumented
class ElreZaFragment : Hilt_ElreZaFragment<FragmentSendContactsBinding>(
    FragmentSendContactsBinding::inflate
), OnItemClickListener, ContactClickListener, AlphaScrollRecyclerView.AlphaScrollListener {

    lateinit var contactListAdapter: ContactAdapter
    private lateinit var newSendContactSelectedContactAdapter: ContactListAdapter
    /**
     * Cached in initUserInterface for the auto-scroll check in onItemClick. While it is null, the
     * check falls back to selectedContacts.size, which is never below size - 1, so no scroll
     * happens.
     */
    private var selectedLayoutManager: LinearLayoutManager? = null
    @Inject
    lateinit var contactRepository: ContactListLoader
    @Inject
    lateinit var keyboardToggleListener: KeyboardVisibilityWatcher

    private val adminStatusViewModel: DefaultAdminStatusViewModel by activityViewModels()
    private var loadJob: Job? = null

    /**
     * Both lists are fields of the fragment, not the view, so they outlive onDestroyView. When the
     * view is rebuilt, initUserInterface skips loading if allContacts already has items.
     */
    val allContacts = ArrayList<ContactItem>()
    val selectedContacts = ArrayList<ContactItem>()

    init {
        String.ignoreStringCompanion()
    }

    /**
     * Latest search text. The phone-book reload and the refilter in onContactClick both read it.
     */
    var query = ""

    override fun initUserInterface(view: View) {
        val toolbar = viewDataBinding.header
        toolbar.avatarImage.bindClick(FragmentClickListener(this, 1))

        toolbar.nameText.text = getString(R.string.send)
        toolbar.toolbar.setNavigationOnClickListener(NavigationClickListener(this))

        // The shimmer placeholder replaces the list only while nothing is loaded yet. The load
        // itself starts just below.
        if (allContacts.isEmpty()) {
            viewDataBinding.shimmer.second.showView()
            viewDataBinding.alphaScrollRecycler.hideView()
        }
        contactListAdapter.setItems(allContacts)
        if (allContacts.isEmpty()) {
            loadContacts()
        }

        viewDataBinding.alphaScrollRecycler.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = contactListAdapter
            // The same decoration instance goes to the custom recycler and to addItemDecoration,
            // so filterContacts can pass the query to it through updateItemDecorator.
            val decoration = AlphaSectionDecoration(requireContext())
            setItemDecorator(decoration)
            addItemDecoration(decoration)
            setListener(this@ElreZaFragment)
        }

        viewDataBinding.selectedContactsRecycler.apply {
            layoutManager = CustomLayoutManager(context, RecyclerView.HORIZONTAL)
            adapter = newSendContactSelectedContactAdapter
        }
        // This cast works only because CustomLayoutManager, set just above, is used where a
        // LinearLayoutManager is expected.
        selectedLayoutManager = (viewDataBinding.selectedContactsRecycler.layoutManager as LinearLayoutManager)
        // Hides the strip at start when nothing is selected.
        updateSelectedVisibility()

        keyboardToggleListener.attachListener(activity, KeyboardToggleListener(this))

        viewDataBinding.fab.setOnClickListener(FabClickListener(this))

        val searchBar = viewDataBinding.searchBar
        searchBar.voiceButton.hideView()
        searchBar.searchField.apply {
            isFocusableInTouchMode = true
            bindCancelOnFocus(searchBar.label)
            addTextChangedListener(SearchTextWatcher(this@ElreZaFragment))
        }
        searchBar.clearButton.bindClick(ClearClickListener(this, 1))
        searchBar.label.setOnClickListener(LabelClickListener(this))

        val activeConversation = VelvilixApp.getInstance().currentConversation
        // Only a conversation in MODE_MULTI triggers the admin check.
        val bareNameInstance: Conversation? = if (activeConversation?.mode == Conversation.MODE_MULTI) activeConversation else null
        bareNameInstance?.let { conversation ->
            viewLifecycleOwner.lifecycleScope.launch(ioDispatcher) {
                // join waits for checkAffiliation to finish, so adminLiveData is observed only
                // after the check has run.
                async(ioDispatcher) {
                    adminStatusViewModel.checkAffiliation(
                        conversation.jid?.asBareJid(),
                        null
                    )
                }.join()

                // LiveData.observe must be called on the main thread, hence the switch away from
                // the IO dispatcher.
                withContext(mainDispatcher) {
                    adminStatusViewModel.adminLiveData.observe(
                        viewLifecycleOwner,
                        Observer { AdminOnlyNavigationHandler(this@ElreZaFragment, 1).invoke(it) }
                    )
                }
            }
        }
    }

    /**
     * Runs the same affiliation check without waiting for it or observing the result. It uses the
     * fragment's lifecycleScope, not the view's.
     */
    fun checkAdminStatus() {
        VelvilixApp.getInstance().currentConversation?.let { currentConversation ->
            if (currentConversation.mode == Conversation.MODE_MULTI) {
                lifecycleScope.launch(ioDispatcher) {
                    adminStatusViewModel.checkAffiliation(
                        currentConversation.jid?.asBareJid(),
                        null
                    )
                }
            }
        }
    }

    /**
     * Stores the query, hands it to the section decoration, then runs the adapter's asynchronous
     * filter.
     */
    fun filterContacts(filterText: String) {
        query = filterText
        viewDataBinding.alphaScrollRecycler.updateItemDecorator(query)
        contactListAdapter.filter.filter(filterText)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        contactListAdapter = ContactAdapter(this).apply { setHasStableIds(true) }
        newSendContactSelectedContactAdapter = ContactListAdapter(this)
        newSendContactSelectedContactAdapter.setItems(selectedContacts)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Registration is paired with the unregister in onDestroyView, so the subscription lasts
        // as long as the view.
        EventBus.getDefault().register(this)
        return super.onCreateView(inflater, container, savedInstanceState)
    }


    override fun onDestroyView() {
        // Stops any load still running, so it does not outlive the view it updates.
        loadJob?.cancel()
        keyboardToggleListener.clearListeners()
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * position indexes the adapter's current items, which may be a filtered subset. A contact with
     * an empty phone number cannot be selected.
     */
    override fun onItemClick(position: Int, view: View) {
        val contact = contactListAdapter.getItems()[position]
        if (contact.phoneNumber.isNotEmpty()) {
            // Read before the toggle and removal, because removal shifts indices. With [A, B, C]
            // selected, deselecting B gives index 1 and notifyItemRemoved(1).
            val previousIndex = selectedContacts.indexOf(contact)
            contact.selected = !contact.selected
            contactListAdapter.notifyItemChanged(position)
            if (contact.selected) {
                selectedContacts.add(contact)
                newSendContactSelectedContactAdapter.notifyItemInserted(selectedContacts.size - 1)
                // Scrolls only when more than four contacts are selected and the new last one is
                // off screen. With 6 selected and last visible index 3, 3 < 5, so the strip
                // scrolls to 5.
                if (selectedContacts.size > 4 && (selectedLayoutManager?.findLastVisibleItemPosition() ?: selectedContacts.size) < selectedContacts.size - 1) {
                    viewDataBinding.selectedContactsRecycler.smoothScrollToPosition(selectedContacts.size - 1)
                }
            } else {
                selectedContacts.remove(contact)
                newSendContactSelectedContactAdapter.notifyItemRemoved(previousIndex)
            }
            updateSelectedVisibility()
        }
    }

    override fun onItemLongClick(position: Int, view: View?) {
    }

    /**
     * Waits 700 ms, then reloads only when nothing is selected and the query is empty. While
     * either holds, the current list stays as it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPhoneBookUpdateEvent(event: PhoneBookUpdateEvent) {
        lifecycleScope.launch {
            delay(700L)
            withContext(mainDispatcher) {
                if (selectedContacts.isEmpty() && query.isEmpty()) {
                    loadContacts()
                }
            }
        }
    }

    /**
     * A click in the selected strip: position is the strip's own index. The contact is matched in
     * allContacts by equality. The visibility update and the refilter run only when it is found
     * there.
     */
    override fun onContactClick(position: Int, item: ContactItem?) {
        val contactItem = item ?: return
        selectedContacts.remove(contactItem)
        newSendContactSelectedContactAdapter.notifyItemRemoved(position)
        val index = allContacts.indexOf(contactItem)
        if (index != -1) {
            allContacts[index].selected = false
            contactListAdapter.notifyItemChanged(index)
            updateSelectedVisibility()
            // A non-blank query is run again so the filtered list shows the cleared selection.
            if (!query.isBlank()) {
                contactListAdapter.filter.filter(query)
            }
        }
    }

    /**
     * Cancels the previous job first, so a newer load replaces an older one.
     */
    fun loadContacts() {
        loadJob?.cancel()
        loadJob = lifecycleScope.launch(Dispatchers.IO) { LoadContactsJob(this@ElreZaFragment).run() }
    }

    /**
     * Hides the strip when the selection is empty, and shows it when it was gone but now has
     * items. Each of these branches launches a DelayedRefreshJob. The empty branch does so on
     * every call, even when the strip is already gone.
     */
    private fun updateSelectedVisibility() {
        if (selectedContacts.isEmpty()) {
            viewDataBinding.selectedContactsRecycler.visibility = View.GONE
            lifecycleScope.launch { DelayedRefreshJob(this@ElreZaFragment).run() }
        } else if (viewDataBinding.selectedContactsRecycler.visibility == View.GONE) {
            viewDataBinding.selectedContactsRecycler.visibility = View.VISIBLE
            lifecycleScope.launch { DelayedRefreshJob(this@ElreZaFragment).run() }
        }
    }

    /**
     * Alpha-scroll callback. It puts the section's item at the top of the list with no offset.
     */
    override fun scrollTo(position: Int) {
        (viewDataBinding.alphaScrollRecycler.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, 0)
    }
}
