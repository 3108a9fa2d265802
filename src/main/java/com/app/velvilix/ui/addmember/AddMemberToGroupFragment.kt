/*
 * A contact picker screen that chooses people to add to a group, a broadcast list or a channel,
 * with the mode read from the fragment arguments. loadContacts reads contacts in the background,
 * keeps the current selection from addMemberViewModel.members, marks existing members from
 * filteredContacts and applies the result to contactListAdapter with a DiffUtil diff. Tapping a
 * row toggles it in that members list, which also backs the horizontal chip row, and the toolbar
 * subtitle count and the chip row's visibility are refreshed afterwards. Search text, EventBus
 * events, blocklist callbacks and admin status changes either filter the list, redraw single rows
 * or start a reload. Both adapters are created in onCreate, so they exist before initUserInterface
 * uses them.
 */
package com.app.velvilix.ui.addmember

import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import ui.setSafeOnClickListener
import com.app.velvilix.VelvilixApp
import com.app.velvilix.base.AlertPresenter
import com.app.velvilix.base.BaseActivity
import com.app.velvilix.base.BaseFragment
import com.app.velvilix.conversation.main.calling.event.MemberDpUpdateEvent
import com.app.velvilix.conversation.main.calling.event.PhoneBookUpdateEvent
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.ui.XmppActivity
import com.app.velvilix.conversation.main.ui.conversation.ChannelMemberUtils
import com.app.velvilix.conversation.main.ui.util.ShareUtil
import com.app.velvilix.conversation.main.utils.AccountUtils
import com.app.velvilix.conversation.main.utils.StringUtils
import com.app.velvilix.conversation.main.xmpp.OnUpdateBlocklist
import com.app.velvilix.databinding.FragmentNewAddMemberToGroupBinding
import com.app.velvilix.ui.groups.fragments.addparticipant.NewAddParticipantsFragment
import com.app.velvilix.ui.main.fragment.contacts.custom.AlphaScrollRecyclerView
import com.app.velvilix.util.views.CustomLayoutManager
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import com.newrelic.agent.android.instrumentation.Instrumented
import app.contacts3.ContactClickListener
import app.contacts3.ContactListAdapter
import app.chat.callbacks.ToggleListener
import com.app.velvilix.base.OnItemClickListener
import app.call.bridge.DialogManager
import app.ui.handlers2.SendContactsClickListener
import com.app.velvilix.ui.chat.fragments.contacts.common.contactPermission
import app.chat.callbacks.RefreshListener
import app.contacts.model.ContactAdapter
import app.contacts.model.ContactDiffCallback
import app.contacts.model.ContactItemType
import dagger.hilt.android.AndroidEntryPoint
import app.ui.alphascroll.AlphaSectionDecoration
import app.util4.bindCancelOnFocus
import app.util4.empty
import app.util4.hideView
import app.util4.showView
import app.keyboard.KeyboardVisibilityWatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ui.handlers2.MembersView
import app.ui.handlers2.ChannelMembersPresenter
import app.contactsync.ContactItem
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.contacts2.ContactListKind
import app.contacts2.ContactListLoader
import app.usecase5.ChannelDetailUseCase
import app.call.bridge.PermissionSettings
import app.chat.admin.DefaultAdminStatusViewModel
import com.app.velvilix.R
import com.app.velvilix.conversation.main.xmpp.Jid
import java.text.NumberFormat
import java.util.Locale
import javax.inject.Inject

/**
 * Implements the presenter, adapter, search and alpha-scroll callback interfaces, so all of those
 * components call back into this one fragment.
 */
