package com.app.velvilix.ui.main.fragment.contacts

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.app.velvilix.R
import com.app.velvilix.base.AlertPresenter
import com.app.velvilix.conversation.main.calling.event.ChangeNumberEvent
import com.app.velvilix.conversation.main.calling.event.MemberAccountDeleted
import com.app.velvilix.conversation.main.calling.event.MemberDpUpdateEvent
import com.app.velvilix.conversation.main.calling.event.OnlineStatusUpdateEvent
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.ui.interfaces.OnTapAgain
import com.app.velvilix.databinding.FragmentContactsBinding
import com.app.velvilix.ui.main.fragment.contacts.custom.AlphaScrollRecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import app.contacts2.ContactListKind
import app.contacts.ui.CancelClickListener
import app.contacts.ui.ClearButtonListener
import app.contacts.ui.ContactsBaseFragment
import app.contacts.ui.ContactSearchWatcher
import app.contacts.ui.SearchClickListener
import app.contacts.ui.ToolbarMenuListener
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.Subscribe
import app.util4.bindCancelOnFocus
import app.util4.empty
import app.util4.simpleTagName
import app.call.bridge.ContactUtil
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.log.Logger2
import org.greenrobot.eventbus.ThreadMode

/**
 * Fragment showing the contact list with a search bar; event-bus handlers keep single rows current
 * as member status, photo, number or account changes arrive.
 */
