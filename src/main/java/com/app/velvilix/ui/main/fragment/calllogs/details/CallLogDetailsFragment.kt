/*
 * Shows the call history with one contact or call room, identified by the "ITEM_JID" argument,
 * along with that contact's name, avatar, blocked banner and a toolbar menu. When the view is set
 * up, the conversation is found or created through the XMPP service, the header is filled in, and
 * loading the call messages is started on the view model; each list the view model emits is copied
 * into the cached messages list and handed to the adapter. After that, roster and blocklist
 * listeners, EventBus events and network callbacks redraw parts of the header. The blocklist and
 * roster callbacks do their view work inside coroutines on the main thread.
 */
package com.app.velvilix.ui.main.fragment.calllogs.details

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.telephony.PhoneNumberUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.avatar.ui.AvatarBinder
import app.calllog.CallMessageAdapter
import app.calllog.details.CallLogViewModel
import app.calllog.details.CloseActivityListener
import app.calllog.details.ConfirmActionCallback
import app.calllog.details.LastSeenUpdater
import app.calllog.details.SetContactRunnable
import app.calllog.details.loadCallMessages
import app.calllog.details.MenuItemClickListener
import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.base.BaseFragment
import com.app.velvilix.base.OnItemClickListener
import com.app.velvilix.conversation.main.calling.event.ChangeNumberEvent
import com.app.velvilix.conversation.main.calling.event.VelvilixCallState
import com.app.velvilix.conversation.main.calling.event.LastSeenUpdateEvent
import com.app.velvilix.conversation.main.calling.event.MemberDpUpdateEvent
import com.app.velvilix.conversation.main.calling.event.OnlineStatusUpdateEvent
import com.app.velvilix.conversation.main.entities.CallMessage
import com.app.velvilix.conversation.main.entities.Contact
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.persistance.PhoneContactsDataBaseManager
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.services.XmppConnectionService.OnRosterUpdate
import com.app.velvilix.conversation.main.ui.XmppActivity
import com.app.velvilix.conversation.main.ui.viewmodel.ConversationOperationNavigator
import com.app.velvilix.conversation.main.ui.viewmodel.ConversationOperationViewModel
import com.app.velvilix.conversation.main.utils.AccountUtils
import com.app.velvilix.conversation.main.xmpp.OnUpdateBlocklist
import com.app.velvilix.conversation.main.xmpp.OnUpdateBlocklist.Status
import com.app.velvilix.databinding.FragmentCallLogDetailsBinding
import com.app.velvilix.ui.chat.activity.ChatActivity
import com.app.velvilix.ui.indepedent.activity.IndependentActivity
import com.app.velvilix.ui.main.fragment.calllogs.details.CallLogDetailsFragment.BindingInflater
import com.google.android.material.snackbar.Snackbar
import app.config3.CommunicationUrlHolder
import dagger.hilt.android.AndroidEntryPoint
import app.call.bridge.ChatUtils2
import app.call.bridge.FeatureFlags as NetworkConnectivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.chat2.ContactLastSeenViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.util5.LocaleUtils
import app.util4.disableView
import app.util4.hideView
import com.app.velvilix.conversation.main.xmpp.Jid
import java.util.ArrayList

/**
 * The binding inflater object is passed to the superclass constructor, which uses it to build
 * FragmentCallLogDetailsBinding.
 */
