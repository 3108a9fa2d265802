/*
 * Shared base for fragments that show a letter-sectioned contact list with search, alphabet
 * scrolling and per-row chat and call actions. onCreateView registers for EventBus and
 * NetworkMonitor callbacks and builds the adapter. initUserInterface then wires the recycler and
 * calls loadContacts, which runs ContactsLoader on the IO dispatcher and swaps the shimmer for the
 * list when it finishes. Phone-book and permanent-contact events patch the adapter in place, and
 * an empty phone-book event schedules a debounced full reload. onDestroyView undoes the
 * registrations and drops the adapter, so any later callback sees a null adapter and does nothing.
 */
package com.app.velvilix.ui.chat.fragments.contacts.common

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.provider.ContactsContract
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SearchView
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.base.BaseActivity
import com.app.velvilix.base.BaseFragment
import com.app.velvilix.base.OnItemClickListener
import com.app.velvilix.conversation.main.calling.event.PermanentContactSaveEvent
import com.app.velvilix.conversation.main.calling.event.PhoneBookUpdateEvent
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.persistance.PhoneContactsDataBaseManager
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.ui.XmppActivity
import com.app.velvilix.conversation.main.ui.conversation.refreshVisibleItems
import com.app.velvilix.conversation.main.ui.util.ShareUtil
import com.app.velvilix.conversation.main.utils.AccountUtils
import com.app.velvilix.ui.indepedent.profilepopup.ProfileDialogActivity
import com.app.velvilix.ui.main.fragment.contacts.custom.AlphaScrollRecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import app.ui.alphascroll.AlphaSectionDecoration
import app.ui.alphascroll.SectionIndexMap
import app.chat.callbacks.ContactActionListener
import app.chat.callbacks.RefreshListener
import app.chat.callbacks.ToggleListener
import app.contacts.model.ContactAdapter
import app.contacts.model.ContactItemType
import app.contacts.model.SectionedContactAdapter
import app.contactsync.ContactItem
import app.contacts2.ContactsAdapterBase
import app.contacts2.ContactListKind
import app.contacts2.ContactListLoader
import contact.PermanentContactItem
import app.util4.empty
import app.util4.hideView
import app.util4.showView
import app.keyboard.FeedbackPrompter
import app.call.bridge.ContactUtil
import app.call.bridge.ChatUtils2 as DialogUtils
import app.call.bridge.FeatureFlags as NetworkMonitor
import app.call.bridge.PermissionSettings
import app.call.bridge.makeCall
import app.contacts2.ContactsLoader
import app.contacts2.UnblockContactAction
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.call.SecureSettings as PreferenceManager
import com.app.velvilix.conversation.main.xmpp.Jid

/**
 * Subclasses supply the binding, the recycler, the shimmer, the view model and how a conversation
 * is opened; this class owns the adapter and reacts to every listener it implements.
 */
