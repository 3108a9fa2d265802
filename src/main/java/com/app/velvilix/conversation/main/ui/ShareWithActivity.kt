/*
 * Receives text or stream URIs from ACTION_SEND or ACTION_SEND_MULTIPLE intents and shows a
 * searchable, letter-indexed contact list without hidden contacts. Tapping a contact that has a
 * conversation hands the shared content to switchToConversation and closes the screen.
 * onBackendConnected builds the Share once and loads the hidden contacts before the first list
 * load. setContactListToAdapter reloads on the IO dispatcher, diffs against the adapter and
 * applies the result on the main thread. Phone book events, blocklist updates and each resume
 * trigger reloads. Hidden conversations pass a PIN dialog first, and URI shares wait for storage
 * permission.
 */
package com.app.velvilix.conversation.main.ui

import app.contacts.model.ContactAdapter
import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import com.app.velvilix.R
import com.app.velvilix.base.OnItemClickListener
import com.app.velvilix.conversation.main.calling.event.MemberDpUpdateEvent
import com.app.velvilix.conversation.main.calling.event.PhoneBookUpdateEvent
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.xmpp.OnUpdateBlocklist
import com.app.velvilix.ui.main.fragment.contacts.custom.AlphaScrollRecyclerView
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import app.contactsync.ContactItem
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.ActivityShareWithBinding
import app.util4.empty
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.call.SecureSettings
import app.contacts2.ContactListSource
import app.pin.PinVerificationListener as PinDialogListener
import app.pin.DialogHelper
import app.contacts.model.ContactDiffCallback
import app.contacts.model.ContactItemType
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.HiddenChat
import app.ui.alphascroll.AlphaSectionDecoration
import com.app.velvilix.conversation.main.xmpp.Jid

