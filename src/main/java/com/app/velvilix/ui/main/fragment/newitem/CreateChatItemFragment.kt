package com.app.velvilix.ui.main.fragment.newitem

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.ContactsContract
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.core.os.bundleOf
import ui.bindClick
import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.base.AlertPresenter
import com.app.velvilix.base.BaseActivity
import com.app.velvilix.base.OnItemClickListener
import com.app.velvilix.conversation.main.calling.event.MemberDpUpdateEvent
import com.app.velvilix.conversation.main.calling.event.PhoneBookUpdateEvent
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.ui.XmppActivity
import com.app.velvilix.conversation.main.ui.util.ShareUtil
import com.app.velvilix.conversation.main.utils.AccountUtils
import com.app.velvilix.conversation.main.xmpp.OnUpdateBlocklist
import com.app.velvilix.ui.calling.conference.create_link.CreateNorneDexActivity
import com.app.velvilix.ui.indepedent.profilepopup.ProfileDialogActivity
import com.app.velvilix.ui.main.fragment.contacts.custom.AlphaScrollRecyclerView
import com.bumptech.glide.HiddenChat
import com.huawei.hms.framework.common.NetworkUtil
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import app.call.SecureSettings
import app.call.bridge.ChatUtils2
import app.call.bridge.PermissionSettings
import com.app.velvilix.ui.chat.fragments.contacts.common.contactPermission
import app.contacts.model.ContactAdapter
import app.createchat.listeners.ChatItemLiveData
import app.createchat.listeners.ClearSearchFunction
import app.createchat.listeners.LoadContactsCoroutine
import app.createchat.listeners.MemberAvatarRefreshTask
import app.createchat.listeners.SearchTextWatcher
import app.createchat.listeners.SwitchClickListener
import app.createchat.listeners.UnblockContactAction
import app.createchat.listeners.CreateChatItemClickListener
import dagger.hilt.android.AndroidEntryPoint
import com.app.velvilix.databinding.FragmentCreateChatItemBinding
import app.ui.alphascroll.AlphaSectionDecoration
import app.util4.empty
import app.util4.hideView
import app.util4.showView
import app.keyboard.FeedbackPrompter
import java.util.ArrayList
import javax.inject.Inject
import com.app.velvilix.conversation.main.xmpp.Jid
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.chat.callbacks.ContactActionListener
import app.chat.callbacks.RefreshListener
import app.chat.callbacks.ToggleListener
import app.contacts2.ContactListLoader
import app.contactsync.ContactItem
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.pin.DialogHelper
import app.pin.PinDialogHost
import app.call.SecureSettings as PreferenceManager2

/**
 * Fragment for starting a new chat, group, channel or contact; the contact list is loaded off the
 * main thread and refreshed on phone book, avatar and block list events.
 */