@AndroidEntryPoint
@Instrumented
class AddMemberToGroupFragment :
    Hilt_AddMemberToGroupFragment<FragmentNewAddMemberToGroupBinding>(FragmentNewAddMemberToGroupBinding::inflate),
    MembersView, AlertPresenter, ContactClickListener, OnItemClickListener, ToggleListener, RefreshListener,
    OnUpdateBlocklist, SearchView.OnQueryTextListener, AlphaScrollRecyclerView.AlphaScrollListener {

    /**
     * The chip row adapter is given addMemberViewModel.members in onCreate. Code here changes that
     * list and then notifies this adapter at the matching positions.
     */
    lateinit var newSendContactSelectedContactAdapter: ContactListAdapter

    /**
     * Set from the extra_conversation argument in onCreate.
     */
    var conversationJid: String? = null

    /**
     * The selected row's layout manager, used to find the last visible chip when deciding whether
     * to scroll to a new selection.
     */
    private var linearLayoutManager: LinearLayoutManager? = null

    @Inject
    lateinit var contactRepository: ContactListLoader

    @Inject
    lateinit var shareUtil: ShareUtil

    @Inject
    lateinit var mediaPicker: KeyboardVisibilityWatcher

    /**
     * The running loadContacts coroutine. It is cancelled before each new load and in
     * onDestroyView, so only the latest load updates the list.
     */
    private var loadJob: Job? = null

    lateinit var contactListAdapter: ContactAdapter

    /**
     * Fragment-scoped presenter; its members list is the current selection and survives reloads of
     * the contact list.
     */
    val addMemberViewModel: ChannelMembersPresenter by viewModels()

    /**
     * Activity-scoped, so the admin status is shared with other screens of the same activity.
     */
    val adminStatusViewModel: DefaultAdminStatusViewModel by activityViewModels()

    /**
     * The items handed to the adapter at setup. While this list is empty, the shimmer placeholder
     * replaces the list until the first load finishes.
     */
    val contactItems: ArrayList<ContactItem> = ArrayList()

    init {
        String.empty()
    }

    /**
     * Last search text, reapplied after a chip is removed so the visible list stays filtered.
     */
    private var searchQuery: String = ""

    /**
     * Ids of people who are already members, from the arguments or from showMembers. They mark
     * rows as existing members and count against the limits, e.g. a group with 30 members leaves
     * 200 - 30 = 170 free slots.
     */
    private var filteredContacts: ArrayList<String> = ArrayList()

    private val handler = Handler()

    /**
     * Posted with a 700 ms delay and removed before each repost, so a burst of phone book events
     * causes one reload, 700 ms after the last event.
     */
    private val phoneBookUpdateRunnable = Runnable {
        loadContacts()
    }

    /**
     * Runs 200 ms after the chip row is shown or hidden, so the contact list lays out again in the
     * space that is left.
     */
    private val selectedListRunnable = Runnable {
        viewDataBinding.recyclerViewContacts.requestLayout()
    }

    /**
     * If fetching channel members fails, contacts still load, marked only against whatever
     * filteredContacts already holds.
     */
    override fun onMembersFailed() {
        loadContacts()
    }

    /*----------------------------  OnUpdateBlocklist ---------- START ----------*/
    override fun OnUpdateBlocklist(status: OnUpdateBlocklist.Status?, list: ArrayList<Jid>?) {
        // Adapter notifications go through mainDispatcher, so they run on the main thread whatever
        // thread delivers the callback.
        lifecycleScope.launch(mainDispatcher) {
            // A null list does nothing. Each shown row whose phoneNumber equals a changed jid's
            // string is redrawn to show its new block state.
            list?.forEach { blockedContactJid ->
                contactListAdapter.getItems().filter { item ->
                    item.phoneNumber == blockedContactJid.toString()
                }.forEach {
                    contactListAdapter.notifyItemChanged(contactListAdapter.getItems().indexOf(it))
                }
            }
        }
    }
    /*----------------------------  OnUpdateBlocklist ---------- END ----------*/

    override fun showMembers(list: ArrayList<*>) {
        // Ids are stored in toString form, the form loadContacts passes to StringUtils.addDomain;
        // the reload then marks these people as existing members.
        filteredContacts.addAll(list.map { it.toString() })
        loadContacts()
    }

    /**
     * Sets up the toolbar, both lists, the member fetch or first load, and the search box.
     */
    override fun initUserInterface(view: View) {
        val toolbarBinding = viewDataBinding.layoutToolbar
        val title = toolbarBinding.title
        title.text = getString(R.string.add_members)
        title.textSize = 18.0f
        // The toolbar action and navigation icon both go through the back dispatcher, so any
        // registered back callbacks still run.
        toolbarBinding.actionButton.setSafeOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        toolbarBinding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        // With nothing to show yet, the shimmer is displayed; loadContacts hides it and shows the
        // list.
        if (contactItems.isEmpty()) {
            val binding = viewDataBinding
            binding.layoutShimmer.shimmerFrameLayout.showView()
            binding.recyclerViewContacts.hideView()
        }
        contactListAdapter.setItems(contactItems)

        val recyclerViewContacts = viewDataBinding.recyclerViewContacts
        recyclerViewContacts.layoutManager = LinearLayoutManager(recyclerViewContacts.context)
        recyclerViewContacts.adapter = contactListAdapter
        val sectionDecoration = AlphaSectionDecoration(recyclerViewContacts.context)
        // The same decoration is registered as the alpha-scroll decorator, so updateItemDecorator
        // can adjust it for a search, and as a normal decoration so it is drawn.
        recyclerViewContacts.setItemDecorator(sectionDecoration)
        recyclerViewContacts.addItemDecoration(sectionDecoration)
        // The alpha scroll bar reports letter taps through scrollTo.
        recyclerViewContacts.setListener(this)

        val recyclerViewSelected = viewDataBinding.recyclerViewSelected
        recyclerViewSelected.layoutManager = CustomLayoutManager(recyclerViewSelected.context, 0)
        recyclerViewSelected.adapter = newSendContactSelectedContactAdapter
        linearLayoutManager = viewDataBinding.recyclerViewSelected.layoutManager as LinearLayoutManager

        // In channel mode the first load is not started here; it follows from the presenter
        // calling showMembers or onMembersFailed.
        if (getNavigationMode() == NewAddParticipantsFragment.ParticipantsMode.CHANNEL) {
            // Existing channel members are fetched first and then excluded from the list
            val viewModel = addMemberViewModel
            // The channel id is the local part of the current conversation jid, or an empty string
            // when there is no current conversation.
            val channelName = VelvilixApp.getInstance().currentConversation?.jid?.local ?: ""
            val params = ChannelDetailUseCase.ChannelDetailParams()
            params.channelId = channelName
            viewModel.channelMembersGetUseCase.execute(
                viewModel.MembersCallback(),
                params,
                viewModel.viewModelScope,
                viewModel.ioDispatcher
            )
        } else {
            loadContacts()
        }
        viewDataBinding.fabDone.setOnClickListener(SendContactsClickListener(this))
        updateSelectedCount()
        // Each admin status change reloads the list. If the LiveData already holds a value, it is
        // delivered once the observer is active and also triggers a load.
        adminStatusViewModel.adminLiveData.observe(viewLifecycleOwner) {
            loadContacts()
        }

        val searchBinding = viewDataBinding.layoutSearch
        searchBinding.backButton.hideView()
        val searchInput = searchBinding.searchInput
        searchInput.isFocusableInTouchMode = true
        val cancelButton = searchBinding.cancelButton
        searchInput.bindCancelOnFocus(cancelButton)
        searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Every edit filters the list, so clearing the text restores the unfiltered list.
            override fun afterTextChanged(s: Editable?) {
                searchContacts(s?.toString() ?: "")
            }
        })
        searchBinding.clearButton.setSafeOnClickListener {
            searchInput.text?.clear()
        }
        // Clearing the text triggers afterTextChanged with an empty query, and dropping focus lets
        // bindCancelOnFocus react to the lost focus.
        cancelButton.setOnClickListener {
            searchInput.text?.clear()
            searchInput.clearFocus()
        }
    }

    /**
     * Only the presence of the keys counts, not their values. The channel key wins if both are
     * present, and with neither key the mode is GROUP.
     */
    fun getNavigationMode(): NewAddParticipantsFragment.ParticipantsMode {
        return if (arguments?.containsKey("channel_navigation") == true) {
            NewAddParticipantsFragment.ParticipantsMode.CHANNEL
        } else if (arguments?.containsKey("broad_cast_navigation") == true) {
            NewAddParticipantsFragment.ParticipantsMode.BROAD_CAST
        } else {
            NewAddParticipantsFragment.ParticipantsMode.GROUP
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers this fragment as the presenter's view, so it receives showMembers and
        // onMembersFailed.
        addMemberViewModel.setNavigator(this)
        contactListAdapter = ContactAdapter(this, null, this, this, null)
        newSendContactSelectedContactAdapter = ContactListAdapter(this).apply {
            setItems(addMemberViewModel.members)
        }

        // Setup Blocklist Listener
        XmppActivity.xmppConnectionService?.setOnUpdateBlocklistListener(this)

        // filteredContacts is replaced from the arguments; a missing array gives an empty list.
        arguments?.let { bundle ->
            conversationJid = bundle.getString("extra_conversation")
            filteredContacts = bundle.getStringArray("extra_filtered_contacts")?.toCollection(ArrayList())
                ?: ArrayList()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Registered here and unregistered in onDestroyView, so the event handlers only touch the
        // binding while the view exists.
        EventBus.getDefault().register(this)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        // Stops the load and both pending runnables, so none of them touch the binding after the
        // view is gone.
        loadJob?.cancel()
        handler.removeCallbacks(phoneBookUpdateRunnable)
        handler.removeCallbacks(selectedListRunnable)
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * Only FORWARD_CONTACT rows for people who are not already members can be toggled; taps on any
     * other row are ignored.
     */
    override fun onItemClick(position: Int, view: View) {
        if (position < 0) return

        val contactItem = contactListAdapter.getItems()[position]
        if (contactItem.contactType == ContactItemType.FORWARD_CONTACT.ordinal && !contactItem.isAlreadyGroupMember) {
            // A blocked contact is not selected; the dialog offers to unblock, and the user taps
            // the row again afterwards.
            if (AccountUtils.checkIfContactIsBlocked(contactItem.jIdObject.toString())) {
                val context = requireContext()
                val message = getString(R.string.unblock_contact_to_add)
                dialogManager.showConfirmDialog(context, "", message, listener = object : DialogManager.DialogButtonListener {
                    override fun onPositiveButtonClicked() {
                        AccountUtils.unblockContact(requireContext(), contactItem.jIdObject.toString())
                    }
                })
            } else {
                // Remaining free slots depend on the screen mode
                val maxSelection = when (getNavigationMode()) {
                    // Free slots are the mode limit minus existing members, e.g. a broadcast with
                    // 5 recipients allows 25 - 5 = 20 more. Channels subtract the
                    // extra_members_count argument.
                    NewAddParticipantsFragment.ParticipantsMode.BROAD_CAST -> 25 - filteredContacts.size
                    NewAddParticipantsFragment.ParticipantsMode.CHANNEL ->
                        ChannelMemberUtils.maxChannelSubscriberLimitAtATime -
                            (arguments?.getInt("extra_members_count") ?: filteredContacts.size)
                    else -> 200 - filteredContacts.size
                }
                val selectedContacts = addMemberViewModel.members
                // Deselecting is always allowed. Selecting is only allowed below the limit, so
                // with 20 free slots and 20 selected the alert below is shown.
                if (contactItem.selected || selectedContacts.size < maxSelection) {
                    // Found before the list changes, so on deselect it is still the chip's
                    // position to remove.
                    val selectedIndex = selectedContacts.indexOfFirst {
                        it.phoneNumber.toString() == contactItem.phoneNumber.toString()
                    }
                    contactItem.selected = !contactItem.selected
                    contactListAdapter.notifyItemChanged(position)
                    if (contactItem.selected) {
                        selectedContacts.add(contactItem)
                        newSendContactSelectedContactAdapter.notifyItemInserted(selectedContacts.size - 1)
                        // Past 4 chips, the row scrolls to the new chip only when it lies beyond
                        // the last visible position.
                        if (selectedContacts.size > 4) {
                            val lastVisible = linearLayoutManager?.findLastVisibleItemPosition() ?: selectedContacts.size
                            if (lastVisible < selectedContacts.size - 1) {
                                viewDataBinding.recyclerViewSelected.smoothScrollToPosition(selectedContacts.size - 1)
                            }
                        }
                    } else {
                        // Matching by phone number removes every entry for this person, not only
                        // the tapped object.
                        selectedContacts.removeIf { it.phoneNumber.toString() == contactItem.phoneNumber.toString() }
                        newSendContactSelectedContactAdapter.notifyItemRemoved(selectedIndex)
                    }
                    updateSelectedListVisibility()
                    updateSelectedCount()
                    return
                }
                // The alert names the same limit used for the check, with digits formatted for the
                // default locale.
                val message = if (getNavigationMode() == NewAddParticipantsFragment.ParticipantsMode.BROAD_CAST) {
                    getString(R.string.max_broadcast_members, NumberFormat.getInstance(Locale.getDefault()).format(25))
                } else {
                    val limit = if (arguments?.containsKey("channel_navigation") == true) {
                        ChannelMemberUtils.maxChannelSubscriberLimitAtATime
                    } else {
                        200
                    }
                    getString(R.string.max_group_members, NumberFormat.getInstance(Locale.getDefault()).format(limit))
                }
                displayAlert(R.string.alert_title, message = message)
            }
        }
    }

    override fun onItemLongClick(position: Int, view: View?) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMemberDpUpdateEvent(event: MemberDpUpdateEvent) {
        val index = contactListAdapter.getItems().indexOfFirst {
            it.jIdObject == event.jid
        }
        // The index is looked up in the list the adapter shows now, so it is the row's position.
        if (index != -1) {
            contactListAdapter.notifyItemChanged(index)
        }
    }

    /**
     * Pairs with attachListener in onResume, so no keyboard callback reaches the view while
     * paused.
     */
    override fun onPause() {
        super.onPause()
        mediaPicker.clearListeners()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPhoneBookUpdateEvent(event: PhoneBookUpdateEvent) {
        handler.removeCallbacks(phoneBookUpdateRunnable)
        handler.postDelayed(phoneBookUpdateRunnable, 700)
    }

    /**
     * Does the same steps as searchContacts.
     */
    override fun onQueryTextChange(newText: String?): Boolean {
        searchQuery = newText ?: ""
        viewDataBinding.recyclerViewContacts.updateItemDecorator(searchQuery)
        contactListAdapter.filter.filter(newText)
        return true
    }

    /**
     * Returning false leaves the submit to the SearchView's default handling.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        return false
    }

    override fun onResume() {
        super.onResume()
        // The FAB is hidden while the keyboard is open
        mediaPicker.attachListener(activity) { isKeyboardOpen ->
            lifecycleScope.launch(mainDispatcher) {
                if (isKeyboardOpen) {
                    viewDataBinding.fabDone.hide()
                } else {
                    viewDataBinding.fabDone.show()
                }
            }
        }
    }

    /**
     * Called when a chip is tapped. The chip is removed from the selection, and its row in the
     * main list is unticked.
     */
    override fun onContactClick(position: Int, contactItem: ContactItem?) {
        if (position < 0 || contactItem == null) return

        // The chip position is given by the selected adapter. The main list item is found by
        // phone number in the adapter's items.
        addMemberViewModel.members.remove(contactItem)
        newSendContactSelectedContactAdapter.notifyItemRemoved(position)
        updateSelectedListVisibility()
        val shownItems = contactListAdapter.getItems()
        val index = shownItems.indexOfFirst { it.phoneNumber.toString() == contactItem.phoneNumber.toString() }
        if (index != -1) {
            shownItems[index].selected = false
            contactListAdapter.notifyItemChanged(index)
            // With an active search, the filter is applied again so the filtered view reflects the
            // changed row.
            if (!searchQuery.isBlank()) {
                contactListAdapter.filter.filter(searchQuery)
            }
        }
        updateSelectedCount()
    }

    /**
     * The decorator receives the query so the section headers match the filtered rows.
     */
    fun searchContacts(query: String) {
        searchQuery = query
        viewDataBinding.recyclerViewContacts.updateItemDecorator(searchQuery)
        contactListAdapter.filter.filter(query)
    }

    override fun prepareAlert(type: Int, layout: Int, message: String) {
    }

    /**
     * The selection is copied to a list before the coroutine starts, so the background loop works
     * on a snapshot while taps keep changing the live list.
     */
    fun loadContacts() {
        loadJob?.cancel()
        val selectedMembers = addMemberViewModel.members.toList()
        loadJob = lifecycleScope.launch(ioDispatcher) {
            // Returns at once if the job was cancelled before it started running.
            if (!isActive) return@launch
            // The callback posts updateSelectedCount through the handler, so the count is updated
            // on the handler's thread.
            val contacts = contactRepository.loadContactsAsync(
                lifecycleScope,
                ContactListKind.VELVILIX_CONTACTS_EXISTING_GROUP,
                { handler.post { updateSelectedCount() } },
                false
            )
            // Without contacts permission, a single EMPTY_CONTACT placeholder is dropped and a
            // permission row is put first, e.g. [EMPTY] becomes [PERMISSION] and [a, b] becomes
            // [PERMISSION, a, b].
            if (!PermissionSettings.hasContactsPermission) {
                if (contacts.size == 1 && contacts[0].contactType == ContactItemType.EMPTY_CONTACT.ordinal) {
                    contacts.clear()
                }
                contacts.add(0, contactRepository.createEmptyItem(ContactItemType.CONTACT_PERMISSION.ordinal))
            }
            val refreshedItems = ArrayList<ContactItem>()
            if (contacts.isNotEmpty()) {
                // Keep the current selection on the reloaded items
                val selectedByKey = selectedMembers.associateBy { it.phoneNumber }.toMutableMap()
                for (contact in contacts) {
                    // Changes go to a copy, so the adapter's current items stay unchanged until
                    // the diff is applied.
                    val item = contact.copy()
                    val key = item.phoneNumber
                    if (selectedByKey.containsKey(key)) {
                        item.selected = true
                        selectedByKey.remove(key)
                    }
                    item.contactType = addMemberViewModel.getContactViewType(contact.contactType)
                    // Existing members are compared after StringUtils.addDomain, so bare ids in
                    // filteredContacts match the full phone numbers of the rows.
                    item.isAlreadyGroupMember = filteredContacts.any {
                        StringUtils.addDomain(it) == contact.phoneNumber
                    }
                    refreshedItems.add(item)
                }
            }
            // The diff is computed on the main dispatcher against the items currently shown,
            // together with the UI update below.
            withContext(mainDispatcher) {
                // Diffing the items currently shown against the new ones lets unchanged rows stay
                // in place instead of the whole list being rebound.
                val diffResult = DiffUtil.calculateDiff(ContactDiffCallback(contactListAdapter.getItems(), refreshedItems))
                // The scroll position is saved before the refresh and restored afterwards, so the
                // list does not jump on reloads.
                val state = viewDataBinding.recyclerViewContacts.layoutManager?.onSaveInstanceState()
                contactListAdapter.diffUtilRefresh(diffResult, refreshedItems)
                if (state != null) {
                    viewDataBinding.recyclerViewContacts.layoutManager?.onRestoreInstanceState(state)
                }
                val shimmer = viewDataBinding.layoutShimmer.shimmerFrameLayout
                if (shimmer.visibility == View.VISIBLE) {
                    shimmer.hideView()
                }
                viewDataBinding.recyclerViewContacts.showView()
            }
        }
    }

    /**
     * The row is hidden when the selection is empty and shown when it stops being empty; otherwise
     * its visibility is left alone. Each change schedules one relayout 200 ms later.
     */
    fun updateSelectedListVisibility() {
        val isEmpty = addMemberViewModel.members.isEmpty()
        if (isEmpty) {
            viewDataBinding.recyclerViewSelected.visibility = View.GONE
            handler.removeCallbacks(selectedListRunnable)
            handler.postDelayed(selectedListRunnable, 200)
        } else if (viewDataBinding.recyclerViewSelected.visibility == View.GONE) {
            viewDataBinding.recyclerViewSelected.visibility = View.VISIBLE
            handler.removeCallbacks(selectedListRunnable)
            handler.postDelayed(selectedListRunnable, 200)
        }
    }

    /**
     * Broadcast shows existing plus selected out of 25, and channel shows selected out of the
     * channel limit. Group shows selected plus existing with no maximum, e.g. 30 members and 3
     * selected give 33.
     */
    fun updateSelectedCount() {
        val text = if (getNavigationMode() == NewAddParticipantsFragment.ParticipantsMode.BROAD_CAST) {
            val size = addMemberViewModel.members.size
            getString(
                R.string.broadcast_members_count,
                NumberFormat.getInstance(Locale.getDefault()).format(filteredContacts.size + size),
                NumberFormat.getInstance(Locale.getDefault()).format(25)
            )
        } else {
            val stringRes = if (arguments?.containsKey("channel_navigation") == true) {
                R.string.channel_subscribers_count
            } else {
                R.string.selected_members_count
            }
            val count = addMemberViewModel.members.size + (if (stringRes == R.string.selected_members_count) filteredContacts.size else 0)
            if (stringRes == R.string.channel_subscribers_count) {
                val maxChannelSubscriberLimitAtATime = ChannelMemberUtils.maxChannelSubscriberLimitAtATime
                getString(
                    stringRes,
                    NumberFormat.getInstance(Locale.getDefault()).format(count),
                    NumberFormat.getInstance(Locale.getDefault()).format(maxChannelSubscriberLimitAtATime)
                )
            } else {
                getString(stringRes, NumberFormat.getInstance(Locale.getDefault()).format(count))
            }
        }
        viewDataBinding.layoutToolbar.subtitle.text = text
    }

    /**
     * Moves the tapped letter's row to the top of the list with no offset.
     */
    override fun scrollTo(pos: Int) {
        (viewDataBinding.recyclerViewContacts.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(pos, 0)
    }

    /**
     * Opens the share flow for inviting friends.
     */
    override fun onRefresh() {
        shareUtil.inviteFriendsWithOutShowingVelvilixAppInShareDialog(requireContext())
    }

    /**
     * Requests contacts permission and then starts contact syncing, after which the list reloads.
     */
    override fun onToggle() {
        contactPermission(object : PermissionListener {
            override fun onPermissionDenied(response: PermissionDeniedResponse) {
            }

            override fun onPermissionGranted(response: PermissionGrantedResponse) {
                val shownItems = contactListAdapter.getItems()
                // A permission row at the head of a longer list is removed at once. If it is the
                // only row, the shimmer is shown until the sync brings contacts.
                if (shownItems.size > 1 && shownItems[0].contactType == ContactItemType.CONTACT_PERMISSION.ordinal) {
                    shownItems.removeAt(0)
                    contactListAdapter.notifyItemRemoved(0)
                } else if (shownItems.size == 1 && shownItems[0].contactType ==
                    ContactItemType.CONTACT_PERMISSION.ordinal) {
                    viewDataBinding.layoutShimmer.shimmerFrameLayout.showView()
                    viewDataBinding.recyclerViewContacts.hideView()
                }
                // register contact observer
                XmppConnectionService.xmppConnectionServiceRef?.startContactObserver()
                // start contact loader
                (this@AddMemberToGroupFragment.activity as BaseActivity<*>).contactSyncManager.enqueueSync()
            }

            override fun onPermissionRationaleShouldBeShown(
                permission: PermissionRequest,
                token: PermissionToken?
            ) {
                // Continuing the request lets the permission dialog appear again after the
                // rationale.
                token?.continuePermissionRequest()
            }
        })
    }

    override fun setProgressVisibility(progressVisibility: Int) {
        TODO("Not yet implemented")
    }
}