@AndroidEntryPoint
class ShareWithActivity : Hilt_ShareWithActivity(), OnItemClickListener,
    SearchView.OnQueryTextListener, AlphaScrollRecyclerView.AlphaScrollListener, OnUpdateBlocklist,
    XmppConnectionService.OnConversationUpdate {
    /**
     * Null until onCreate inflates it, so every use goes through a safe call.
     */
    private var viewBinding: ActivityShareWithBinding? = null

    /**
     * Created on the first onBackendConnected; share() returns silently while it is still null.
     */
    private var share: Share? = null

    /**
     * The conversation the user tapped while storage permission was missing; the permission
     * callback shares to it once access is granted.
     */
    private var mPendingConversation: Conversation? = null
    private var searchView: SearchView? = null

    @Inject
    lateinit var ioDispatcher: CoroutineDispatcher

    @Inject
    lateinit var preferenceManager: SecureSettings

    @Inject
    lateinit var contactRepository: ContactListSource

    /**
     * The latest contact-load job; each new load cancels the previous one so an older result
     * cannot overwrite a newer one.
     */
    private var job: Job? = null

    private var contactListAdapter: ContactAdapter? = null
    /**
     * Starts empty and only seeds the adapter when it is created; later loads give the adapter new
     * lists.
     */
    private var contactList: ArrayList<ContactItem> = arrayListOf()
    /**
     * Contacts marked isHidden, filled in onBackendConnected and left out of every list load.
     */
    private var hiddenContacts: ArrayList<ContactItem> = arrayListOf()
    private var searchText = String.empty()
    /**
     * Becomes true after the first load reaches the main thread; until then scrollTo and the
     * onResume refresh do nothing.
     */
    private var isAdapterAlreadyInit = false

    /**
     * syncRunnable is posted in onResume and removed in onPause, so a resume reload that has not
     * run yet is dropped if the screen pauses first.
     */
    private var handler: Handler = Handler(Looper.getMainLooper())
    private var syncRunnable = Runnable { setContactListToAdapter(false) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityShareWithBinding.inflate(layoutInflater)
        // The content view must be set before initToolbar, which installs the bound toolbar as the
        // support action bar.
        setContentView(viewBinding?.root ?: return)
        initToolbar()
        title = getString(R.string.title_activity_sharewith)
        initUserInterface()
    }

    override fun onStart() {
        super.onStart()
        // onStart and onResume both register, and EventBus rejects a second registration of the
        // same subscriber, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onResume() {
        super.onResume()
        // Posting defers the reload until after onResume returns; it loads without recent chats.
        handler.post(syncRunnable)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Rebinds the existing rows after returning to the screen, but only once a first load has
        // filled the adapter.
        if (isAdapterAlreadyInit) {
            contactListAdapter?.notifyDataSetChanged()
        }
    }

    override fun onPause() {
        super.onPause()
        handler.removeCallbacks(syncRunnable)
        // Unregistering here, not in onStop, means events stop while the screen is paused; onResume
        // registers again.
        EventBus.getDefault().unregister(this)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.conversations, menu)
        val menuSearchView = menu.findItem(R.id.action_search)
        val mSearchView = menuSearchView.actionView as SearchView
        mSearchView.setIconifiedByDefault(false)
        searchView = mSearchView
        searchView?.setOnQueryTextListener(this)
        // Closing the search reloads the list with recent chats; returning false keeps the
        // SearchView's default close behaviour.
        searchView?.setOnCloseListener {
            setContactListToAdapter(true)
            false
        }
        return true
    }


    override fun onBackendConnected() {
        // Built only once, so a later reconnect keeps the shared content already taken from the
        // intent.
        if (share == null) {
            share = Share()
            val intent = intent
            if (intent != null) {
                val action = intent.action
                if (Intent.ACTION_SEND == action) {
                    // ACTION_SEND carries optional text and at most one stream URI.
                    share!!.text = intent.getStringExtra(Intent.EXTRA_TEXT)
                    @Suppress("DEPRECATION")
                    val uri = intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)
                    if (uri != null) {
                        share!!.uris.clear()
                        share!!.uris.add(uri)
                    }
                } else if (Intent.ACTION_SEND_MULTIPLE == action) {
                    // ACTION_SEND_MULTIPLE carries only URIs; a missing list leaves the share with
                    // no URIs.
                    share!!.uris.clear()
                    @Suppress("DEPRECATION")
                    val uris = intent.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)
                    if (uris != null) {
                        share!!.uris.addAll(uris)
                    }
                }
            }
        }
        lifecycleScope.launch {
            hiddenContacts.clear()
            // Loads with a false second argument and keeps only hidden entries. The hidden set
            // must be filled before the following load filters with it.
            hiddenContacts.addAll(contactRepository.loadAll(lifecycleScope, false).filter { it.isHidden })
            setContactListToAdapter(true)
        }
    }

    /**
     * Rebuilds the letter-to-row map from the current items before scrolling. Offset 0 puts the
     * target row at the top of the list.
     */
    override fun scrollTo(position: Int) {
        if (isAdapterAlreadyInit) {
            viewBinding?.contacts?.run {
                setListener(this@ShareWithActivity)
                contactListAdapter?.letterIndex = sectionPositions()
                (layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(position, 0)
            }
        }

    }

    /**
     * Filtering already happens on every text change, so submitting adds nothing.
     */
    override fun onQueryTextSubmit(query: String?): Boolean = false

    override fun onQueryTextChange(newText: String?): Boolean {
        newText?.let {
            // Normalizes the query before filtering, e.g. "  Ann " becomes "ann".
            searchText = it.lowercase(Locale.getDefault()).trim()
            contactListAdapter?.filter?.filter(searchText)
        }
        return false
    }


    override fun onItemClick(position: Int, view: View) {
        // A position outside the current items does nothing. So does a contact without a
        // conversation, because getConversation returns null for it.
        val contactItem = contactListAdapter?.getItems()?.getOrNull(position) ?: return
        XmppConnectionService.xmppConnectionServiceRef?.getConversation(contactItem.jIdObject)?.let { conversation ->
            if (HiddenChat.isHidden(conversation)) {
                // Locked conversations are only shared to after the PIN check passes
                DialogHelper.showExtendedPrivacyDialog(this, supportFragmentManager, object : PinDialogListener {
                    override fun onDismiss(dismissed: Boolean) {}

                    override fun pinCreatedSuccessfully() {
                        share(conversation)
                    }

                    override fun pinVerifiedSuccessfully() {
                        share(conversation)
                    }
                })
            } else {
                share(conversation)
            }
        }
    }


    override fun onItemLongClick(position: Int, view: View?) {}

    /**
     * The update status is ignored; only a non-empty jid list triggers a reload without recent
     * chats.
     */
    override fun OnUpdateBlocklist(status: OnUpdateBlocklist.Status, userJids: ArrayList<Jid?>) {
        lifecycleScope.launch(ioDispatcher) {
            withContext(Dispatchers.Main) {
                if (userJids.isNotEmpty()) {
                    setContactListToAdapter(false)
                }
            }
        }
    }

    private fun initRecyclerViews() {
        viewBinding?.contacts?.run {
            setListener(this@ShareWithActivity)
            buildSectionIndex()
        }
    }

    /**
     * Creates the adapter on the first call and returns early if the views are not bound. The flag
     * is passed negated to loadAll: true loads with a false second argument.
     */
    private fun setContactListToAdapter(isRecentChatRequired: Boolean) {
        if (contactListAdapter == null) {
            val rvContacts = viewBinding?.contacts ?: return
            contactListAdapter = ContactAdapter(this)
            contactListAdapter?.setContacts(contactList)
            rvContacts.setAdapter(contactListAdapter)
            rvContacts.setItemAnimator(null)
            initRecyclerViews()
        }
        job?.cancel()
        // The IO job works on a copy because onBackendConnected can clear and refill
        // hiddenContacts on the main thread meanwhile.
        val hiddenSnapshot = ArrayList(hiddenContacts)
        job = lifecycleScope.launch(ioDispatcher) {
            val updatedList = ArrayList<ContactItem>()
            contactRepository.loadAll(lifecycleScope, !isRecentChatRequired).forEach { contactItem ->
                if (!hiddenSnapshot.contains(contactItem)) {
                    contactItem.contactType = getHolderViewType(contactItem)
                    updatedList.add(contactItem)
                }
            }
            // The diff is computed off the main thread against the adapter's current items. If the
            // adapter is gone, nothing is applied.
            val diffResult: DiffUtil.DiffResult =
                contactListAdapter?.let { DiffUtil.calculateDiff(ContactDiffCallback(it.getItems(), updatedList)) } ?: return@launch
            withContext(Dispatchers.Main) {
                contactListAdapter?.let { adapter ->
                    adapter.setContacts(updatedList)
                    adapter.diffUtilRefresh(diffResult, updatedList)
                }
                isAdapterAlreadyInit = true
                val listSize = withContext(Dispatchers.Default) { updatedList.size }
                // The letter index is recomputed only after the new items are in the adapter, so
                // its positions match the rows shown.
                contactListAdapter?.letterIndex = sectionPositions()
                viewBinding?.contacts?.buildSectionIndex()
                // An empty result shows the empty-state layout, e.g. 0 rows gives VISIBLE and 3
                // rows gives GONE.
                viewBinding?.emptyStateLayout?.visibility =
                    if (listSize > 0) View.GONE else View.VISIBLE
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPhoneBookUpdateEvent(e: PhoneBookUpdateEvent) {
        // A phone book change reloads the list without recent chats.
        setContactListToAdapter(false)
    }

    @SuppressLint("NotifyDataSetChanged")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMemberDpUpdateEvent(event: MemberDpUpdateEvent) {
        // Rebinds every row to pick up the changed member pictures without reloading the list.
        contactListAdapter?.notifyDataSetChanged()
    }

    override fun onConversationUpdate(event: Events.ConversationUpdate) {}

    override fun onConversationRemoveMessage(id: String) {}

    private fun initToolbar() {
        viewBinding?.run {
            setSupportActionBar(toolbar)
            toolbar.setNavigationOnClickListener { finish() }
            toolbar.setOnMenuItemClickListener { item -> onOptionsItemSelected(item) }
            // Hides the search menu item while the contact list has focus and shows it again when
            // focus leaves.
            contacts.onFocusChangeListener = object : View.OnFocusChangeListener {
                override fun onFocusChange(view: View?, hasFocus: Boolean) {
                    viewBinding?.toolbar?.menu?.findItem(R.id.action_search)?.isVisible = !hasFocus
                }
            }
        }
    }

    private fun initUserInterface() {
        viewBinding?.run {
            viewBinding?.contacts?.run {
                // The same decoration instance is handed to the list view and added as an item
                // decoration.
                AlphaSectionDecoration(this@ShareWithActivity).let { setItemDecorator(it); addItemDecoration(it) }
            }
        }
    }

    /** The position of the first row of each initial letter, for the alphabet index. */
    private fun sectionPositions(): HashMap<String, Int> {
        // putIfAbsent keeps the first row for each letter, e.g. names "anna", "Bob" and "alex" at
        // rows 0 to 2 give A→0 and B→1.
        val positions = HashMap<String, Int>()
        contactListAdapter?.getItems()?.forEachIndexed { position, item ->
            positions.putIfAbsent(item.name.take(1).uppercase(Locale.getDefault()), position)
        }
        return positions
    }

    private fun getHolderViewType(contactItem: ContactItem): Int {
        // Contacts that already have a conversation get the forward row type; all others get the
        // plain contact type.
        return if (XmppConnectionService.xmppConnectionServiceRef?.getConversation(contactItem.jIdObject) != null) ContactItemType.FORWARD_CONTACT.ordinal else ContactItemType.VELVILIX_CONTACT.ordinal
    }

    private fun requestStoragePermission() {
        Dexter.withContext(this)
            .withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
            .withListener(object : MultiplePermissionsListener {
                override fun onPermissionsChecked(multiplePermissionsReport: MultiplePermissionsReport?) {
                    // Resume the share that was waiting for storage access
                    if (multiplePermissionsReport?.areAllPermissionsGranted() == true) {
                        // Sharing again re-checks the permission. If it was denied, the pending
                        // conversation stays stored and nothing is sent.
                        mPendingConversation?.let { share(it) }
                    }
                }

                override fun onPermissionRationaleShouldBeShown(
                    list: MutableList<PermissionRequest>?,
                    permissionToken: PermissionToken?
                ) {
                    // Continues the system request without showing any rationale of its own.
                    permissionToken?.continuePermissionRequest()
                }
            })
            .check()
    }

    private fun share(conversation: Conversation) {
        val share = share ?: return
        // Permission is needed only when URIs are attached; text-only shares go straight through.
        if (share.uris.isNotEmpty() && ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            mPendingConversation = conversation
            requestStoragePermission()
            return
        }
        // Clears the pending target, hands text, quote flag and URIs to the conversation, then
        // closes this screen.
        mPendingConversation = null
        switchToConversation(conversation, share.text, share.asQuote, share.uris)
        finish()
    }

    /**
     * Holds the content taken from the incoming intent until a target conversation is chosen.
     */
    inner class Share {
        var asQuote: Boolean = false
        var text: String? = null
        var uris: ArrayList<Uri> = ArrayList()
    }
}