@Suppress("UNCHECKED_CAST")
abstract class BaseContactsFragment<VB : ViewBinding, VM : ContactsAdapterBase<*>>(
    inflate: (LayoutInflater) -> VB
) : BaseFragment<VB>(inflate),
    OnItemClickListener,
    ToggleListener,
    AlphaScrollRecyclerView.AlphaScrollListener,
    SearchView.OnQueryTextListener,
    ContactActionListener,
    RefreshListener,
    NetworkMonitor.ConferenceAuthListener {

    /**
     * Only onRefresh reads it, so it must be assigned before the refresh row can be tapped, or the
     * lateinit access throws.
     */
    lateinit var shareUtil: ShareUtil
    /**
     * The same Runnable instance is reused, so removeCallbacks can cancel a reload that is still
     * pending.
     */
    protected val reloadTask by lazy { Runnable { loadContacts() } }
    /**
     * The no-argument Handler binds to the looper of the thread that first touches it; in the
     * shown code that is the main thread, through an event or onDestroyView.
     */
    protected val handler by lazy { Handler() }
    /**
     * Set in onCreateView and nulled in onDestroyView, so every use goes through a null check.
     */
    var adapter: SectionedContactAdapter? = null
    var loadJob: Job? = null
    /**
     * Blocks a second item click from opening another conversation for 700 ms.
     */
    private var itemClickLocked = false
    lateinit var contactsState: ContactListLoader
    lateinit var preferenceManager: PreferenceManager
    /**
     * Set by onReject and read once the add-contact screen returns; PhoneLookupCoroutine clears it
     * on every path.
     */
    private var selectedContact: ContactItem? = null
    /**
     * Holds the latest search text, with null stored as an empty string.
     */
    @set:JvmName("searchQueryValue")
    var searchQuery = String.empty()


    protected abstract fun initViews()
    abstract fun getContactsBinding(): ContactListKind
    abstract fun getRecyclerView(): AlphaScrollRecyclerView?
    protected abstract fun getShimmerLayout(): ShimmerFrameLayout?
    abstract fun getContactsViewModel(): VM

    /**
     * Marks the row whose phone number matches the saved contact as permanent and notifies only
     * that row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPermanentContactSaveEvent(event: PermanentContactSaveEvent) {
        // Records the current time in milliseconds under the "contact_sync_timestamp" key before
        // the list is touched.
        preferenceManager.putLong(System.currentTimeMillis(), "contact_sync_timestamp")

        lifecycleScope.launch(ioDispatcher) {
            // The search and the adapter update both run on the main dispatcher. A matching
            // phone number only clears the temporary flag; the row keeps its position.
            withContext(mainDispatcher) {
                adapter?.getItems()?.let { list ->
                    val index = list.indexOfFirst { it.phoneNumber == event.contact.mobile }
                    // indexOfFirst returns -1 when no row has this number; in that case nothing
                    // changes.
                    if (index > -1) {
                        list[index].isPermanentContact = true
                        adapter?.notifyItemChanged(index)
                    }
                }
            }
            // Runs back on the dispatcher the coroutine was launched with, after the main-thread
            // update has finished; PhoneLookupCoroutine passes false here.
            onPermanentContactUpdated(event.isEvent)
        }
    }

    /**
     * No-op hook; subclasses receive the event's isEvent flag.
     */
    protected open fun onPermanentContactUpdated(hasPermission: Boolean) {
        // Override in subclasses
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPhoneBookUpdateEvent(event: PhoneBookUpdateEvent) {
        // A non-empty list is merged into the adapter. A null or empty list instead schedules a
        // full reload.
        if (!event.contactList.isNullOrEmpty()) {
            lifecycleScope.launch {
                adapter?.let { adapter ->
                    if (event.areDeleted) {
                        // Each deleted contact is located by jId before removal; duplicates are
                        // dropped later by distinct.
                        for (contact in event.contactList) {
                            val contactIndex = adapter.contacts.indexOfFirst { contact.jId == it.jId }
                            adapter.removeItem(contactIndex, contact)
                        }
                        // Case-insensitive sort by name, then a de-duplicated copy becomes the
                        // adapter's item list.
                        adapter.contacts.sortWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.name })
                        adapter.setItems(ArrayList(adapter.contacts.distinct()))
                    } else {
                        // Entries without a jId are skipped. The others replace any existing row
                        // with the same jId and go under their letter section.
                        event.contactList.filter { !it.jId.isNullOrEmpty() }.forEach { contact ->
                            if (contact.jIdObject == null) {
                                // The Jid object is parsed from the string only when the event did
                                // not already carry one.
                                contact.jIdObject = Jid.fromString(contact.jId)
                            }
                            // Removing the old row first keeps an updated contact from appearing
                            // twice.
                            val existingIndex = adapter.contacts.indexOfFirst { it.jId == contact.jId }
                            if (existingIndex != -1) {
                                adapter.removeItem(
                                    existingIndex,
                                    adapter.contacts[existingIndex]
                                )
                            }
                            // "alice" gives "A", "3bob" gives "#", and a null or empty name also
                            // gives "#".
                            val sectionChar = contact.name?.firstOrNull()?.let {
                                if (it.isLetter()) it.uppercaseChar() else '#'
                            } ?: '#'
                            val sectionKey = sectionChar.toString()

                            // When letterIndex already knows a header for this key, the contact is
                            // placed right after it.
                            val headerIdx = adapter.letterIndex?.get(sectionKey)
                            if (headerIdx != null && headerIdx in adapter.contacts.indices) {
                                adapter.contacts.add(headerIdx + 1, contact)
                            } else {
                                // No header for this letter yet: insert one before the first later section
                                var headerPosition = adapter.contacts.indexOfFirst {
                                    (it.name?.firstOrNull()?.uppercaseChar()?.toString() ?: "#") > sectionKey
                                }
                                // No later section exists, so the new header goes at the end.
                                if (headerPosition == -1) {
                                    headerPosition = adapter.contacts.size
                                }
                                adapter.letterIndex?.put(sectionKey, headerPosition)
                                // A header row carries its section key as its name and is tagged
                                // with the HEADER ordinal.
                                val header = ContactItem(sectionKey, String.empty())
                                header.contactType = ContactItemType.HEADER.ordinal
                                adapter.contacts.add(headerPosition, header)
                                adapter.contacts.add(headerPosition + 1, contact)
                            }
                        }

                        // The stable case-insensitive sort puts header "C" ahead of "Carl", since
                        // a shorter matching prefix sorts first, so a misplaced insert still ends
                        // up under its header.
                        adapter.contacts.sortWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.name })
                        adapter.setItems(ArrayList(adapter.contacts.distinct()))
                    }
                }
            }
        } else {
            // Several empty events within 700 ms collapse into one loadContacts call.
            handler.removeCallbacks(reloadTask)
            handler.postDelayed(reloadTask, 700)
        }
    }

    fun loadContacts() {
        // The permission is read on the calling thread before the coroutine starts, and the loader
        // gets that snapshot.
        val hasContactPermission = PermissionSettings.hasContactsPermission
        loadJob = lifecycleScope.launch(ioDispatcher) {
            // The callback hides the shimmer and shows the list once the loader is done.
            ContactsLoader(this@BaseContactsFragment, hasContactPermission) { getShimmerLayout()?.hideView(); getRecyclerView()?.showView() }.load()
        }
    }

    /**
     * Registration here is paired with the unregistration in onDestroyView. A new adapter is built
     * for each view before super.onCreateView runs.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        EventBus.getDefault().register(this)
        NetworkMonitor.addListener(this)
        adapter = SectionedContactAdapter(this, this, this, this, null).apply {
            setHasStableIds(true)
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun initUserInterface(view: View) {
        initViews()
        // The shimmer is shown only while there are no contacts to display.
        if (adapter == null || adapter?.contacts?.isEmpty() == true) {
            getShimmerLayout()?.showView()
            getRecyclerView()?.hideView()
        }

        getRecyclerView()?.apply {
            val contextVar = context
            layoutManager = LinearLayoutManager(context)
            adapter = this@BaseContactsFragment.adapter

            // The same decoration instance is registered with the alpha-scroll view and also drawn
            // as an item decoration.
            val mItemDecoration = AlphaSectionDecoration(contextVar)
            setItemDecorator(mItemDecoration)
            addItemDecoration(mItemDecoration)
            setListener(this@BaseContactsFragment)
        }

        // Contacts are reloaded each time the UI is set up.
        loadContacts()
    }

    /**
     * Unregistering and cancelling the load and the pending reload stop late callbacks from
     * touching a destroyed view.
     */
    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        NetworkMonitor.removeListener(this)
        loadJob?.cancel(null)
        handler.removeCallbacks(reloadTask)
        adapter = null
        super.onDestroyView()
    }

    /**
     * Opens the chat for a row that has a Jid, finding or creating the conversation and storing it
     * as the app's current one.
     */
    override fun onItemClick(position: Int, view: View) {
        val adapter = adapter ?: return
        val contact = adapter.getItems()?.get(position) ?: return

        if (!contact.jIdObject.isNullOrEmpty() && !itemClickLocked) {
            itemClickLocked = true
            val conversation =
                XmppActivity.xmppConnectionService?.findOrCreateConversation(
                    AccountUtils.getAccountOrNull(),
                    contact.jIdObject!!,
                    true
                )
            conversation?.let {
                VelvilixApp.getInstance().currentConversation = it
                openConversation(it)
            }
            FeedbackPrompter.prompt(this)
        }

        // Unlocks item clicks after a short delay
        lifecycleScope.launch {
            delay(700)
            itemClickLocked = false
        }
    }

    override fun onItemLongClick(position: Int, view: View?) {}

    protected abstract fun openConversation(conversation: Conversation)

    /**
     * Both connectivity changes redraw only the visible rows.
     */
    override fun onNetworkAvailable() {
        getRecyclerView()?.let { it.refreshVisibleItems() }
    }

    override fun onNetworkUnAvailable() {
        getRecyclerView()?.let { it.refreshVisibleItems() }
    }

    /**
     * Returning false leaves submit handling to the SearchView.
     */
    override fun onQueryTextSubmit(text: String?) = false

    /**
     * The decorator gets the query as a string, while the adapter filter receives the raw text,
     * which may be null. Filtering runs through the adapter's Filter.
     */
    override fun onQueryTextChange(text: String?): Boolean {
        searchQuery = text ?: ""
        getRecyclerView()?.updateItemDecorator(searchQuery)
        adapter?.let { it.filter.filter(text) }
        return true
    }

    /**
     * Navigates to the conversation screen with the row's Jid string and the MAIN_ACTIVITY calling
     * type. Does nothing without a Jid or a bound root view.
     */
    override fun onMute(item: ContactItem) {
        item.jIdObject?.let { jid ->
            val bundle = bundleOf("SELECTED_USER_JID_KEY" to jid.toString())
            bundle.putSerializable("CALLING_ACTIVITY", ProfileDialogActivity.CallingActivityType.MAIN_ACTIVITY)
            viewDataBinding?.root?.let {
                Navigation.findNavController(it)
                    .navigate(R.id.conversationFragment, bundle, null, null)
            }
        }
    }

    /**
     * Remembers the contact, then lets ContactUtil gate on permission and start the system
     * add-contact screen with the name and number; a null number becomes empty.
     */
    override fun onReject(item: ContactItem) {
        selectedContact = item
        ContactUtil.addContactWithPermission(null, this, item.name, item.phoneNumber) { name, number ->
            contactPickerLauncher.launch(ContactUtil.createAddContactIntent(name, number.orEmpty()))
        }
    }

    /**
     * Puts the row at the top with no offset. During a manual index scroll, it shows the section
     * letter whose stored position equals this one, or none if no entry matches.
     */
    override fun scrollTo(position: Int) {
        (getRecyclerView()?.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(position, 0)
        getRecyclerView()?.apply {
            if (manualIndexScroll) {
                val s = (adapter as? SectionIndexMap)?.sectionMap?.entries?.find { it.value == position }?.key
                sectionIndex = s
                showLetter = true
            }
        }
    }

    /**
     * Starts an audio call if the row has a Jid and the network is up. A blocked contact gets the
     * unblock dialog instead, and no network shows the not-available dialog.
     */
    override fun onAccept(item: ContactItem) {
        if (TextUtils.isEmpty(item.jIdObject)) return

        if (NetworkMonitor.isNetworkAvailable()) {
            if (AccountUtils.checkIfContactIsBlocked(item.jIdObject.toString())) {
                showBlockedContactDialog(item)
                return
            }
            // An empty name falls back to the phone number.
            val name = item.name.takeIf { !TextUtils.isEmpty(it) } ?: item.phoneNumber
            makeCall(item.jIdObject.toString(), name, "audio", "ContactsFragment")
        } else {
            DialogUtils.showNotAvailableDialog(requireContext())
        }
    }

    /**
     * Confirming runs UnblockContactAction for this contact; the message uses the name, or the
     * number when the name is empty.
     */
    private fun showBlockedContactDialog(item: ContactItem) {
        val name = item.name.takeIf { !TextUtils.isEmpty(it) } ?: item.phoneNumber
        DialogUtils.showConfirmDialog(
            requireContext(),
            getString(R.string.unblock_new_chat, name),
            { UnblockContactAction(item, this).invoke() }
        )
    }

    /**
     * Same checks as onAccept, but places a video call.
     */
    override fun onShare(item: ContactItem) {
        if (TextUtils.isEmpty(item.jIdObject)) return

        if (NetworkMonitor.isNetworkAvailable()) {
            if (AccountUtils.checkIfContactIsBlocked(item.jIdObject.toString())) {
                showBlockedContactDialog(item)
                return
            }
            val name = item.name.takeIf { !TextUtils.isEmpty(it) } ?: item.phoneNumber
            makeCall(item.jIdObject.toString(), name, "video", "ContactsFragment")
        } else {
            DialogUtils.showNotAvailableDialog(requireContext())
        }
    }

    override fun onRefresh() {
        shareUtil.inviteFriendsWithOutShowingVelvilixAppInShareDialog(requireContext())
    }

    /**
     * Starts the contact observer and queues a sync, so the host must be a BaseActivity or the
     * cast throws. It then removes the permission prompt row, which is either at index 0 or at
     * index 1 behind a leading row.
     */
    protected fun removeContactPermissionItem() {
        XmppConnectionService.xmppConnectionServiceRef?.startContactObserver()
        (activity as BaseActivity<*>).contactSyncManager.enqueueSync()
        adapter?.let { adp ->
            val firstItem = adp.contacts.firstOrNull()
            if (firstItem?.contactType == ContactItemType.CONTACT_PERMISSION.ordinal) {
                adp.contacts.removeAt(0)
                // Removal is signalled to the view only when no search query is active.
                if (adp.query.isEmpty()) {
                    adapter?.notifyItemRemoved(0)
                }
                return
            }
            val secondItem = adp.contacts.getOrNull(1)
            if (secondItem?.contactType == ContactItemType.CONTACT_PERMISSION.ordinal) {
                // Index 1 is removed before index 0 so the second index stays valid.
                adp.contacts.removeAt(1)
                adp.contacts.removeAt(0)
                if (adp.query.isEmpty()) {
                    adp.notifyItemRangeRemoved(0, 2)
                }
            }
        }
    }

    /**
     * Asks for contacts permission. A grant removes the prompt row, a denial does nothing, and a
     * rationale request simply continues the request.
     */
    override fun onToggle() {
        this.contactPermission(object : PermissionListener {
            override fun onPermissionGranted(response: PermissionGrantedResponse) {
                removeContactPermissionItem()
            }
            override fun onPermissionDenied(response: PermissionDeniedResponse) {}
            override fun onPermissionRationaleShouldBeShown(
                permission: PermissionRequest,
                token: PermissionToken?
            ) {
                token?.continuePermissionRequest()
            }
        })
    }

    /**
     * Registered as a property initializer, so the launcher exists before the fragment starts, as
     * the Activity Result API requires. The result code is ignored, and the lookup always runs on
     * the IO dispatcher.
     */
    private val contactPickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        lifecycleScope.launch(ioDispatcher) {
            PhoneLookupCoroutine(this@BaseContactsFragment).run()
        }
    }

    /**
     * When permission is now held and the prompt row still sits at index 0 or 1, that row is
     * removed; any other case returns early.
     */
    override fun onResume() {
        super.onResume()
        if (PermissionSettings.hasContactsPermission) {
            adapter?.let { adp ->
                if (adp.contacts.isEmpty()) return

                val firstItem = adp.contacts.firstOrNull()
                if (firstItem?.contactType != ContactItemType.CONTACT_PERMISSION.ordinal) {
                    val secondItem = adp.contacts.getOrNull(1)
                    if (secondItem?.contactType != ContactItemType.CONTACT_PERMISSION.ordinal) return
                }
                removeContactPermissionItem()
            }
        }
    }

    /**
     * Checks whether the remembered number now exists in device contacts. If it does, the contact
     * is marked permanent in the list and in the database.
     */
    private inner class PhoneLookupCoroutine(private val fragment: BaseContactsFragment<VB, VM>) {
        suspend fun run() {
            val phoneNumber = fragment.selectedContact?.phoneNumber
            if (phoneNumber != null) {
                val context = fragment.requireContext()
                val uri = Uri.withAppendedPath(
                    ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                    Uri.encode(phoneNumber)
                )
                // Only the _id column is requested; moveToFirst is true when at least one contact
                // matches, and use closes the cursor.
                val cursor = context.contentResolver.query(uri, arrayOf("_id"), null, null, null)
                val exists = cursor?.use { it.moveToFirst() } ?: false

                if (!exists) {
                    fragment.selectedContact = null
                    return
                }

                fragment.selectedContact?.let { contact ->
                    val name = contact.name ?: ""
                    val number = contact.phoneNumber ?: ""
                    val jid = contact.jId ?: ""
                    val permCt = PermanentContactItem(name, number, jid)
                    // Calls the handler directly rather than through EventBus, with false as
                    // isEvent.
                    fragment.onPermanentContactSaveEvent(PermanentContactSaveEvent(permCt, false))
                    PhoneContactsDataBaseManager.updateNonVelvilixPermanentContactStatus(arrayListOf(permCt))
                }
            }
            fragment.selectedContact = null
        }
    }
}
