/*
 * Shows a channel's subscribers or administrators as a paged, alphabetically sectioned list and
 * lets the user act on single members. Arguments read in initUserInterface choose the request
 * type, which decides the visible controls, what the presenter loads and which option list a row
 * offers. Results come back through SubscribersView callbacks such as showSubscribers and the
 * affiliation callbacks, which update the adapter on the main thread; row removals go through
 * removeMemberByJid, which diffs the old and new lists. EventBus events arrive only between
 * onResume and onPause, and they reload the list, refresh a row or leave the screen when the
 * channel affiliation changes.
 */
package com.app.velvilix.ui.channels.subscribers

import app.channel.subscribers.AdminRefreshRunnable
import app.ui.alphascroll.AlphaSectionDecoration
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.call.bridge.ChatUtils2 as ChatUtils
import app.call.bridge.DialogItemClickListener
import app.calling.ui.SubscriberButtonClickListener as ChannelClickListener
import app.calling.ui.CallButtonClickListener as ChannelMoreClickListener
import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.base.OnItemClickListener
import com.app.velvilix.conversation.main.calling.event.ChannelMemberUpdateEvent
import com.app.velvilix.conversation.main.calling.event.ChannelMembersAddedEvent
import com.app.velvilix.conversation.main.calling.event.MemberDpUpdateEvent
import com.app.velvilix.conversation.main.ui.conversation.tagparticipant.NoCompareMutableStateFlow
import com.app.velvilix.conversation.main.utils.AccountUtils
import com.app.velvilix.conversation.main.utils.OnSubscriberStatusChanged
import com.app.velvilix.ui.chat.activity.ChatActivity
import com.app.velvilix.ui.main.fragment.contacts.custom.AlphaScrollRecyclerView
import subscriber.Subscriber as ContactItem
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.SubscribersBinding as FragmentSubscribersBinding
import app.focus.setClickFunction
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.channel.subscribers.AffiliationResultHandler
import app.channel.subscribers.BundleDataHandler
import app.channel.subscribers.ContactListUpdater
import app.channel.subscribers.SearchBackClickListener
import app.channel.subscribers.SearchMenuItemListener
import app.channel.subscribers.SubscribeClickListener
import app.channel.subscribers.SubscriberActionListener
import app.channel.subscribers.SubscriberDiffCallback
import app.channel.subscribers.SubscriberScrollListener
import app.channel.subscribers.SubscribersAdapter
import app.channel.subscribers.SubscribersPresenter
import app.channel.subscribers.SubscribersView
import app.channel.subscribers.ToastRunnable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.groups.participants.ConferenceMembersViewModel
import app.groups.participants.ContactSyncListener
import app.search2.SearchAllEventHandler
import app.transfer.ui.FieldUpdater
import app.util4.empty
import app.util4.hideView
import app.util4.showView
import com.app.velvilix.conversation.main.xmpp.Jid

/**
 * Acts as the navigator for both view models and as the click and alpha-scroll target, so the
 * helper listeners and runnables built below all hold a reference back to this fragment.
 */
