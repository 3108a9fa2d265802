/*
 * Lets the user pick contacts for one of six purposes, chosen by mode from the fragment arguments:
 * building a group, a broadcast list or a channel, or picking members for a new, logged or running
 * conference call. Contacts load in a coroutine on Dispatchers.IO and reach the list adapter
 * through a DiffUtil swap on mainDispatcher, and phone book, participant and permission events
 * start new loads. Each tap flips a contact's isAdminOnly flag and adds it to or removes it from
 * the activity-scoped selectedContacts list, which the horizontal strip adapter shows. After each
 * change the subtitle, the strip and the next button are recomputed, partly through delayed
 * runnables on mainHandler, which onDestroyView clears along with the EventBus registration made
 * in onCreateView.
 */
package com.app.velvilix.ui.groups.fragments.addparticipant

import app.chat.admin.DefaultAdminStatusViewModel
import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentResultListener
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.callbacks.RefreshListener
import app.chat.callbacks.ToggleListener
import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.base.BaseActivity
import com.app.velvilix.base.OnItemClickListener
import com.app.velvilix.conversation.main.calling.CallService
import com.app.velvilix.conversation.main.calling.JitsiCallSession
import com.app.velvilix.conversation.main.calling.event.ConferenceParticipantsUpdated
import com.app.velvilix.conversation.main.calling.event.MemberDpUpdateEvent
import com.app.velvilix.conversation.main.calling.event.PhoneBookUpdateEvent
import com.app.velvilix.conversation.main.calling.toConfCallMember
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.persistance.MessageDataBaseManager
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.ui.UiCallback
import com.app.velvilix.conversation.main.ui.XmppActivity
import com.app.velvilix.conversation.main.ui.conversation.ChannelMemberUtils
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.ui.conversation.ConversationUpdateAction
import com.app.velvilix.conversation.main.ui.util.ShareUtil
import com.app.velvilix.conversation.main.utils.AccountUtils
import com.app.velvilix.conversation.main.utils.JidHelper
import com.app.velvilix.conversation.main.utils.StringUtils
import com.app.velvilix.conversation.main.utils.createBroadCastList
import com.app.velvilix.conversation.main.xmpp.OnUpdateBlocklist
import com.app.velvilix.conversation.schedulemessage.view.ViewEventLambda
import com.app.velvilix.ui.calling.activity.JitsiMeetCallActivity
import com.app.velvilix.ui.chat.activity.ChatActivity
import com.app.velvilix.ui.main.fragment.contacts.custom.AlphaScrollRecyclerView
import com.app.velvilix.util.views.CustomLayoutManager
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import app.conference.AddressType
import app.conference.ConferenceMemberRequestBody
import app.conference.ConferenceMemberRole
import app.contacts.model.ContactAdapter
import app.contacts.model.ContactDiffCallback
import dagger.hilt.android.AndroidEntryPoint
import com.app.velvilix.databinding.FragmentNewAddParticipantBinding
import app.ui.alphascroll.AlphaSectionDecoration
import viewext.bind
import app.call.bridge.DialogManager
import app.call.bridge.CallUtils
import com.app.velvilix.conversation.main.persistance.CallMessageDataBaseManager
import com.app.velvilix.ui.chat.fragments.contacts.common.contactPermission
import java.text.NumberFormat
import java.util.Locale
import javax.inject.Inject
import com.app.velvilix.conversation.main.xmpp.Jid
import app.keyboard.KeyboardVisibilityWatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.log.Logger2
import app.contactsync.ContactItem
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.groups.participants.AdminOnlyObserver
import app.groups.participants.BackClickListener
import app.groups.participants.SearchBackClickListener
import app.groups.participants.UnblockConversationAction
import app.groups.participants.ConferenceMembersViewModel
import app.contacts2.ContactListLoader
import app.groups.participants.loadContacts as loadParticipantContacts
import app.groups.participants.refreshList
import app.groups.participants.SubmitClickListener
import app.groups.participants.SearchExpandListener
import app.groups.participants.SearchTextWatcher
import app.groups.participants.SoftKeyboardListener
import app.groups.participants.ToolbarMenuListener
import app.groups.participants.ViewDismissTask
import app.groups.participants.ContactSyncListener
import app.contacts3.ContactClickListener
import app.contacts3.ContactListAdapter
import app.util4.bindCancelOnFocus
import app.util4.empty
import app.util4.hideView
import app.util4.showView
import app.groups.admin.AdminListViewModel

/**
 * The listener interfaces let the fragment pass itself as the callback to both adapters, the
 * alphabet scroller, the blocklist updates and the fragment result API, so every list event comes
 * back to the methods below.
 */