@AndroidEntryPoint
class CreateChatItemFragment : Hilt_CreateChatItemFragment(
    ViewBindingInflater.INSTANCE
), AlertPresenter,OnItemClickListener , ToggleListener, SearchView.OnQueryTextListener,
    ContactActionListener ,RefreshListener, OnUpdateBlocklist ,
    AlphaScrollRecyclerView.AlphaScrollListener{
    /**
     * Enum to represent the different options available for creating items
     */
    enum class CreateOption {
        /**
         * Names must match the strings passed as the "defaultItem" argument, because onCreate
         * resolves them with CreateOption.valueOf.
         */
        NEW_GROUP,      // Create new group chat
        NEW_CONTACT,    // Create new contact
        NEW_CHANNEL,
    }

    /**
     * used to invite friends to the app.
     */
    lateinit var shareUtil: ShareUtil

    /**
     * Holds the latest contact load so onDestroyView can cancel it; each call to loadContacts
     * replaces the reference.
     */
    private var searchJob: Job? = null

    @Inject
    lateinit var viewModelFactory: ContactListLoader

    @Inject
    lateinit var xmppHelper: PreferenceManager2

    /**
     * Adapter for managing contact list items
     */
    lateinit var contactListAdapter: ContactAdapter

    /**
     * View model created with the viewModels delegate
     */
    val viewModel: ChatItemLiveData by viewModels()

    /** Selected Contact Item
     */
    val selectedItems = ArrayList<ContactItem>()

    /** Search Query
     */
    var searchQuery:String = String.empty()

    /**
     * not in use on this screen.
     */
    override fun onAccept(item: ContactItem) {}

    override fun onReject(item: ContactItem) {}

    /**
     * refresh the rows of contacts whose block state changed.
     */
    override fun OnUpdateBlocklist(status: OnUpdateBlocklist.Status, list: ArrayList<Jid>?) {
        // Block list updates may arrive off the main thread, so adapter notifications are moved to
        // Main.
        lifecycleScope.launch(Dispatchers.Main) {
            list?.forEach {
                // Every row whose jId string equals the changed Jid is refreshed; a Jid with no
                // matching row does nothing.
                contactListAdapter.getItems().filter { contactItem ->
                    contactItem.jId == it.toString()
                }.forEach { contactItem ->
                    contactListAdapter.notifyItemChanged(contactListAdapter.getItems().indexOf(contactItem))
                }
            }
        }
    }

    /**
     * opens the profile popup of the given contact.
     * @param item is the selected contact
     */
    override fun onMute(item: ContactItem) {
        item.jIdObject?.let {
            // Navigates only when the contact has a Jid object; a contact without one is ignored.
            Navigation.findNavController((viewDataBinding as FragmentCreateChatItemBinding?)!!.root).navigate(
                R.id.action_contact_fragment_to_profile_popup,
                bundleOf(
                    "SELECTED_USER_JID_KEY" to it.toString()
                ).apply {
                    // Tells the profile popup which entry point opened it.
                    putSerializable(
                        "CALLING_ACTIVITY",
                        ProfileDialogActivity.CallingActivityType.INDEPENDENT_ACTIVITY
                    )
                },
                null,
                null
            )
        }
    }

    /**
     * set up toolbar, contact list, search bar and create options
     */
    override fun initUserInterface(view: View) {

        // Registered for each new view; onDestroyView unregisters it again.
        EventBus.getDefault().register(this)
        (viewDataBinding as FragmentCreateChatItemBinding?)!!.toolbarLayout.toolbar.setNavigationOnClickListener(SwitchClickListener(this@CreateChatItemFragment, 0))

        // The shimmer shows only while no items are known yet; it is hidden again once the load
        // fills the list.
        if (selectedItems.isEmpty()) {
            (viewDataBinding as FragmentCreateChatItemBinding?)!!.shimmer.shimmerFrameLayout.showView()
            (viewDataBinding as FragmentCreateChatItemBinding?)!!.recyclerViewContacts.hideView()
        }

        // The adapter is given the same list instance that selectedItems refers to.
        contactListAdapter.setItems(selectedItems)

        (viewDataBinding as FragmentCreateChatItemBinding?)!!.recyclerViewContacts.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = contactListAdapter
            val decoration = AlphaSectionDecoration(requireContext())
            // The same decoration is both registered with the list for drawing and handed to it,
            // so updateItemDecorator can change its section headers for the search text.
            setItemDecorator(decoration)
            addItemDecoration(decoration)
            // Lets the alphabet scroller call scrollTo on this fragment.
            setListener(this@CreateChatItemFragment)
        }

        // Runs after the adapter is attached so results have somewhere to go.
        loadContacts()

        //handle search contact option
        with ((viewDataBinding as FragmentCreateChatItemBinding?)!!.searchBar) {
            // Lets the search field take focus from a touch.
            searchField.isFocusableInTouchMode = true
            showView(searchField)
            showView(label)
            voiceButton.hideView()

            searchField.addTextChangedListener(
                SearchTextWatcher(this@CreateChatItemFragment)
            )

            clearButton.bindClick(ClearSearchFunction(this@CreateChatItemFragment))

            label.setOnClickListener(SwitchClickListener(this@CreateChatItemFragment , 0))
        }

        // Set click listeners for various create options using a loop
        (viewDataBinding as FragmentCreateChatItemBinding?)!!.createOptions.apply {
            val clickListener = CreateChatItemClickListener(this@CreateChatItemFragment)

            // One shared listener handles all create options; it tells them apart itself.
            listOf(
                newContact,
                selectContact,
                newGroup,
                newChannel,
                createGroup,
                createChannel,
                manuallyEnterContactNumber,
                copyWaLink,
            ).forEach { it.setOnClickListener(clickListener) }
        }
    }

    /**
     * based on dialog user options, navigates to that screens
     */
    fun navigateToCreateOption(option: CreateOption) {
        when (option) {
            CreateOption.NEW_GROUP -> findNavController()
                .navigate(ActionOnlyNavDirections(R.id.action_contact_fragment_to_new_item_fragment))
            CreateOption.NEW_CONTACT -> {
                // Opens the system contact editor to insert a new contact.
                Intent(Intent.ACTION_INSERT, ContactsContract.Contacts.CONTENT_URI).apply {
                    startActivity(this)
                }
            }
            CreateOption.NEW_CHANNEL -> findNavController()
                .navigate(ActionOnlyNavDirections(R.id.action_contact_fragment_to_new_channel_fragment))
        }
    }

    /**opens the create conference link screen, or shows a dialog when offline*/
    fun openConferenceLink() {
        // With no network, only a dialog is shown and the screen stays open.
        if (NetworkUtil.isNetworkAvailable(requireContext())) {
            Intent(requireContext(), CreateNorneDexActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                startActivity(this)
            }
            // The host activity is closed so back does not return here after the link screen
            // opens.
            requireActivity().finish()
        } else {
            ChatUtils2.showNotAvailableDialog(requireContext())
        }
    }


    /**
     * register listeners, create the adapter and open the default option if one is given
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        viewModel.setNavigator(this)
        contactListAdapter = ContactAdapter(this@CreateChatItemFragment, this@CreateChatItemFragment,this@CreateChatItemFragment,this@CreateChatItemFragment)

        // Registers for block list changes only if the connection service already exists;
        // otherwise no updates reach this screen.
        XmppActivity.xmppConnectionService?.setOnUpdateBlocklistListener(this)
        val defaultItem =  arguments?.getString("defaultItem")

        // An argument that is not a CreateOption name makes valueOf throw
        // IllegalArgumentException.
        if(!(defaultItem.isNullOrEmpty()))
        navigateToCreateOption(CreateOption.valueOf(defaultItem))

    }

    /**
     * cancel pending work and unregister from the event bus.
     */
    override fun onDestroyView() {
        // Drops a pending reload so it cannot run after the view is gone.
        mainHandler.removeCallbacks(scrollRunnable)
        searchJob?.cancel(null)
        // Unregisters in onDestroyView, matching the registration in initUserInterface.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()

    }

    /**find out at which position user clicked on screen and perform special action accordingly
     * @param position is int, @param view is view
     */
    override fun onItemClick(position: Int, view: View) {
        // Rows are told apart by their view tag compared with the localized option strings; any
        // other tag is a contact row.
        if (view.tag == getString(R.string.new_group)) {
            navigateToCreateOption(CreateOption.NEW_GROUP)
        } else if (view.tag == getString(R.string.new_contact)) {
            navigateToCreateOption(CreateOption.NEW_CONTACT)
        } else if (view.tag == getString(R.string.new_cl)) {
            openConferenceLink()
        }else if (view.tag == getString(R.string.new_channel)) {
            navigateToCreateOption(CreateOption.NEW_CHANNEL)
        }
        else {
            // Position indexes the adapter's current, possibly filtered, item list.
            val contact = contactListAdapter.getItems()?.get(position) as ContactItem
            // Contacts without a Jid cannot open a chat.
            if (contact.jIdObject.isNullOrEmpty()) return

            // A blocked contact needs confirmation to unblock; the chat is not opened in the same
            // click.
            if (AccountUtils.checkIfContactIsBlocked(contact.jIdObject.toString())) {
                ChatUtils2.showConfirmDialog(requireContext(), getString(R.string.unblockSure), UnblockContactAction(contact,this@CreateChatItemFragment))
                return
            }
            //find out conversation
            val conversation: Conversation? = XmppActivity.xmppConnectionService?.findOrCreateConversation(
                AccountUtils.getAccountOrNull(),
                contact.jIdObject!!,
                true
            )

            //open the chat screen
            if (conversation != null) {
                // Conversations that need a PIN open only after the PIN is verified; a dismissed
                // dialog leaves the user here.
                if (HiddenChat.isHidden(conversation)) {
                    val activity = activity
                    // The fragment may already be detached, in which case no dialog is shown.
                    if (activity != null) {
                        val callback = object : PinDialogHost {
                            override fun pinVerifiedSuccessFully() {
                                VelvilixApp.getInstance().currentConversation = conversation
                                Navigation.findNavController((viewDataBinding as FragmentCreateChatItemBinding?)!!.root)
                                    .navigate(R.id.action_contact_fragment_to_chatFragment, null, null, null)
                                requireActivity().finish()
                                FeedbackPrompter.prompt(this@CreateChatItemFragment)
                            }

                            override fun dialogDismissed() {

                            }
                        }
                        DialogHelper.showPinHideChatDialog(callback , activity,childFragmentManager)
                    }

                }
                else {
                    // The chat screen reads the conversation from the app instance, so it is set
                    // before navigating.
                    VelvilixApp.getInstance().currentConversation = conversation
                    Navigation.findNavController((viewDataBinding as FragmentCreateChatItemBinding?)!!.root).navigate(
                        R.id.action_contact_fragment_to_chatFragment,
                        null,
                        null,
                        null
                    )
                    // Closes this activity so back from the chat does not return to the picker.
                    requireActivity().finish()
                    FeedbackPrompter.prompt(this@CreateChatItemFragment)
                }
            }


        }
    }


    /**not in use now,
     * @param position is int, @param view is view
     */
    override fun onItemLongClick(position: Int, view: View?) {
    }


    /**
     * based on MemberDpUpdateEvent Event, update screen's adapter after two seconds
     * @param event is MemberDpUpdateEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMemberDpUpdateEvent(event: MemberDpUpdateEvent) {
        // Uses a fresh Handler, so this refresh is not dropped in onDestroyView and can still run
        // later.
        Handler(Looper.getMainLooper()).postDelayed(MemberAvatarRefreshTask(this,event), 2000)
    }

    /**
     * after PhoneBookUpdateEvent  Event, reload the contacts after 700 ms,
     * dropping a reload that is still pending
     * @param event is PhoneBookUpdateEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPhoneBookUpdateEvent(event: PhoneBookUpdateEvent) {
        // Removing first debounces bursts: several events within 700 ms cause one reload.
        mainHandler.removeCallbacks(scrollRunnable)
        mainHandler.postDelayed(scrollRunnable,700)
    }
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * A single runnable instance, so removeCallbacks can find and cancel the pending reload.
     */
    private val scrollRunnable by lazy {
        Runnable {
            // Skips the reload if the fragment was detached while the delay ran.
            if (isDetached)
                return@Runnable
            loadContacts()
        }
    }


    /**
     * filter contacts by the text the user typed.
     *@param newText is user input as text , return type is Boolean
     */
    override fun onQueryTextChange(newText: String?): Boolean {
        // A null query becomes empty, which is passed on to the decorator.
        searchQuery = newText?:""
        (viewDataBinding as FragmentCreateChatItemBinding?)!!.recyclerViewContacts.updateItemDecorator(searchQuery)
        // Filters with the raw value, which may still be null.
        contactListAdapter.filter.filter(newText)
        return true
    }


    /**
     * return false, user submit text for search purpose
     * @param query is String
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        return false
    }

    /**
     * Same as onQueryTextChange, but stores and filters with the string form of the text.
     */
    fun filterContacts(searchQuery: CharSequence) {
        this.searchQuery = searchQuery.toString()
        (viewDataBinding as FragmentCreateChatItemBinding?)!!.recyclerViewContacts.updateItemDecorator(this.searchQuery)
        contactListAdapter.filter.filter(this.searchQuery)
    }


    /**not in use on this screen*/
    override fun prepareAlert(messageId: Int, statusImgVisibility: Int, message: String) {
    }

    /** Rebuilds the alphabet index of the contact list once it holds newly loaded items. */
    fun setContactsBySortedLetters() {
        (viewDataBinding as FragmentCreateChatItemBinding?)?.recyclerViewContacts?.buildSectionIndex()
    }

    /**loads the contacts in the background*/
    fun loadContacts() {
        // Permission is read on the calling thread before the work moves to IO.
        val hasPermission = PermissionSettings.hasContactsPermission
        // A load still running is cancelled before the new job replaces the reference.
        searchJob?.cancel(null)
        searchJob = lifecycleScope.launch(Dispatchers.IO) {
            LoadContactsCoroutine(this@CreateChatItemFragment ,hasPermission).invoke()
    }
    }

    /**
     * not in use on this screen.
     */
    override fun onShare(item: ContactItem) {
    }

    /**
     * scroll the contact list to the given position
     * @param position is int
     */
    override fun scrollTo(position: Int) {
        (viewDataBinding as FragmentCreateChatItemBinding?)!!.recyclerViewContacts.layoutManager.let { (it as LinearLayoutManager).scrollToPositionWithOffset(position, 0) }
    }


    /**
     * this method invite friends, to install velvilix app.
     */
    override fun onRefresh() {
        // Shares an invite without listing this app among the share targets.
        shareUtil.inviteFriendsWithOutShowingVelvilixAppInShareDialog(
            requireContext()
        )
    }


    /**
     * ask for contact permission; once granted, reload the contacts,
     * start the contact observer and sync the contacts.
     */
    override fun onToggle() {
        contactPermission(object : PermissionListener {
            override fun onPermissionGranted(response: PermissionGrantedResponse) {
                (viewDataBinding as FragmentCreateChatItemBinding?)!!.shimmer.shimmerFrameLayout.showView()
                (viewDataBinding as FragmentCreateChatItemBinding?)!!.recyclerViewContacts.hideView()
                // Skips the reload when the list holds exactly one item.
                if (selectedItems.size != 1) {
                    loadContacts()
                }
                XmppConnectionService.xmppConnectionServiceRef?.startContactObserver()
                (activity as BaseActivity<*>).contactSyncManager.enqueueSync()
            }

            override fun onPermissionDenied(response: PermissionDeniedResponse) {}

            override fun onPermissionRationaleShouldBeShown(request: PermissionRequest, token: PermissionToken?) {
                // Asks again straight away instead of showing a rationale.
                token?.continuePermissionRequest()
            }
        })
    }

    override fun setProgressVisibility(visibility: Int) {
        // Any call to this method throws.
        throw NullPointerException()
    }
}