@AndroidEntryPoint
class CallLogDetailsFragment : Hilt_CallLogDetailsFragment<FragmentCallLogDetailsBinding>(BindingInflater),
    OnItemClickListener, OnRosterUpdate, OnUpdateBlocklist, ConversationOperationNavigator, NetworkConnectivity.ConferenceAuthListener {

    private val lastSeenViewModel by activityViewModels<ContactLastSeenViewModel>()
    private val callLogViewModel by viewModels<CallLogViewModel>()
    /**
     * This view model is scoped to the activity, so it is shared with other fragments in the same
     * activity.
     */
    val conversationViewModel by activityViewModels<ConversationOperationViewModel>()

    var dispatcher: Job? = null
    /**
     * This is set in initUserInterface. Event handlers that can run before then check
     * isInitialized before reading it.
     */
    lateinit var jidString: String
    /**
     * This is created in onCreate, so it must exist before initUserInterface attaches it to the
     * recycler view.
     */
    private lateinit var callLogDetailAdapter: CallMessageAdapter
    /**
     * This flag suppresses duplicate toasts. showToastOnce sets it and clears it again after a
     * delay.
     */
    private var toastShown = false
    /**
     * This cached copy of the last emitted list lives on the fragment, not the view. When the view
     * is recreated, initUserInterface can show it at once instead of the empty state.
     */
    private val messages = arrayListOf<CallMessage>()

    private val eventBus = EventBus.getDefault()

    /**
     * The EventBus registration here is paired with the unregister call in onDestroyView, so
     * events only arrive while a view exists.
     */
    override fun initUserInterface(rootView: View) {
        eventBus.register(this)
        val itemJid = arguments?.getString("ITEM_JID")
        jidString = itemJid ?: ""
        // A JID counts as a phone number when its domain contains the configured conversation
        // domain, and the check is case-sensitive. Phone-number JIDs get no toolbar menu.
        val isPhoneNumber = Jid.of(jidString).domain.contains(CommunicationUrlHolder.ConversationInfo.domain, ignoreCase = false)
        // c is a local var that is assigned inside the run lambda, so Kotlin cannot smart-cast it
        // later. That is why the checks below use !! after testing for null.
        var c: Contact? = null

        val conversation = XmppConnectionService.xmppConnectionServiceRef?.findOrCreateConversation(
            AccountUtils.getAccountOrNull(), Jid.of(jidString),
            true, 0L, true, isPhoneNumber
        )
        conversation?.run {
            c = this.contact
            AvatarBinder.bindAvatar(viewDataBinding.avatar, this, false)

            // In a right-to-left locale, a display name that is a global phone number is forced to
            // left-to-right text direction with END gravity. The digits then read in order while
            // staying aligned to the layout's start side.
            if (PhoneNumberUtils.isGlobalPhoneNumber(c?.displayName) && LocaleUtils.isRtl(requireContext())) {
                viewDataBinding.nameText.run {
                    textDirection = View.TEXT_DIRECTION_LTR
                    gravity = Gravity.END
                }
            }

            if (this.mode == Conversation.MODE_MULTI) {
                // A multi-user conversation is titled with the passed room name. When that
                // argument is missing or empty, the default call room string is used.
                val callRoomName = arguments?.getString("selected_call_room_name").orEmpty()
                viewDataBinding.nameText.text = callRoomName.ifEmpty { getString(R.string.velvilix_call_room) }
            } else {
                // Set name or number
                viewDataBinding.nameText.text = c?.displayName
            }
            if (c != null && !c!!.isBlocked) updateContactInfo(0, c!!)
            else { // update header for blocked contact
                // This branch runs when the contact is null or blocked. It passes true only for an
                // existing blocked contact, and false hides the banner when there is no contact.
                updateBlockedBanner(c != null)
            }

            if (!isPhoneNumber) {
                viewDataBinding.toolbar.apply {
                    inflateMenu(R.menu.menu_conversation_options)
                    // Menu items 2 and 3 are shown together, and item 4 is shown in their place.
                    // The same visibility pattern is repeated in BlocklistUpdateWork.
                    if (c != null && c?.isBlocked == true) {
                        menu.getItem(2).isVisible = false
                        menu.getItem(3).isVisible = false
                        menu.getItem(4).isVisible = true
                    } else {
                        menu.getItem(2).isVisible = true
                        menu.getItem(3).isVisible = true
                        menu.getItem(4).isVisible = false
                    }
                }
                c?.let {
                    viewDataBinding.toolbar.setOnMenuItemClickListener(
                        MenuItemClickListener(
                            it,
                            this@CallLogDetailsFragment,
                            this
                        )
                    )
                }
            }
        }

        viewDataBinding.backButton.setOnClickListener(CloseActivityListener(this@CallLogDetailsFragment))

        viewDataBinding.recyclerView.run {
            layoutManager = LinearLayoutManager(activity)
            adapter = callLogDetailAdapter
            setHasFixedSize(true)
        }

        // If the cache is empty, the list stays hidden behind the empty state until the observer
        // below delivers messages.
        if (messages.isEmpty()) {
            disableView(viewDataBinding.emptyState.layout)
            viewDataBinding.recyclerView.hideView()
        } else {
            showMessages(messages)
        }

        callLogViewModel.messages.observe(viewLifecycleOwner) {
            // Each emission is processed in a new main-dispatcher coroutine, which replaces the
            // cache and refreshes the adapter.
            lifecycleScope.launch(mainDispatcher) {
                MessagesUpdateCoroutine(this@CallLogDetailsFragment, it).run()
            }
        }

        // The load runs in the view model's scope, so it is tied to the view model's lifetime
        // rather than to this view.
        callLogViewModel.viewModelScope.launch {
            loadCallMessages(this, callLogViewModel, itemJid.orEmpty())
        }
    }

    /**
     * The conversation is stored as the app's current one before the chat screen starts. The host
     * is cast to IndependentActivity to finish it, so any other host activity makes this throw.
     */
    fun openChat(conversation: Conversation) {
        val intent = ChatActivity.createIntent(requireContext(), conversation)
        VelvilixApp.getInstance().currentConversation = conversation
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
        (requireActivity() as IndependentActivity).finish()
    }

    /**
     * This has no thread mode, so it runs on the posting thread. It reloads messages for every
     * call state event without checking which JID the event is about.
     */
    @Subscribe
    fun onVelvilixCallUpdate(event: VelvilixCallState) {
        val jidString = arguments?.getString("ITEM_JID")
        callLogViewModel.viewModelScope.launch {
            loadCallMessages(this, callLogViewModel, jidString.orEmpty())
        }
    }

    /**
     * The roster and blocklist listeners registered here are removed in onDestroy, so they span
     * the whole fragment lifetime, not just the view's.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        callLogViewModel.setNavigator(this)
        callLogDetailAdapter = CallMessageAdapter(this)
        XmppActivity.xmppConnectionService?.setOnRosterUpdateListener(this)
        XmppActivity.xmppConnectionService?.setOnUpdateBlocklistListener(this)
    }

    override fun onItemClick(position: Int, view: View) {}

    override fun onItemLongClick(position: Int, view: View?) {}

    /**
     * The toast shows only if the flag is clear, but every call schedules its own reset 1200 ms
     * later. For example, a call at 0 ms shows a toast and a call at 500 ms is suppressed. The
     * reset from the first call fires at 1200 ms, so a call at 1300 ms shows again.
     */
    private fun showToastOnce(context: Context, message: String) {
        if (!toastShown) {
            toastShown = true
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
        Handler(Looper.getMainLooper()).postDelayed({
            toastShown = false
        }, 1200)
    }


    /**
     * The blocklist callback does no view work itself. It starts a lifecycle-scoped coroutine, and
     * that coroutine moves the work onto the main thread.
     */
    override fun OnUpdateBlocklist(status: Status?, userJids: ArrayList<Jid>) {

        lifecycle.coroutineScope.launch {
            BlocklistUpdateCoroutine(this@CallLogDetailsFragment, userJids, status).run()
        }
    }

    override fun onRosterUpdate() {

        lifecycle.coroutineScope.launch {
            RosterUpdateWork(this@CallLogDetailsFragment).run()
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChangePhoneNumberEvent(event: ChangeNumberEvent) {
        // The event can arrive before initUserInterface has set jidString, so the handler returns
        // silently in that case.
        if (::jidString.isInitialized) {
            val isCreate = Jid.of(jidString).domain.contains(CommunicationUrlHolder.ConversationInfo.domain, ignoreCase = false)
            XmppConnectionService.xmppConnectionServiceRef?.findOrCreateConversation(
                AccountUtils.getAccountOrNull(), Jid.of(jidString),
                true, 0L, true, isCreate
            )?.run {
                viewDataBinding.nameText.text = this.contact?.displayName
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMemberDpUpdateEvent(event: MemberDpUpdateEvent) {
        if (::jidString.isInitialized) {
            val isPhoneNumber = Jid.of(jidString).domain.contains(CommunicationUrlHolder.ConversationInfo.domain, ignoreCase = false)
            val conversation = XmppConnectionService.xmppConnectionServiceRef?.findOrCreateConversation(
                AccountUtils.getAccountOrNull(), Jid.of(jidString),
                true, 0L, true, isPhoneNumber
            )
            conversation?.run {
                AvatarBinder.bindAvatar(viewDataBinding.avatar, this, false)
            }
        }
    }

    @Subscribe
    fun onLastSeenUpdateEvent(event: LastSeenUpdateEvent) {
        activity?.runOnUiThread(SetContactRunnable(this, 0))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOnlineStatusUpdateEvent(event: OnlineStatusUpdateEvent) {
        // Status updates for other contacts are ignored by comparing the bare JID string with this
        // screen's JID.
        event.jid.asBareJid().toString().let { index ->

            if (index == jidString) {
                lifecycleScope.launch(mainDispatcher) {
                    // The fragment may be detached by the time the coroutine runs.
                    // updateContactInfo calls requireActivity, so it would throw without this
                    // check.
                    if (this@CallLogDetailsFragment.isAdded) {
                        XmppActivity.xmppConnectionService?.getConversation(
                            event.jid
                        )?.contact?.run {
                            this@CallLogDetailsFragment.updateContactInfo(
                                0,
                                this
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Both network callbacks post a SetContactRunnable to the UI thread. They differ only in the
     * number passed, 0 when the network is available and 8 when it is lost.
     */
    override fun onNetworkAvailable() {
        activity?.runOnUiThread(SetContactRunnable(this, 0))
    }

    override fun onNetworkUnAvailable() {
        activity?.runOnUiThread(SetContactRunnable(this, 8))
    }

    override fun onSuccessfullyReported() {

        lifecycleScope.launch {
            val isPhoneNumber = Jid.of(jidString).domain.contains(CommunicationUrlHolder.ConversationInfo.domain, ignoreCase = false)
            val xmppConnectionService = XmppActivity.xmppConnectionService
            val c = xmppConnectionService?.findOrCreateConversation(
                AccountUtils.getAccountOrNull(),
                Jid.of(arguments?.getString("ITEM_JID")),
                true,
                0L, java.lang.Boolean.TRUE,
                isPhoneNumber
            )
            val contact = c?.contact
            val displayName = contact?.displayName
            // The display name is used when it is not blank, with the contact's system name as the
            // fallback.
            var displayNameOrNumber =
                if (!displayName.isNullOrBlank()) contact?.displayName else contact?.systemName
            // Names that are missing or still pending fall back to the stored phone number
            if (displayNameOrNumber.isNullOrEmpty() || displayNameOrNumber.startsWith("pending")) {
                val bareJid = contact?.jid?.asBareJid().toString()
                if (bareJid.isNotEmpty()) {
                    val contactNumber =
                        PhoneContactsDataBaseManager.getPhoneNumberForJid(bareJid) // Todo move to viewmodel
                    if (contactNumber != null) displayNameOrNumber = contactNumber
                }
            }
            // A snackbar appears only when some name or number was found. With nothing found, the
            // report success is not shown at all.
            val response = displayNameOrNumber?.let {
                getString(R.string.contact_reported_successfully, it)
            }
            response?.let {
                Snackbar.make(viewDataBinding.coordinatorLayout, it, Snackbar.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Failures go through showToastOnce, so repeated failures within the delay window produce a
     * single toast.
     */
    override fun onFailedToReport(errorMessage: String) {

        lifecycleScope.launch(mainDispatcher) {
            showToastOnce(requireContext(), errorMessage)
        }
    }

    /**
     * Network callbacks are registered only while the fragment is started and are removed in
     * onStop.
     */
    override fun onStart() {
        super.onStart()
        context?.let {
            NetworkConnectivity.register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        context?.let {
            NetworkConnectivity.unregister(this)
        }
    }

    override fun onDestroyView() {
        eventBus.unregister(this)
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        XmppActivity.xmppConnectionService?.removeOnRosterUpdateListener(this)
        XmppActivity.xmppConnectionService?.removeOnUpdateBlocklistListener(this)
    }

    override fun prepareAlert(titleId: Int, iconId: Int, message: String) {
        displayAlert(titleId, message = message)
    }

    /**
     * The list is cleared and refilled in place, so the cache always holds the latest emission.
     * The same list instance is then passed to showMessages.
     */
    inner class MessagesUpdateCoroutine(
        private val context: CallLogDetailsFragment,
        private val items: List<CallMessage>
    ) {

        suspend fun run() {
            context.messages.clear()
            context.messages.addAll(items)
            context.showMessages(messages)
        }
    }

    private fun showMessages(items: ArrayList<CallMessage>) {

        // The layout manager state is saved before the items are replaced and restored afterwards,
        // so the scroll position survives an update.
        val layoutManagerState = viewDataBinding.recyclerView.layoutManager?.onSaveInstanceState()
        callLogDetailAdapter.run {
            setItems(items)
            layoutManagerState?.run {
                viewDataBinding.recyclerView.layoutManager?.onRestoreInstanceState(
                    this
                )
            }
            // Once items are set, the empty state is hidden and the list is made visible, which
            // undoes the setup done in initUserInterface.
            if (viewDataBinding.emptyState.layout.isVisible) {
                viewDataBinding.emptyState.layout.hideView()
            }
            viewDataBinding.recyclerView.visibility = View.VISIBLE
        }

    }

    /**
     * This is a nested class, not an inner one, so it reaches the fragment only through context.
     * It can show the blocked banner but never hides it.
     */
    class RosterUpdateWork(private val context: CallLogDetailsFragment) {
        suspend fun run() {
            withContext(context.mainDispatcher) {
                val isPhoneNumber = Jid.of(context.jidString).domain
                    .contains(CommunicationUrlHolder.ConversationInfo.domain, ignoreCase = false)
                val c = XmppActivity.xmppConnectionService?.findOrCreateConversation(
                    AccountUtils.getAccountOrNull(),
                    Jid.of(context.arguments?.getString("ITEM_JID")),
                    true,
                    0L,
                    java.lang.Boolean.TRUE,
                    isPhoneNumber
                )
                // Only a blocked contact changes the view here. Roster updates for unblocked
                // contacts leave the banner as it was.
                c?.let {
                    val contact = it.contact
                    contact?.run {
                        if (this.isBlocked) context.updateBlockedBanner(true)
                    }
                }
            }
        }
    }

    /**
     * The work is moved onto the main dispatcher before BlocklistUpdateWork touches the toolbar
     * and the views.
     */
    inner class BlocklistUpdateCoroutine(
        private val context: CallLogDetailsFragment,
        private val items: ArrayList<Jid>,
        private val status: Status?
    ) {
        suspend fun run() {
            withContext(Dispatchers.Main) {
                BlocklistUpdateWork(context, items, status).run()
            }
        }
    }

    private class BlocklistUpdateWork(
        private val context: CallLogDetailsFragment,
        private val jids: ArrayList<Jid>,
        private val status: Status?
    ) {
        suspend fun run() {
            context.run {
                // Nothing happens unless the changed JIDs include this screen's JID. Updates about
                // other contacts are ignored.
                arguments?.getString("ITEM_JID")?.let {
                    val jid = Jid.of(it)
                    if (jids.contains(jid)) {
                        val isCreate = jid.domain.contains(CommunicationUrlHolder.ConversationInfo.domain, ignoreCase = false)
                        val contact =
                            XmppActivity.xmppConnectionService?.findOrCreateConversation(
                                AccountUtils.getAccountOrNull(), jid, true, 0L,
                                true, isCreate
                            )?.contact
                        val toolbar = viewDataBinding.toolbar
                        // The toolbar menu is inflated only for non-phone-number JIDs, so menu
                        // items are touched only under that same condition.
                        if (!isCreate) {
                            // A BLOCKED status hides items 2 and 3, shows item 4, shows the banner
                            // and shows the blocked toast. Any other status, including null,
                            // reverses those menu changes, refreshes the contact info and shows
                            // the unblocked toast.
                            if (Status.BLOCKED == status) {
                                toolbar.menu.getItem(2).isVisible = false
                                toolbar.menu.getItem(3).isVisible = false
                                toolbar.menu.getItem(4).isVisible = true
                                updateBlockedBanner(true)
                                showToastOnce(
                                    toolbar.context, resourceHelper.getString(
                                        R.string.blocked_contact_message
                                    )
                                )
                            } else {
                                toolbar.menu.getItem(2).isVisible = true
                                toolbar.menu.getItem(3).isVisible = true
                                toolbar.menu.getItem(4).isVisible = false
                                if (contact != null) updateContactInfo(0, contact)
                                showToastOnce(
                                    toolbar.context,
                                    resourceHelper.getString(R.string.contact_is_unblocked)
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The dialog message is built from the given name. The JID and this fragment are handed to
     * ConfirmActionCallback for when the user confirms.
     */
    fun showConfirmationDialog(name: String, jid: Jid) {
        val context = requireContext()
        val message = getString(R.string.confirm_contact_action, name)
        ChatUtils2.showConfirmDialog(context, message, ConfirmActionCallback(jid, this), null)
    }

    /**
     * The banner is visible only when the contact is blocked and the network is connected. In
     * every other case it is hidden, so losing connectivity before this call also hides it.
     */
    fun updateBlockedBanner(isBlocked: Boolean) {

        //Show updates only if internet is connected
        if (isBlocked && NetworkConnectivity.isConnected()) {
            viewDataBinding.blockedBanner.apply {
                text = resourceHelper.getString(R.string.blocked_contact_message)
                isVisible = true
            }
        } else {
            viewDataBinding.blockedBanner.isVisible = false
        }
    }

    /**
     * The update is posted to the UI thread through requireActivity, so calling this while the
     * fragment is detached throws.
     */
    fun updateContactInfo(status: Int, contact: Contact) {
        requireActivity().runOnUiThread(LastSeenUpdater(contact, this, status))
    }

    object BindingInflater : (LayoutInflater) -> FragmentCallLogDetailsBinding {

        override fun invoke(inflater: LayoutInflater): FragmentCallLogDetailsBinding {
            return FragmentCallLogDetailsBinding.inflate(inflater)
        }
    }

}