@AndroidEntryPoint
class NewAddParticipantsFragment : Hilt_NewAddParticipantsFragment<FragmentNewAddParticipantBinding>(FragmentNewAddParticipantBinding::inflate),
    ContactSyncListener, OnItemClickListener,
    SearchView.OnQueryTextListener, ContactClickListener, ToggleListener, AlphaScrollRecyclerView.AlphaScrollListener,
    OnUpdateBlocklist, FragmentResultListener, RefreshListener {
    /**
     * Adapter for the full contact list. It is created in onCreate, so it outlives each view and
     * is attached again in initUserInterface. Its positions are the ones onItemClick receives.
     */
    lateinit var contactListAdapter: ContactAdapter
    /**
     * Adapter for the horizontal strip of picked contacts, backed by
     * contactsViewModel.selectedContacts. Positions in the strip match indexes in that list, and
     * the insert and remove notifications below rely on this.
     */
    lateinit var newSendContactSelectedContactAdapter: ContactListAdapter
    /**
     * Set in onViewCreated only when the inflated menu has a SearchView under
     * menu_search_card_view. onContactClick reads its query to run the filter again.
     */
    var searchView: SearchView? = null
    @Inject
    lateinit var shareUtil: ShareUtil
    /**
     * Cached layout manager of the picked-contacts strip, used in onItemClick to decide whether to
     * scroll to a newly picked contact.
     */
    private var layoutManager: CustomLayoutManager? = null
    /**
     * List handed to contactListAdapter in initUserInterface. Its emptiness decides whether the
     * shimmer shows, and onContactClick and onMemberDpUpdateEvent use its indexes as list
     * positions.
     */
    private val allContactItems = ArrayList<ContactItem>()
    /**
     * Last search text. It is passed to the alpha decoration so the section headers follow the
     * filtered list.
     */
    private var searchQuery: String = String.empty()
    @Inject
    lateinit var mediaPicker: KeyboardVisibilityWatcher
    @Inject
    lateinit var contactRepository: ContactListLoader
    /**
     * Created in initUserInterface, then detached in onPause and attached again in onResume. It is
     * lateinit, so reading it before initUserInterface runs throws.
     */
    private lateinit var softKeyboardToggleListener: SoftKeyboardListener
    /**
     * Fragment-scoped. It gets this fragment as its navigator in onCreate, and its conference auth
     * listener is added in onCreate and removed in onDestroy.
     */
    val conferenceViewModel: ConferenceMembersViewModel by viewModels()
    /**
     * Activity-scoped, so its selectedContacts list is shared with the rest of the activity and
     * outlives this fragment. CHANNEL mode clears it in onCreate.
     */
    val contactsViewModel: AdminListViewModel by activityViewModels()
    /**
     * Activity-scoped. Its adminLiveData is observed for the view's lifetime in initUserInterface.
     */
    val inviteViewModel: DefaultAdminStatusViewModel by activityViewModels()

    val lazyHelper: Lazy<Boolean> = lazy { false }

    /**
     * The diff is worked out on the calling dispatcher. Only the swap of the list and
     * dispatchUpdatesTo run on the main dispatcher, and they run together so the adapter never
     * shows a list that does not match the notifications sent (refreshList, which then shows the
     * list in place of the shimmer of the first load).
     */
    suspend fun updateContactsWithDiff(newContacts: ArrayList<ContactItem>) {
        val oldList = contactListAdapter.getItems()

        // The one-argument calculateDiff detects moves, so a contact that changed place is
        // dispatched as a move rather than a removal plus an insertion.
        val diffResult = DiffUtil.calculateDiff(ContactDiffCallback(oldList, newContacts))
        withContext(mainDispatcher) {
            refreshList(this@NewAddParticipantsFragment, diffResult, newContacts)
        }
    }

    /**
     * Derived from the fragment arguments by mode. It decides the selection limit, the toolbar
     * menu, the subtitle count, the back handling and whether the next button shows.
     */
    enum class ParticipantsMode {
        GROUP,
        CONF_CALL_MEMBERS,
        CALL_FROM_LOGS, ADD_CONF_CALL_MEMBERS,
        BROAD_CAST,
        CHANNEL,
    }

    /**
     * For each newly blocked jid, redraws every list row whose jId string equals it, so the row
     * shows its new state. Nothing is redrawn when blockedJids is null.
     */
    override fun OnUpdateBlocklist(status: OnUpdateBlocklist.Status?, blockedJids: ArrayList<Jid>?) {
        // RecyclerView adapter notifications must be made on the main thread, so the work is
        // launched on Dispatchers.Main.
        lifecycleScope.launch(Dispatchers.Main) {
            blockedJids?.forEach { jid ->
                val matchingItems = contactListAdapter.getItems().filter { it.jId == jid.toString() }
                for (contactItem in matchingItems) {
                    contactListAdapter.notifyItemChanged(contactListAdapter.getItems().indexOf(contactItem))
                }
            }
        }
    }

    /**
     * Receives the name chosen for a new broadcast list. The listener is registered only in
     * BROAD_CAST mode, in initUserInterface.
     */
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        when (requestKey) {
            "broad_cast_list_name" -> {
                // A missing name falls back to the default new_broad_cast string.
                val broadCastName = result.getString("broad_cast_list_name") ?: getString(R.string.new_broad_cast)
                // The list is created on the first account of the running connection service. With
                // no service, or no accounts list, nothing is created.
                val account = XmppConnectionService.xmppConnectionServiceRef?.accounts?.get(0)
                val selectedJids = ArrayList<Jid>()
                // Picked contacts without a jId are left out of the list.
                for (c in contactsViewModel.selectedContacts) {
                    c.jId?.let { selectedJids.add(JidHelper.mergeResourceWithJid(it, c.phoneNumber)) }
                }

                // On success, adhocConferenceCallback adds a status message and opens the new
                // conversation.
                account?.let {
                    createBroadCastList(
                        it,
                        broadCastName,
                        selectedJids,
                        adhocConferenceCallback
                    )
                }
            }
        }
    }

    /**
     * Runs each time the view is built. The adapters themselves come from onCreate, so picks made
     * before the view was rebuilt are still shown.
     */
    override fun initUserInterface(view: View) {
        // Keyboard visibility drives the next button through onSoftKeyboardToggled.
        val keyboardListener = SoftKeyboardListener(this)
        mediaPicker.attachListener(activity, keyboardListener)
        softKeyboardToggleListener = keyboardListener

        // The shimmer shows only while no contacts have loaded yet. A rebuilt view whose items are
        // already loaded shows the list at once.
        if (allContactItems.isEmpty()) {
            viewDataBinding.shimmerLayout.shimmerFrameLayout.showView()
            viewDataBinding.recyclerViewContacts.hideView()
        }
        contactListAdapter.setItems(allContactItems)
        viewDataBinding.recyclerViewContacts.apply {
            this.layoutManager = LinearLayoutManager(context)
            adapter = contactListAdapter
            // The same decoration is both the scroller's decorator and an item decoration, so
            // updateItemDecorator calls reach the instance that draws the section headers.
            val aphabeticalHelper = AlphaSectionDecoration(requireContext())
            setItemDecorator(aphabeticalHelper)
            addItemDecoration(aphabeticalHelper)
        }

        // Registers this fragment as the AlphaScrollListener, whose callback is scrollTo.
        viewDataBinding.recyclerViewContacts.setListener(this)

        viewDataBinding.recyclerViewSelected.apply {
            this.layoutManager = CustomLayoutManager(context, RecyclerView.HORIZONTAL)
            adapter = newSendContactSelectedContactAdapter
        }
        // Cached after the apply block above so onItemClick can read the strip's last visible
        // position.
        layoutManager = viewDataBinding.recyclerViewSelected.layoutManager as CustomLayoutManager
        loadContacts()
        // The three call-member modes hide the next button, and onSoftKeyboardToggled keeps it
        // hidden in those modes.
        if (this.mode == ParticipantsMode.CONF_CALL_MEMBERS || this.mode == ParticipantsMode.CALL_FROM_LOGS || this.mode == ParticipantsMode.ADD_CONF_CALL_MEMBERS) {
            viewDataBinding.fabNext.hide()
        }
        viewDataBinding.fabNext.setOnClickListener(SubmitClickListener(this))
        // These three calls run without waiting for loadContacts. They read only the current
        // selection and jitsiInListParticipants.
        updateTitleCount()
        updateFabVisibility()
        updateContactListVisibility()
        // Only broadcast mode listens for the list name result. Because the listener is tied to
        // viewLifecycleOwner, it is cleared when the view is destroyed.
        if (this.mode == ParticipantsMode.BROAD_CAST) {
            parentFragmentManager.setFragmentResultListener("broad_cast_list_name",
                viewLifecycleOwner,
                this)
        }

        // observeParticipants runs only once the fragment is at least started, and it is suspended
        // while the fragment is stopped.
        lifecycleScope.launchWhenStarted {
            observeParticipants()
        }

        inviteViewModel.adminLiveData.observe(viewLifecycleOwner, Observer(AdminOnlyObserver(this)))

        // The custom search bar sends its text changes to SearchTextWatcher, and its cancel button
        // acts like back.
        viewDataBinding.searchBar.run {
            hintView.hideView()
            searchInput.apply {
                isFocusableInTouchMode = true
                bindCancelOnFocus(cancelButton)
                this.addTextChangedListener(SearchTextWatcher(this@NewAddParticipantsFragment))
            }
            actionButton.bind(ViewEventLambda(this@NewAddParticipantsFragment, 1))
            cancelButton.setOnClickListener(BackClickListener(this@NewAddParticipantsFragment))
        }
    }

    /**
     * Hides the next button while the keyboard is up. When the keyboard goes down, the button
     * comes back only outside the three call-member modes. The change runs on mainDispatcher,
     * whatever thread the watcher calls from.
     */
    fun onSoftKeyboardToggled(isVisible: Boolean) {
        lifecycleScope.launch(mainDispatcher) {
            if (isVisible) {
                viewDataBinding.fabNext.hide()
            } else if (mode != ParticipantsMode.CONF_CALL_MEMBERS
                && mode != ParticipantsMode.CALL_FROM_LOGS
                && mode != ParticipantsMode.ADD_CONF_CALL_MEMBERS
            ) {
                viewDataBinding.fabNext.show()
            } else {
                viewDataBinding.fabNext.hide()
            }
        }
    }

    /**
     * Builds both adapters once per fragment instance so they outlive view rebuilds. The selection
     * itself lives in the activity-scoped view model.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        conferenceViewModel.setNavigator(this)

        contactListAdapter = ContactAdapter(this, null, this, this)
        newSendContactSelectedContactAdapter =
            ContactListAdapter(this)
        // CHANNEL mode starts with an empty selection, dropping any picks left in the shared view
        // model.
        if (mode == ParticipantsMode.CHANNEL) {
            contactsViewModel.selectedContacts.clear()
        }

        newSendContactSelectedContactAdapter.setItems(
            contactsViewModel.selectedContacts)
        // Blocklist changes from the connection service arrive at OnUpdateBlocklist above.
        XmppActivity.xmppConnectionService?.setOnUpdateBlocklistListener(this)
        // IDs of people already in the running call, passed in by the caller. An absent argument
        // gives an empty array.
        jitsiInListParticipants =
            arguments?.getStringArray("JITSI_IN_LIST_PARTICIPANTS") ?: arrayOf()
        conferenceViewModel.addConferenceAuthServiceListener()
        // Schedules another loadContacts 200 ms after creation. onDestroyView removes it if it is
        // still pending.
        mainHandler.postDelayed(dataRefreshRunnable, 200)
        // Back handling depends on mode. CHANNEL shows a toast and opens the current chat, while
        // BROAD_CAST and GROUP finish the activity.
        backPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (mode == ParticipantsMode.CHANNEL) {

                    activity?.let {
                        Toast.makeText(it, "No Subscriber Selected", Toast.LENGTH_SHORT)
                            .apply { setGravity(Gravity.CENTER, 0, 0) }.show()

                    }
                    openChatAndFinish()
                } else if (mode == ParticipantsMode.BROAD_CAST) {
                    activity?.finish()
                } else if (mode == ParticipantsMode.GROUP) {
                    activity?.finish()
                } else {
                    // Other modes pop the navigation back stack, and finish the activity when
                    // there is nothing to pop.
                    val navigationController =
                        Navigation.findNavController(viewDataBinding.root)
                    if (!navigationController.popBackStack()) {
                        activity?.finish()
                    }
                }
            }
        }
        // Bound to this fragment's lifecycle: the callback is active only while the fragment is at
        // least started, and it is removed when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?,
    ) = run {
        // Registration is paired with the unregister in onDestroyView, so the @Subscribe handlers,
        // which touch the view binding, fire only while a view exists.
        EventBus.getDefault().register(this)
        super.onCreateView(inflater, viewGroup, bundle)
    }

    /**
     * Matches addConferenceAuthServiceListener in onCreate.
     */
    override fun onDestroy() {
        conferenceViewModel.removeConferenceAuthServiceListener()
        super.onDestroy()
    }

    /**
     * Cancels the running load and removes the three runnables, so none of them reaches
     * viewDataBinding after the view is gone.
     */
    override fun onDestroyView() {
        deferredJob?.cancel()
        mainHandler.removeCallbacks(phoneBookUpdateRunnable)
        mainHandler.removeCallbacks(visibilityRunnable)
        mainHandler.removeCallbacks(dataRefreshRunnable)
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * Handles a tap on a contact row. A negative position is ignored, and contacts without a jId
     * cannot be picked.
     */
    override fun onItemClick(clickPosition: Int, view: View) {
        if (clickPosition >= 0) {
            val contactItem = contactListAdapter.getItems()[clickPosition]
            val jid = contactItem.jId
            if (jid != null) {
                // A blocked contact is never toggled. The user is offered the chance to unblock
                // it, and the tap ends there.
                val UserBlockList = AccountUtils.checkIfContactIsBlocked(jid.toString())
                if (UserBlockList) {
                    DialogManager().showAlertDialog(
                        requireContext(),
                        "",
                        getString(R.string.unblock_contact),
                        listener = object : DialogManager.DialogButtonListener {
                            override fun onPositiveButtonClicked() {
                                UnblockConversationAction(contactItem, this@NewAddParticipantsFragment).invoke()
                            }
                        }
                    )
                    return
                } else {
                    // Selection limit for the current mode
                    val maxNumberOfUsers = when (mode) {
                        ParticipantsMode.BROAD_CAST -> 26
                        ParticipantsMode.CONF_CALL_MEMBERS, ParticipantsMode.ADD_CONF_CALL_MEMBERS -> 50
                        ParticipantsMode.CHANNEL -> ChannelMemberUtils.maxChannelSubscriberLimitAtATime
                        ParticipantsMode.CALL_FROM_LOGS -> 50 + jitsiInListParticipants.size
                        else -> 200
                    }
                    // The limit applies only to picking, never to unpicking a contact whose
                    // isAdminOnly is already true, and people already in the call count toward it.
                    // For BROAD_CAST with 25 picked and none in the call, 25 >= 26 - 1 raises the
                    // alert, so at most 25 can be picked, the number the message shows. For the
                    // default of 200, at most 199 can be picked. CALL_FROM_LOGS adds the in-call
                    // count to both sides, so its cap is 49 picks whatever that count is.
                    if (!contactItem.isAdminOnly) if (contactsViewModel.selectedContacts.size + jitsiInListParticipants.size >=
                        maxNumberOfUsers - 1
                    ) {
                        contactItem.isAdminOnly = false
                        // The broadcast message shows the fixed 25. CHANNEL and the other modes
                        // show maxNumberOfUsers itself.
                        val message: String =
                            if (mode == ParticipantsMode.BROAD_CAST) {
                                getString(R.string.max_broadcast_limit,
                                    NumberFormat.getInstance(Locale.getDefault()).format(25))
                            } else if (mode == ParticipantsMode.CHANNEL) {
                                getString(R.string.max_channel_subcriber_limit,
                                    NumberFormat.getInstance(Locale.getDefault()).format(maxNumberOfUsers))
                            } else {
                                getString(
                                    R.string.max_group_participants_limit,
                                    NumberFormat.getInstance(Locale.getDefault()).format(maxNumberOfUsers))
                            }
                        displayAlert(R.string.ok, message = message)
                        return
                    }

                    // The index is read before the flag flips, and it is used only on the unpick
                    // path.
                    val index = contactsViewModel.selectedContacts.indexOf(contactItem)
                    // isAdminOnly serves as the row's picked state here. It is flipped first and
                    // the row is redrawn to show it.
                    contactItem.isAdminOnly = !(contactItem.isAdminOnly)
                    contactListAdapter.notifyItemChanged(clickPosition)
                    if (contactItem.isAdminOnly) {
                        contactsViewModel.selectedContacts.add(contactItem)
                        // After add the new item is at size - 1, which is the position notified.
                        newSendContactSelectedContactAdapter.notifyItemInserted(contactsViewModel.selectedContacts.size - 1)
                        // The strip scrolls only when more than 4 contacts are picked and the
                        // newest one is past the last visible item. For example, with 6 picked and
                        // item 3 last visible, 3 < 5 scrolls to position 5. Without a layout
                        // manager the fallback is the list size, which is never below size - 1, so
                        // no scroll happens.
                        if (contactsViewModel.selectedContacts.size > 4 && (
                                    layoutManager?.findLastVisibleItemPosition()
                                        ?: contactsViewModel.selectedContacts.size) < contactsViewModel.selectedContacts.size - 1
                        ) {
                            viewDataBinding.recyclerViewSelected.smoothScrollToPosition(
                                contactsViewModel.selectedContacts.size - 1)
                        }
                    } else if (index > -1 && index < contactsViewModel.selectedContacts.size) {
                        contactsViewModel.selectedContacts.removeAt(index)
                        newSendContactSelectedContactAdapter.notifyItemRemoved(index)
                    }
                    // The strip, the next button and the subtitle are recomputed after every
                    // toggle.
                    updateFabVisibility()
                    updateContactListVisibility()
                    updateTitleCount()
                }
            }
        }
    }

    override fun onItemLongClick(i: Int, view: View?) {
    }

    /**
     * Redraws the list row and the strip item of a contact whose picture changed; an index of -1
     * means the contact is not in that list. The index in allContactItems is used as the list
     * position.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMemberDpUpdateEvent(memberDpUpdateEvent: MemberDpUpdateEvent) {
        val index =
            allContactItems.indexOfFirst { contactItem ->
                contactItem.jId == memberDpUpdateEvent.jid.toString()
            }
        if (index != -1) {
            contactListAdapter.notifyItemChanged(index)
        }
        val index1 =
            contactsViewModel.selectedContacts.indexOfFirst { contactItem ->
                contactItem.jId == memberDpUpdateEvent.jid.toString()
            }
        if (index1 != -1) {
            newSendContactSelectedContactAdapter.notifyItemChanged(index1)
        }
    }

    /**
     * When the call's participants change, the in-call IDs are replaced by the values of the
     * session's confActiveParticipants and the contacts reload. Without a current session the old
     * IDs stay.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(conferenceParticipantsUpdated: ConferenceParticipantsUpdated) {
        val currentCallSession = XmppConnectionService.xmppConnectionServiceRef?.callService?.currentCallSession

        if (currentCallSession != null) {
            val activeParticipantsJids: Collection<String> = currentCallSession.confActiveParticipants.values
            jitsiInListParticipants = activeParticipantsJids.toTypedArray()
        }

        loadContacts()
    }

    /**
     * The keyboard listener is detached while paused and attached again in onResume.
     */
    override fun onPause() {
        super.onPause()
        mediaPicker.removeListener(softKeyboardToggleListener)
    }

    /**
     * Each event removes the pending reload before posting a new one. A burst of phone book
     * changes, each less than 700 ms apart, therefore leads to a single reload 700 ms after the
     * last change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPhoneBookUpdateEvent(phoneBookUpdateEvent: PhoneBookUpdateEvent) {
        mainHandler.removeCallbacks(phoneBookUpdateRunnable)
        mainHandler.postDelayed(phoneBookUpdateRunnable, 700)
    }

    /**
     * A null query is kept as an empty string for the decoration, while the filter gets s as is.
     * Returning true marks the change as handled.
     */
    override fun onQueryTextChange(s: String?): Boolean {
        searchQuery = s ?: ""
        viewDataBinding.recyclerViewContacts.updateItemDecorator(searchQuery)
        contactListAdapter.filter.filter(s)
        return true
    }

    /**
     * Returning false leaves submit to the SearchView's default action. Filtering already happens
     * as the text changes.
     */
    override fun onQueryTextSubmit(s: String?): Boolean {
        return false
    }

    /**
     * Attaches the keyboard listener again after onPause removed it.
     */
    override fun onResume() {
        super.onResume()
        mediaPicker.attachListener(activity, softKeyboardToggleListener)
    }

    /**
     * Shows the progress overlay. addParticipantsToJitsiCall hides it again.
     */
    fun onStartCreateJitsiConferenceCall() {
        viewDataBinding.progressLayout.progressFrame.visibility = View.VISIBLE
    }

    /**
     * In ADD_CONF_CALL_MEMBERS mode, leaving the screen runs the back handling, which pops this
     * destination or finishes the activity.
     */
    override fun onStop() {
        super.onStop()
        if (mode == ParticipantsMode.ADD_CONF_CALL_MEMBERS) {
            activity?.onBackPressed()
        }
    }


    /**
     * Sets up the toolbar: the title text, then a menu chosen by mode. BROAD_CAST, CHANNEL and the
     * default case share menu_new_group.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        viewDataBinding.toolbarLayout.let { header ->
            header.titleText.text = if (mode == ParticipantsMode.GROUP) getString(R.string.title_start_new_group) else getString(R.string.send_contacts)
            header.titleText.textSize = 18f
            header.backButton.setOnClickListener(BackClickListener(this))
            val toolbar = header.toolbar
            val menuId = when (mode) {
                ParticipantsMode.BROAD_CAST -> {
                    toolbar.title = getString(R.string.new_broad_cast)
                    R.menu.menu_new_group
                }

                ParticipantsMode.CONF_CALL_MEMBERS -> {
                    toolbar.title = getString(R.string.title_new_jitsi_call_participants)
                    R.menu.managed_menu
                }

                ParticipantsMode.ADD_CONF_CALL_MEMBERS -> {
                    toolbar.title = getString(R.string.add_call_members)
                    R.menu.top_search_card_view
                }

                ParticipantsMode.CHANNEL -> {
                    toolbar.title = toolbar.resources.getString(R.string.select_members)
                    R.menu.menu_new_group
                }

                else -> {
                    toolbar.title = getString(R.string.send_contacts)
                    R.menu.menu_new_group
                }
            }
            toolbar.inflateMenu(menuId)

            toolbar.setNavigationOnClickListener(SearchBackClickListener(this, toolbar))
            toolbar.setOnMenuItemClickListener(ToolbarMenuListener(this, toolbar))
            // The search item starts hidden. ToolbarMenuListener and SearchBackClickListener
            // receive the toolbar so they can work with it.
            val longclickmenu = toolbar.menu.findItem(R.id.menu_search_card_view)
            longclickmenu?.isVisible = false
            toolbar.menu?.let { menu ->
                val menuItem = menu.findItem(R.id.menu_search_card_view)
                if (menuItem != null) {
                    (menuItem.actionView as? SearchView)?.let { actionSearchView ->
                        searchView = actionSearchView
                        actionSearchView.queryHint =
                            getString(R.string.menu_options_new_group_contacts_search_hint)
                        val closeBtn =
                            actionSearchView.findViewById<View>(R.id.search_close_btn)

                        // Clearing the close button's background leaves only its icon.
                        closeBtn?.background = null
                        searchView?.setOnQueryTextListener(this)
                    }
                    context?.let { ctx ->
                        (searchView?.findViewById<View>(R.id.search_src_text) as TextView).run {
                            setTextColor(ContextCompat.getColor(ctx, R.color.edit_text_color))
                            setHintTextColor(ContextCompat.getColor(ctx, R.color.edit_text_hint_color))
                            background = ContextCompat.getDrawable(ctx, R.drawable.bg_search_edit_text)
                        }
                    }
                    menuItem.setOnActionExpandListener(SearchExpandListener())
                }
            }

        }
    }

    /**
     * Called when a picked contact is tapped in the strip; i is its position there and its index
     * in selectedContacts. The contact is unpicked and its list row redrawn. If a search is
     * active, the filter runs again with the current query. The subtitle updates even when the
     * contact is missing from allContactItems.
     */
    override fun onContactClick(i: Int, contactItem: ContactItem?) {
        contactsViewModel.selectedContacts.remove(contactItem!!)
        newSendContactSelectedContactAdapter.notifyItemRemoved(i)
        allContactItems.indexOf(contactItem).let {
            if (it != -1) {
                allContactItems[it].isAdminOnly = false
                contactListAdapter.notifyItemChanged(it)
                updateFabVisibility()
                updateContactListVisibility()
                val query = searchView?.query
                if (!query.isNullOrBlank()) {
                    contactListAdapter.filter.filter(query)
                }
            }
        }
        updateTitleCount()
    }

    /**
     * Read from the arguments on every access. Keys are checked in this order, so when several are
     * present the first one wins; for example broad_cast_navigation beats channel_navigation. No
     * key gives GROUP.
     */
    val mode: ParticipantsMode
        get() = when {
            arguments?.containsKey("broad_cast_navigation") == true -> ParticipantsMode.BROAD_CAST
            arguments?.containsKey("new_conf_call_navigation") == true -> ParticipantsMode.CONF_CALL_MEMBERS
            arguments?.containsKey("add_conf_participants_navigation") == true -> ParticipantsMode.ADD_CONF_CALL_MEMBERS
            arguments?.containsKey("CONF_CALL_FROM_LOGS") == true -> ParticipantsMode.CALL_FROM_LOGS
            arguments?.containsKey("channel_navigation") == true -> ParticipantsMode.CHANNEL
            else -> ParticipantsMode.GROUP
        }

    override fun prepareAlert(
        i: Int,
        i2: Int,
        message: String,
    ) {
    }

    /**
     * A refresh request from the list leaves this screen for the current chat.
     */
    override fun refreshContacts() {
        openChatAndFinish()
    }

    /**
     * Same effect as onQueryTextChange, used for the custom search bar.
     */
    fun setSearchQuery(searchQuery: String) {
        this.searchQuery = searchQuery
        viewDataBinding.recyclerViewContacts.updateItemDecorator(this.searchQuery)
        contactListAdapter.filter.filter(searchQuery)
    }

    /**
     * Callback from the alphabet scroller. It puts item i at the very top of the list.
     */
    override fun scrollTo(i: Int) {
        val linearLayoutManager =
            viewDataBinding.recyclerViewContacts.layoutManager as LinearLayoutManager
        linearLayoutManager.scrollToPositionWithOffset(i, 0)
    }

    /**
     * The running contact load. Each loadContacts call replaces it, and onDestroyView cancels it.
     */
    private var deferredJob: Job? = null


    /**
     * Cancelling first makes an older load stop at its next suspension point, such as the switch
     * to mainDispatcher, so it does not apply its result after a newer load has started.
     */
    private fun loadContacts() {
        deferredJob?.cancel()
        deferredJob = lifecycleScope.launch(Dispatchers.IO) {
            loadParticipantContacts(this@NewAddParticipantsFragment)
        }
    }

    /**
     * Controls the next button only in GROUP and BROAD_CAST: shown when at least one contact is
     * picked, hidden when none is. Other modes are left as they were set.
     */
    private fun updateContactListVisibility() {
        viewDataBinding.let {
            if (mode == ParticipantsMode.GROUP || mode == ParticipantsMode.BROAD_CAST) {
                if (contactsViewModel.selectedContacts.isNotEmpty()) {
                    it.fabNext.show()
                } else {
                    it.fabNext.hide()
                }
            }
        }
    }

    /**
     * Opens the share flow that invites friends.
     */
    override fun onRefresh() {
        this.shareUtil.inviteFriendsWithOutShowingVelvilixAppInShareDialog(
            this.requireContext())
    }

    /**
     * Hides the strip when nothing is picked and nobody is in the call, and shows it when it was
     * gone. In both cases the next button is checked again after 200 or 230 ms, with any earlier
     * pending check removed first. A strip that is already visible with picks posts nothing.
     */
    fun updateFabVisibility() {
        if (contactsViewModel.selectedContacts.isEmpty() && jitsiInListParticipants.isEmpty()) {
            viewDataBinding.recyclerViewSelected.visibility = View.GONE
            mainHandler.removeCallbacks(visibilityRunnable)
            mainHandler.postDelayed(visibilityRunnable, 200)
        } else if (viewDataBinding.recyclerViewSelected.visibility == View.GONE) {
            viewDataBinding.recyclerViewSelected.visibility = View.VISIBLE
            mainHandler.removeCallbacks(visibilityRunnable)
            mainHandler.postDelayed(visibilityRunnable, 230)
        }
    }

    /**
     * Bound to the Looper of the thread that constructs the fragment; every runnable below runs on
     * that thread.
     */
    val mainHandler = Handler()
    /**
     * Separate runnable objects, so removeCallbacks can cancel one kind of pending work without
     * touching the others.
     */
    private val phoneBookUpdateRunnable = Runnable { loadContacts() }
    private val visibilityRunnable = Runnable { updateContactListVisibility() }
    val dataRefreshRunnable = Runnable { loadContacts() }


    /**
     * The bare JIDs of the picked contacts that are not blocked, in the order they were picked.
     */
    fun prepareJitsiConferenceUsers(contacts: ArrayList<ContactItem>): ArrayList<String> {
        val users = ArrayList<String>()
        for (contact in contacts) {
            val jid = contact.jIdObject?.asBareJid()?.toString() ?: continue
            if (!AccountUtils.checkIfContactIsBlocked(jid)) {
                users.add(jid)
            }
        }
        return users
    }

    /**
     * The call members for the picked contacts that are not blocked, each with its name and
     * picture.
     */
    fun prepareJitsiConferenceMembers(contacts: ArrayList<ContactItem>): ArrayList<ConferenceMemberRequestBody> {
        val members = ArrayList<ConferenceMemberRequestBody>()
        for (contact in contacts) {
            val jid = contact.jIdObject?.asBareJid()?.toString() ?: continue
            if (!AccountUtils.checkIfContactIsBlocked(jid)) {
                members.add(
                    ConferenceMemberRequestBody(
                        memberId = null,
                        addressType = AddressType.USER_ID,
                        addressValue = jid,
                        name = contact.name,
                        avatarLink = contact.profileImage,
                        role = ConferenceMemberRole.MEMBER
                    )
                )
            }
        }
        return members
    }

    /**
     * The call members for the picked contacts, leaving out those already in the call.
     */
    fun prepareJitsiConferenceUniqueMembers(contacts: ArrayList<ContactItem>): ArrayList<ConferenceMemberRequestBody> =
        ArrayList(prepareJitsiConferenceMembers(contacts).filter { member ->
            jitsiInListParticipants.none { id -> member.addressValue.startsWith(id) }
        })

    /**
     * Starts a new conference call with the given members: callType "video" starts a video call,
     * any other value an audio call.
     */
    fun makeConferenceCall(
        conferenceId: String?,
        callType: String,
        groupCallJids: ArrayList<String>,
        members: ArrayList<ConferenceMemberRequestBody>,
    ) {
        CallUtils.startConferenceCall(requireContext(), conferenceId, null, if (callType == "video") 2 else 1, groupCallJids, members)
    }

    /**
     * z set to true gives a video call. The search filter is cleared before the call starts. With
     * nothing picked, an alert asks for at least one contact.
     */
    fun startConferenceCall(z: Boolean) {

        if (contactsViewModel.selectedContacts.size > 0) {
            contactListAdapter.filter.filter(String.empty())
            makeConferenceCall(null, if (z) "video" else "audio", prepareJitsiConferenceUsers(
                contactsViewModel.selectedContacts), prepareJitsiConferenceMembers(contactsViewModel.selectedContacts))
        } else {
            displayAlert(R.string.ok, R.string.pick_atleast_contact)
        }
    }

    /**
     * Asks for the contacts permission. On grant the shimmer shows again, contacts reload, the
     * contact observer starts and a contact sync is queued. A denial does nothing.
     */
    override fun onToggle() {
        contactPermission(object : PermissionListener {
            override fun onPermissionDenied(permissionDeniedResponse: PermissionDeniedResponse?) {
            }

            override fun onPermissionGranted(permissionGrantedResponse: PermissionGrantedResponse?) {
                viewDataBinding.shimmerLayout.shimmerFrameLayout.showView()
                viewDataBinding.recyclerViewContacts.hideView()
                // With exactly one contact loaded, no reload is started here.
                if (!(allContactItems.size == 1)) {
                    loadContacts()
                }
                XmppConnectionService.xmppConnectionServiceRef?.startContactObserver()

                (activity as BaseActivity<*>).contactSyncManager.enqueueSync()
            }

            override fun onPermissionRationaleShouldBeShown(
                permissionRequest: PermissionRequest?,
                permissionToken: PermissionToken?,
            ) {
                // Continuing the request lets the permission dialog show without a rationale of
                // its own.
                permissionToken?.continuePermissionRequest()
            }
        })
    }

    /**
     * Needs a current conversation on the app instance. FLAG_ACTIVITY_CLEAR_TOP closes any
     * activities above an existing chat activity in the task, and then this activity finishes.
     */
    fun openChatAndFinish() {
        val intent: Intent = ChatActivity.ChatIntentFactory.createIntent(this.requireContext(),
            VelvilixApp.getInstance().currentConversation!!, true)
        intent.setFlags(intent.getFlags() or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        activity?.startActivity(intent)
        activity?.finish()
    }

    /**
     * Builds the toolbar subtitle, a count of picks against a limit that depends on mode.
     */
    fun updateTitleCount() {
        val currentMode = mode
        var groupName = ""
        if (currentMode == ParticipantsMode.BROAD_CAST) {
            groupName = getString(R.string.group_info_count,
                NumberFormat.getInstance(Locale.getDefault()).format(contactsViewModel.selectedContacts.size),
                NumberFormat.getInstance(Locale.getDefault()).format(25))
        } else {
            // The from-logs argument is checked directly rather than through mode, so it applies
            // even when a key that mode checks earlier is also present.
            groupName = if (arguments?.containsKey("CONF_CALL_FROM_LOGS") == true) {
                getString(R.string.group_info_count,
                    NumberFormat.getInstance(Locale.getDefault()).format(contactsViewModel.selectedContacts.size),
                    NumberFormat.getInstance(Locale.getDefault()).format(50))
            } else if (currentMode != ParticipantsMode.CONF_CALL_MEMBERS && currentMode != ParticipantsMode.ADD_CONF_CALL_MEMBERS) {
                getString(
                    R.string.title_add_new_participant_action_bar,
                    NumberFormat.getInstance(Locale.getDefault()).format(contactsViewModel.selectedContacts.size + 1))
            } else {
                // The conference modes add the people already in the call: 2 picks with 3 in the
                // call show 5 of 50.
                getString(R.string.group_info_count,
                    NumberFormat.getInstance(Locale.getDefault()).format(contactsViewModel.selectedContacts.size + jitsiInListParticipants.size),
                    NumberFormat.getInstance(Locale.getDefault()).format(50))
            }
        }
        lifecycleScope.launch(mainDispatcher) {
            viewDataBinding.toolbarLayout.toolbar.subtitle = groupName
        }
    }

    /**
     * Closes this screen, then sends the picked jids to the call screen and records them on the
     * current call session and in the call message store.
     */
    fun addParticipantsToJitsiCall(groupCallJids: ArrayList<String>, members: ArrayList<ConferenceMemberRequestBody>) {
        viewDataBinding.progressLayout.progressFrame.visibility = View.GONE
        // This screen closes first. The activity, or the app instance when the activity is already
        // gone, then serves as the context that starts the call screen.
        activity?.onBackPressed()

        val context: Context = activity ?: VelvilixApp.getInstance()

        val callService = CallService.getInstance()
        if (callService.currentCallSession == null) return
        val currentCallSession = callService.currentCallSession
        // Nothing is added without a current call session, an account and at least one jid.
        if (currentCallSession == null || AccountUtils.getAccountOrNull() == null || groupCallJids.size <= 0) return

        val activeSession = CallService.getInstance().currentCallSession
        // For a Jitsi session, the intent is built from the session's meet options. Otherwise a
        // plain intent for JitsiMeetCallActivity is used.
        val jitsiIntent: Intent? = if (activeSession == null || activeSession.isJitsiCall) {
            CallService.getInstance().currentCallSession?.let { session ->
                val jitsiCallSession = session as JitsiCallSession
                CallUtils.createJitsiIntent(
                    jitsiCallSession.getJitsiMeetOptions(session.roomName ?: "", session.roomId!!),
                    context,
                    false
                )
            }
        } else {
            null
        }
        val intent = jitsiIntent ?: Intent(context, JitsiMeetCallActivity::class.java)
        intent.setAction("JITSI_ADD_PARTICIPANTS_ACTION")
        intent.putStringArrayListExtra("JITSI_ADD_PARTICIPANTS", groupCallJids)
        // FLAG_ACTIVITY_REORDER_TO_FRONT brings a running call activity to the front instead of
        // starting another one.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        // Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (context !is Activity) {
            intent.setFlags(intent.getFlags() or Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NO_HISTORY)
        }
        context.startActivity(intent)
        // The session is updated after the call screen starts. The jids are appended, and a member
        // key already present in members keeps its existing entry.
        currentCallSession.groupCallJids.addAll(groupCallJids)
        for (member in members) {
            if (!TextUtils.isEmpty(member.addressValue)) {
                val memberJid = member.addressValue
                // Membership is checked and stored by the jid's local part, the key the session's
                // members have.
                val memberKey = StringUtils.removeDomain(memberJid)
                if (!currentCallSession.members.containsKey(memberKey)) {
                    currentCallSession.members[memberKey] = member.toConfCallMember()
                }
            }
        }
        val roomId = currentCallSession.roomId ?: ""
        // The session's full jid list, joined with the default ", " separator, is stored for the
        // call's room. A missing roomId stores it under an empty string.
        val allMemberJid = currentCallSession.groupCallJids.joinToString()
        CallMessageDataBaseManager.updateGroupCallJidOnUserAdd(roomId, allMemberJid)
    }

    override fun setProgressVisibility(i: Int) {
        throw NotImplementedError("An operation is not implemented: Not Implemented")
    }

    /**
     * Result of creating a broadcast list in onFragmentResult. A null conversation on success does
     * nothing.
     */
    private val adhocConferenceCallback: UiCallback<Conversation> = object : UiCallback<Conversation> {
        override fun success(conversation: Conversation?) {
            if (conversation != null) {
                val activity: FragmentActivity? = this@NewAddParticipantsFragment.activity
                val subject = " \"${conversation.mucOptions?.subject}\""
                // The status message quotes the subject and gives one less than the size of
                // mucOptions.users. It is added to the conversation, stored, and pushed to the
                // conversation UI.
                val message = Message.getNewInstanceForStatusMessage(conversation,
                    activity?.getString(R.string.ad_hoc_conference_message, subject,
                        NumberFormat.getInstance(Locale.getDefault())
                            .format(conversation.mucOptions.users.size - 1)),
                    8, 0)
                conversation.add(message)
                MessageDataBaseManager.createMessage(message)

                XmppActivity.xmppConnectionService?.updateConversationUi(Events.ConversationUpdate.Entry(message,
                    ConversationUpdateAction.NEW_MESSAGE_ADDED))
                if (activity != null) {
                    val intent = ChatActivity.ChatIntentFactory.createIntent(activity, conversation, true)
                    intent.setFlags(intent.getFlags() or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    activity.startActivity(intent)
                    // Only a host that is not a ChatActivity is finished after the chat starts.
                    if (activity !is ChatActivity) {
                        activity.finish()
                    }
                }
            }
        }

        // Failure is only logged; the user stays on this screen.
        override fun error(i: Int, conversation: Conversation?) {
            Logger2.e("mAdhocConferenceCallback", "failure")
        }

        override fun userInputRequired(pendingIntent: PendingIntent?, conversation: Conversation?) {
        }
    }

    /**
     * Set in onCreate and registered with the activity's back dispatcher.
     */
    lateinit var backPressedCallback: OnBackPressedCallback
    /**
     * IDs of people already in the running call. They come from the arguments in onCreate and are
     * replaced on participant updates. They count toward the selection limits and the subtitle and
     * keep the strip visible, and prepareJitsiConferenceUniqueMembers drops any member whose
     * addressValue starts with one of them.
     */
    var jitsiInListParticipants: Array<String> = arrayOf()
}