@AndroidEntryPoint
class ContactsFragment : Hilt_ContactsFragment<FragmentContactsBinding, ContactsBaseFragment>(FragmentContactsBinding::inflate),
    AlertPresenter, OnTapAgain {

    override fun getContactsBinding(): ContactListKind = ContactListKind.VELVILIX_CONTACTS

    override fun getRecyclerView(): AlphaScrollRecyclerView? = viewDataBinding?.recyclerView

    /**
     * Returns the `second` member of the binding's shimmer, and null once the binding is gone.
     */
    override fun getShimmerLayout(): ShimmerFrameLayout? = viewDataBinding?.shimmer?.second

    private val viewModel: ContactsBaseFragment by viewModels()

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The `by viewModels()` delegate is lazy, so this first access creates the view model and
        // hands it this fragment as navigator.
        viewModel.setNavigator(this)
    }

    public override fun initViews() {
        viewDataBinding?.toolbar?.apply {
            // The menu is inflated once per initViews call; the listener gets the fragment so menu
            // actions can act on it.
            inflateMenu(R.menu.menu_contact)
            setOnMenuItemClickListener(ToolbarMenuListener(this@ContactsFragment))
        }
    }

    override fun initUserInterface(view: View) {
        super.initUserInterface(view)

        viewDataBinding?.let { binding ->
            binding.searchBar.apply {
                // Focus in touch mode lets a tap focus the field, which triggers bindCancelOnFocus
                // to show the cancel label.
                searchField.isFocusableInTouchMode = true
                // The label doubles as the cancel control: it appears on focus and, when tapped,
                // runs CancelClickListener with the binding.
                searchField.bindCancelOnFocus(label)
                // Each edit goes through ContactSearchWatcher, so programmatic clears in
                // clearSearch and onStop also reach it.
                searchField.addTextChangedListener(ContactSearchWatcher(this@ContactsFragment))
                clearButton.setOnClickListener(ClearButtonListener(this@ContactsFragment))
                label.setOnClickListener(CancelClickListener(this@ContactsFragment, binding))
            }
        }

        // The voice button is wired apart from the block above but is null-safe the same way.
        viewDataBinding?.searchBar?.voiceButton?.setOnClickListener(SearchClickListener(this))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOnlineStatusUpdateEvent(event: OnlineStatusUpdateEvent) {
        lifecycleScope.launch {
            withContext(mainDispatcher) {
                // isAdded guards against events that arrive after the fragment has left its
                // activity, when the adapter no longer backs a shown list.
                if (isAdded) {
                    // Finds the first row whose jid matches, e.g. a match in the third item gives
                    // 2; a null adapter or list leaves the block early.
                    val index =
                        adapter?.getItems()?.let { items -> items.indexOfFirst { it.jIdObject == event.jid } }
                            ?: return@withContext
                    // indexOfFirst gives -1 when the contact is not listed, so only a real row is
                    // rebound.
                    if (index >= 0) {
                        adapter?.notifyItemChanged(index)
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMemberDpUpdateEvent(event: MemberDpUpdateEvent) {
        lifecycleScope.launch {
            withContext(mainDispatcher) {
                if (isAdded) {
                    val index =
                        adapter?.getItems()?.let { items -> items.indexOfFirst { it.jIdObject == event.jid } }
                            ?: return@withContext
                    if (index >= 0) {
                        adapter?.notifyItemChanged(index)
                    }
                }
            }
        }
    }

    // Debounces the contact reload after a number change.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChangeNumberEvent(event: ChangeNumberEvent?) {
        handler.removeCallbacks(reloadTask)
        // With events at 0, 200 and 400 ms, each removes the pending task, so a single reload runs
        // at 1100 ms.
        handler.postDelayed(reloadTask, 700)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMemberAccountDeleted(event: MemberAccountDeleted) {
        lifecycleScope.launch(mainDispatcher) {
            if (isAdded) {
                // The index is looked up and the list is mutated on the main thread without a
                // dispatch in between, so the index still points at the deleted member.
                val index = adapter?.getItems()?.indexOfFirst { item ->
                    item.jIdObject == event.jid
                }
                    ?.takeIf { i -> i >= 0 }
                if (index != null) {
                    withContext(mainDispatcher) {
                        adapter?.let { contactsAdapter ->
                            contactsAdapter.dataItems.removeAt(index)
                            contactsAdapter.notifyItemRemoved(index)
                        }
                    }
                }
            }
        }
    }

    override fun openConversation(conversation: Conversation) {
        activity?.apply {
            // Tapping a contact opens the contact dialog, not the chat itself, with pinLock set
            // from HiddenChat.isHidden for this conversation.
            ContactUtil.openContactDialog(
                this,
                conversation.contact,
                pinLock = com.bumptech.glide.HiddenChat.isHidden(conversation)
            )
        }
    }

    override fun setProgressVisibility(isVisible: Int) {
        throw NullPointerException()
    }

    override fun getContactsViewModel(): ContactsBaseFragment = viewModel

    override fun onSecondTimeTap() {
        try {
            // The scroll waits until the fragment is at least resumed, so a second tap while
            // paused takes effect on return.
            lifecycleScope.launchWhenResumed {
                withContext(mainDispatcher) {
                    viewDataBinding?.recyclerView?.stopScroll()
                    // stopScroll runs first so a running fling does not carry the list away from
                    // the top after the jump.
                    viewDataBinding?.recyclerView?.layoutManager?.scrollToPosition(0)
                }
            }
        } catch (e: UninitializedPropertyAccessException) {
            Logger2.error(simpleTagName, " Exception ${e.localizedMessage}")
        } catch (e: NullPointerException) {
            Logger2.error(simpleTagName, "ViewBinding is null")
        }
    }


    fun clearSearch() {
        // Clearing the field fires the search watcher as well as the direct reset below.
        viewDataBinding?.let { it.searchBar.searchField.text?.clear() }
        searchQuery = String.empty()
        // The decorator and the filter get the same empty query, so the alphabet markers match the
        // rows shown.
        getRecyclerView()?.updateItemDecorator(searchQuery)
        adapter?.let {
            it.filter.filter(searchQuery)
        }

    }

    override fun onStop() {
        super.onStop()
        // Leaving the screen drops any typed query, so the search is empty when the fragment
        // returns.
        viewDataBinding?.searchBar?.searchField?.text?.clear()
    }

    override fun prepareAlert(
        uid: Int,
        user: Int,
        message: String
    ) {
        // uid and user are not used; only the message is passed to checkMessage.
        AlertPresenter.AlertPresenterDefaults.checkMessage(message)
    }
}