@AndroidEntryPoint
class SubscribersFragment :
    Hilt_SubscribersFragment<FragmentSubscribersBinding>(FragmentSubscribersBinding::inflate),
    ContactSyncListener,
    OnItemClickListener,
    AlphaScrollRecyclerView.AlphaScrollListener,
    OnSubscriberStatusChanged,
    SubscribersView {

    /**
     * Receives this fragment as navigator in onCreate, like memberViewModel below.
     */
    val channelViewModel: ConferenceMembersViewModel by viewModels()
    val memberViewModel: SubscribersPresenter by viewModels()

    /**
     * Created in onCreate, so it exists before initUserInterface configures and attaches it.
     */
    lateinit var contactListAdapter: SubscribersAdapter
    /**
     * Handed to the adapter in initUserInterface; it is emptied whenever arguments are present,
     * before the first load.
     */
    val contacts: ArrayList<ContactItem> = ArrayList()

    /**
     * Stays at the subscriber value unless the arguments ask for administrators, and is sent with
     * every load and search.
     */
    var requestType = CHANNEL_SUBSCRIBER_REQUEST
    /**
     * One-based page index sent with each load or search; prepareAlert steps it back after a
     * failure, and the members-added event resets it to 1.
     */
    var page = 1
    var hasMore = false
    var loading = false
    var firstLoad = true
    /**
     * Seeded from the arguments in onCreate, 0 when there are none, and lowered on each removal
     * without going below zero.
     */
    var membersCount = 0
    lateinit var recyclerViewPagination: SubscriberScrollListener
    var searchView: SearchView? = null
    /**
     * Starts with an empty query; each value collected in onViewCreated becomes a searchMembers
     * call.
     */
    val searchQueryFlow = NoCompareMutableStateFlow(String.empty())
    var pendingItems = ArrayList<ContactItem>()
    var hideInviteViaLink = false
    /**
     * Sent to the presenter only for administrator requests; subscriber requests send an empty
     * string instead.
     */
    var createdBy = ""

    override fun initUserInterface(view: View) {
        // Observes a Bundle stored under "bundle_data" in the saved state of the current back
        // stack entry, so a result left there by another screen reaches BundleDataHandler.
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<Bundle>("bundle_data")
            ?.observe(viewLifecycleOwner, BundleDataHandler(this))

        // The shimmer placeholder replaces the list while there is nothing to show yet.
        if (contacts.isNullOrEmpty()) {
            viewDataBinding.shimmerFrameLayout.root.showView()
            viewDataBinding.contactList.hideView()
        }

        // Without arguments the request type keeps its default, the controls keep their layout
        // state and no load starts here.
        if (arguments != null) {
            createdBy = requireArguments().getString("created_by", String.empty())
            val type = requireArguments().getString("channel_subscriber_request_type")
            hideInviteViaLink = requireArguments().getBoolean("hide_invite_via_link", false)

            if (type.equals("channel_administrator_request")) {
                requestType = CHANNEL_ADMIN_REQUEST
                // Throws if there is no current conversation, because of the non-null assertion.
                ChatUtils.startConversationJob(
                    lifecycle,
                    ioDispatcher,
                    VelvilixApp.instance.currentConversation!!,
                    FieldUpdater(viewDataBinding, 1)
                )
                viewDataBinding.floatingActionControls.root.hideView()
                viewDataBinding.menuActionInviteViaQrCode.root.hideView()
                viewDataBinding.menuTitle.text = getString(R.string.channel_administrators)
            } else {
                requestType = CHANNEL_SUBSCRIBER_REQUEST
                // Subscriber mode hides the subscribers menu and the floating controls; only the
                // invite-by-QR entry can stay visible, depending on the argument flag.
                viewDataBinding.subscribersMenu.root.hideView()
                viewDataBinding.floatingActionControls.root.hideView()
                if (hideInviteViaLink)
                    viewDataBinding.menuActionInviteViaQrCode.root.hideView()
                else
                    viewDataBinding.menuActionInviteViaQrCode.root.showView()
            }
            // Cleared so the first page does not append to rows left from an earlier view.
            contacts.clear()

            // Role and creator go to the adapter before the load starts.
            contactListAdapter.setRole(requestType)
            contactListAdapter.setCreatedBy(createdBy)
            loadSubscribers()
        }
        contactListAdapter.setItems(contacts)

        viewDataBinding.floatingActionControls.root.setOnClickListener(
            ChannelClickListener(
                this,
                1
            )
        )
        viewDataBinding.subscribersMenu.root.setOnClickListener(ChannelMoreClickListener(this, 1))
        viewDataBinding.menuActionInviteViaQrCode.root.setOnClickListener(SubscribeClickListener(this, 0))

        val alphaScrollRecyclerView = viewDataBinding.contactList
        val linearLayoutManager = LinearLayoutManager(alphaScrollRecyclerView.context)
        alphaScrollRecyclerView.layoutManager = linearLayoutManager
        alphaScrollRecyclerView.adapter = contactListAdapter
        val sectionDecoration = AlphaSectionDecoration(requireContext())
        // The same decoration is handed to the alpha-scroll view and also added as an ordinary
        // item decoration.
        alphaScrollRecyclerView.setItemDecorator(sectionDecoration)
        alphaScrollRecyclerView.addItemDecoration(sectionDecoration)
        alphaScrollRecyclerView.setListener(this)
        // The pagination listener keeps a reference to this fragment.
        recyclerViewPagination = SubscriberScrollListener(this)
        viewDataBinding.contactList.addOnScrollListener(recyclerViewPagination)
    }

    /**
     * Does nothing when there is no current conversation or it has no jid; otherwise it sends the
     * local part of the channel jid, e.g. an admin request with createdBy "x" sends "x" and a
     * subscriber request sends an empty string.
     */
    fun loadSubscribers() {
        VelvilixApp.instance.currentConversation?.jid?.let { jid ->
            memberViewModel.loadSubscribers(
                page,
                requestType,
                jid.local.toString(),
                if (requestType == CHANNEL_ADMIN_REQUEST) createdBy else String.empty()
            )
        }
    }

    /**
     * Builds the same arguments as loadSubscribers plus the query, and uses the current page value
     * without resetting it.
     */
    fun searchMembers(query: String) {
        VelvilixApp.instance.currentConversation?.jid?.let { jid ->
            memberViewModel.searchSubscribers(
                page,
                requestType,
                jid.local.toString(),
                if (requestType == CHANNEL_ADMIN_REQUEST) createdBy else String.empty(),
                query
            )
        }
    }

    override fun onAffiliationChangeFailed(jid: Jid?, affiliation: Int) {
        // The failure toast is posted to the UI thread.
        activity?.runOnUiThread(ToastRunnable(this, 0))
    }

    /**
     * Members were added, so paging restarts at page 1 and the first page is requested again.
     */
    @Subscribe
    fun onChannelMemberUpdateEvent(channelMembersAddedEvent: ChannelMembersAddedEvent) {
        hasMore = false
        page = 1
        loading = true
        loadSubscribers()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        channelViewModel.setNavigator(this)
        contactListAdapter = SubscribersAdapter(this)
        memberViewModel.setNavigator(this)
        // A missing argument key also gives 0, since getInt falls back to 0.
        membersCount = arguments?.getInt("extra_members_count") ?: 0
    }

    override fun onMakeAdminChangedSuccessful(jid: Jid?) {
        // Uses the local part of the bare jid; a null jid returns before anything is removed.
        removeMemberByJid(jid?.asBareJid()?.local ?: return)
    }

    override fun onItemClick(position: Int, view: View) {
        // Negative positions and an empty list are ignored, so AffiliationResultHandler always
        // gets a position in a non-empty list.
        if (position < 0 || contactListAdapter.items.isNullOrEmpty()) return
        ChatUtils.startConversationJob(
            lifecycle,
            ioDispatcher,
            VelvilixApp.instance.currentConversation!!,
            AffiliationResultHandler(this, position)
        )
    }

    override fun onItemLongClick(position: Int, view: View?) {
    }

    @Subscribe
    fun onMemberDpUpdateEvent(event: MemberDpUpdateEvent) {
        // Searches on the default dispatcher and only the notify call switches to the main
        // dispatcher; isAdded stops work once the fragment has left its activity.
        lifecycleScope.launch(defaultDispatcher) {
            if (!isAdded) return@launch
            val local = event.jid.local
            val index = contactListAdapter.items.indexOfFirst {
                // A missing row gives -1, which takeIf turns into null so nothing is notified.
                it.jid == local
            }.takeIf { it >= 0 }
            index?.let {
                withContext(mainDispatcher) { contactListAdapter.notifyItemChanged(it) }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // The isRegistered checks here and in onResume keep register and unregister paired,
        // because EventBus rejects a second registration of the same subscriber.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onRemoveAdminChangedSuccessful(jid: Jid?) {
        // When the admin who lost the role is the signed-in account, the whole screen is refreshed
        // instead of removing a single row.
        if ((AccountUtils.getAccountOrNull()?.jid?.asBareJid()?.toString() ?: "")
            == jid?.asBareJid().toString()
        ) {
            activity?.runOnUiThread(AdminRefreshRunnable(this, 2))
        } else if (jid != null) {
            removeMemberByJid(jid.asBareJid()?.local ?: return)
        }
    }

    override fun onRemoveFromChannelChangedSuccessful(jid: Jid?) {
        // The count drops even when jid is null and nothing is then removed.
        if (membersCount > 0) {
            membersCount--
        }
        removeMemberByJid(jid?.asBareJid()?.local ?: return)
    }

    override fun onResume() {
        super.onResume()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    fun onStartCreateJitsiConferenceCall() {
        // Makes the progress overlay visible.
        viewDataBinding.progressContactViewImage.root.visibility = View.VISIBLE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewDataBinding.toolbar.title =
            if (requestType == CHANNEL_ADMIN_REQUEST) viewDataBinding.toolbar.resources.getString(R.string.channel_administrators)
            else viewDataBinding.toolbar.resources.getString(
                R.string.channel_subscribers
            )
        viewDataBinding.toolbar.inflateMenu(R.menu.menu_channel_subscribers)
        viewDataBinding.toolbar.setNavigationOnClickListener(SearchBackClickListener(this, viewDataBinding.toolbar))
        viewDataBinding.toolbar.setOnMenuItemClickListener(SearchMenuItemListener(this, viewDataBinding.toolbar))

        val searchItem = viewDataBinding.toolbar.menu?.findItem(R.id.search_menu_id)
        (searchItem?.actionView as? SearchView)?.let { sv ->
            searchView = sv
            sv.queryHint = getString(R.string.search_subscribers_hint)
            // Clearing the plate background removes the default underline area behind the query
            // field.
            sv.findViewById<View>(R.id.search_plate)?.background = null

            // Restyle the search field's text, hint and background
            context?.let { ctx ->
                (searchView?.findViewById<View>(R.id.search_src_text) as TextView).apply {
                    setTextColor(ContextCompat.getColor(ctx, R.color.subscribers_search_text))
                    setHintTextColor(ContextCompat.getColor(ctx, R.color.subscribers_search_hint))
                    background = ContextCompat.getDrawable(ctx, R.drawable.bg_subscribers_search)
                }
            }

            // The collector is bound to the view lifecycle, so it stops when the view is destroyed
            // and restarts with a new view.
            viewLifecycleOwner.lifecycleScope.launch {
                searchQueryFlow.collect { query -> searchMembers(query) }
            }
        }

        viewDataBinding.searchAllActionButton.setClickFunction(SearchAllEventHandler(this, 1))
    }

    fun navigateBackIfEmpty() {
        lifecycleScope.launch(mainDispatcher) {
            // With every member control hidden, leave the previous screen as well
            if (viewDataBinding.subscribersMenu.root.visibility == View.GONE &&
                viewDataBinding.floatingActionControls.root.visibility == View.GONE &&
                viewDataBinding.menuActionInviteViaQrCode.root.visibility == View.GONE
            ) {
                findNavController().popBackStack()
                findNavController().popBackStack()
            } else {
                findNavController().popBackStack()
            }
        }
    }

    override fun prepareAlert(title: Int, resId: Int, message: String) {
        // Undoes the page step of the failed request and clears loading so the same page can be
        // requested again.
        page--
        loading = false
        displayAlert(message = message, title = title)
    }

    override fun refreshContacts() {
        // Reopens the chat activity for the current conversation with FLAG_ACTIVITY_CLEAR_TOP,
        // then finishes the hosting activity.
        val intent = ChatActivity.createIntent(requireContext(), VelvilixApp.instance.currentConversation!!, true).apply {
            flags = flags or Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
        activity?.startActivity(intent)
        activity?.finish()
    }


    fun showItemOptionsDialog(position: Int, isCurrentUserAdmin: Boolean) {
        // position must be a valid index into the adapter items, because it is read directly.
        val contactItem = contactListAdapter.items[position]
        val currentUserJid = AccountUtils.getAccountOrNull()?.jid?.local

        // No options are offered on the user's own row.
        if (currentUserJid == contactItem.jid) return

        // Chooses the option array from the request type, admin status and invite flag; a
        // non-admin subscriber view with hideInviteViaLink and a non-admin administrator view get
        // null, and the elvis return shows no dialog.
        val items = when (requestType) {
            CHANNEL_SUBSCRIBER_REQUEST -> {
                if (isCurrentUserAdmin) {
                    if (hideInviteViaLink)
                        resources.getStringArray(2130903074)
                    else
                        resources.getStringArray(2130903073)
                } else {
                    if (hideInviteViaLink)
                        null
                    else
                        resources.getStringArray(2130903075)
                }
            }
            else -> {
                if (isCurrentUserAdmin)
                    resources.getStringArray(2130903040)
                else
                    null
            }
        } ?: return

        val manager = dialogManager
        // Repeats the selection above for the dialog rows, and in every case that gets past the
        // null check it picks the same array as items, e.g. admin without hideInviteViaLink gives
        // 2130903073 in both.
        val itemResId = when (requestType) {
            CHANNEL_SUBSCRIBER_REQUEST -> {
                if (hideInviteViaLink)
                    2130903074
                else
                    if (isCurrentUserAdmin) 2130903073 else 2130903075
            }
            else -> 2130903040
        }
        val managedDialog = AlertDialog.Builder(requireContext(), 2132148227)
            .setItems(
                itemResId,
                DialogItemClickListener(SubscriberActionListener(this@SubscribersFragment, items, contactItem))
            )
            .create()
        managedDialog.setTitle(contactItem.displayName)
        val listView = managedDialog.listView
        // Centers each row view as the list adds it for display.
        listView.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View?, child: View?) {
                (child as? TextView)?.gravity = Gravity.CENTER
            }

            override fun onChildViewRemoved(parent: View?, child: View?) {
            }
        })
        // The non-null assertion throws if the dialog has no window.
        val window = managedDialog.window
        val params = window?.attributes!!
        params.gravity = Gravity.CENTER
        // Clears only the FLAG_DIM_BEHIND bit, so the screen behind the dialog is not darkened and
        // the other window flags are kept.
        params.flags = params.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
        window?.attributes = params
        managedDialog.show()
        // The dialog is registered with the dialog manager only after it is shown.
        manager.addDialog(managedDialog)
    }

    override fun showSubscribers(items: ArrayList<ContactItem>) {
        if (items.size < MAX_ITEMS_PAGE) {
            hasMore = true
        }
        // Clearing loading lets the pagination listener request another page.
        loading = false
        // The list update runs on the UI thread through ContactListUpdater.
        activity?.runOnUiThread(ContactListUpdater(this@SubscribersFragment, items))
    }

    fun removeMemberByJid(notFoundContent: String) {
        // Rows are matched on the jid local part; a missing member gives -1, which becomes null
        // and leaves the list unchanged.
        val response = contactListAdapter.items.indexOfFirst { it.jid == notFoundContent }.takeIf { it != -1 }
        if (response != null) {
            lifecycleScope.launch(mainDispatcher) {
                // A copy is edited, so DiffUtil can compare the current adapter list with the new
                // one before the adapter is swapped.
                val newArray = ArrayList(contactListAdapter.items)
                newArray.removeAt(response)
                val handler = DiffUtil.calculateDiff(
                    SubscriberDiffCallback(
                        contactListAdapter.items,
                        newArray
                    )
                )
                contactListAdapter.diffUtilRefresh(handler, newArray)
            }
        }
    }

    override fun scrollTo(pos: Int) {
        val linearLayoutManager = viewDataBinding.contactList.layoutManager as LinearLayoutManager
        // Puts the chosen row at the top with zero offset.
        linearLayoutManager.scrollToPositionWithOffset(pos, 0)
    }

    override fun setProgressVisibility(visibility: Int) {
    }

    @Subscribe
    fun onChannelMemberUpdateEvent(channelMemberUpdateEvent: ChannelMemberUpdateEvent?) {
        // Compares the current conversation's bare jid as a string with the event jid, so events
        // for other channels are ignored.
        val currentJid =
            VelvilixApp.instance.currentConversation?.jid?.asBareJid().toString()
        if (currentJid == channelMemberUpdateEvent?.jid && !TextUtils.isEmpty(
                channelMemberUpdateEvent?.affiliation
            )
        ) {
            // Only "member" and "none" are handled: "member" shows a centered toast and leaves
            // through navigateBackIfEmpty, "none" finishes the activity, and any other affiliation
            // does nothing.
            when (channelMemberUpdateEvent?.affiliation) {
                "member" -> {
                    activity?.let {
                        val toast = Toast.makeText(
                            it,
                            getString(2132084601),
                            Toast.LENGTH_SHORT
                        )
                        toast.setGravity(Gravity.CENTER, 0, 0)
                        toast.show()
                    }
                    navigateBackIfEmpty()
                }
                "none" -> {
                    lifecycleScope.launch(mainDispatcher) {
                        activity?.finish()
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Page size used as the threshold in showSubscribers.
         */
        const val MAX_ITEMS_PAGE = 50
        /**
         * The two request types are passed to the adapter role, the presenter calls and the option
         * selection in showItemOptionsDialog.
         */
        const val CHANNEL_ADMIN_REQUEST = 1
        const val CHANNEL_SUBSCRIBER_REQUEST = 2
    }

}
