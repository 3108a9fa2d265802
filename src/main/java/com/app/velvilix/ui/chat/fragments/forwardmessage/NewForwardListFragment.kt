/*
 * Shows a searchable, alphabetically indexed contact list where the user picks up to five
 * recipients for forwarding. Picks appear in a second list of chips above the contacts. onCreate
 * builds both adapters, and initUserInterface wires them to the views and starts loadContacts on
 * ioDispatcher. Taps flow through onItemClick, and chip taps through onContactClick; both keep
 * selectedContactItems, the `selected` flags and the count header in step. EventBus events and the
 * blocklist listener refresh rows between onCreateView/onViewCreated and onDestroyView. Back
 * presses clear VelvilixApp.pendingMessages before leaving.
 */
package com.app.velvilix.ui.chat.fragments.forwardmessage

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavHostController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.call.SecureSettings
import app.call.bridge.ChatUtils2
import app.contacts.model.ContactAdapter
import app.contacts2.ContactListLoader
import app.contacts3.ContactClickListener
import app.contacts3.ContactListAdapter
import app.contactsync.ContactItem
import app.forward.BackNavigationAction
import app.forward.CallServiceCacheProvider
import app.forward.CallServiceMapProvider
import app.forward.ClearSearchAction
import app.forward.ContactEligibilityFilter
import app.forward.ConversationModeFilter
import app.forward.ForwardBackClickListener
import app.forward.ForwardBindingRefreshTask
import app.forward.ForwardClearQueryTask
import app.forward.ForwardClickListener
import app.forward.ForwardClickListener2
import app.forward.ForwardContactsLoader
import app.forward.ForwardEditorActionListener
import app.forward.ForwardPermissionCallback
import app.forward.SearchTextWatcher
import app.forward.UnblockRequestTask
import app.keyboard.KeyboardVisibilityWatcher
import app.media5.ClickBinder
import app.ui.alphascroll.AlphaSectionDecoration as AlphaDecoration
import app.util4.bindCancelOnFocus
import app.util4.hideView
import app.util4.ignoreStringCompanion
import app.util4.showView
import com.app.velvilix.conversation.main.xmpp.Jid
import com.app.velvilix.VelvilixApp
import com.app.velvilix.base.ChatBaseFragment
import com.app.velvilix.base.OnItemClickListener
import com.app.velvilix.conversation.main.calling.event.MemberDpUpdateEvent
import com.app.velvilix.conversation.main.calling.event.PhoneBookUpdateEvent
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.ui.interfaces.OnConversationSelected
import com.app.velvilix.conversation.main.xmpp.OnUpdateBlocklist
import app.ui.binding.ForwardListBinding as FragmentNewForwardListBinding
import com.app.velvilix.R
import com.app.velvilix.ui.indepedent.activity.IndependentActivity
import com.app.velvilix.ui.main.fragment.contacts.custom.AlphaScrollRecyclerView
import com.app.velvilix.util.views.CustomLayoutManager
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController
import java.text.NumberFormat
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the row-click target, chip-click target, alpha-scroll target and blocklist listener, so
 * one instance is handed to both adapters, the list view and the connection service.
 */
@Instrumented
class NewForwardListFragment :
    Hilt_NewForwardListFragment<FragmentNewForwardListBinding>(FragmentNewForwardListBinding::inflate), OnItemClickListener, ContactClickListener,
    AlphaScrollRecyclerView.AlphaScrollListener, OnUpdateBlocklist {

    @Inject
    lateinit var dataSource: ContactListLoader
    @Inject
    lateinit var preferenceManager: SecureSettings
    @Inject
    lateinit var keyboardToggleListener: KeyboardVisibilityWatcher
    /**
     * Assigned only in initUserInterface, and onPause/onResume read it, so those must not run
     * before initUserInterface or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var softKeyboardToggleListener: ForwardPermissionCallback
    @JvmField
    var loadJob: Job? = null
    @JvmField
    var uiHandler: Handler? = null
    @JvmField
    var layoutManager: CustomLayoutManager? = null
    lateinit var contactListAdapter: ContactAdapter
    lateinit var newSendContactSelectedContactAdapter: ContactListAdapter
    @JvmField
    val contactItems: ArrayList<ContactItem> = ArrayList()
    @JvmField
    val filteredContactItems: ArrayList<ContactItem> = ArrayList()
    @JvmField
    val selectedContactItems: ArrayList<ContactItem> = ArrayList()

    val mainScope by lazy(CallServiceMapProvider(0))

    val ioScope by lazy(CallServiceCacheProvider(0))

    init {
        String.ignoreStringCompanion()
    }

    var searchQuery: String = ""

    /**
     * Upper bound enforced in onItemClick and shown, number-formatted, in the limit alert.
     */
    private val maxSelectionCount: Int = 5

    private val phoneBookUpdateRunnable: ForwardClearQueryTask = ForwardClearQueryTask(this)

    private val hideListRunnable: ForwardBindingRefreshTask = ForwardBindingRefreshTask(this)

    private val editorActionListener: ForwardEditorActionListener = ForwardEditorActionListener(this)

    /**
     * Marks every listed row whose JID is in the list: isDirty becomes true only for BLOCKED, and
     * false for any other status including null. The row is then redrawn, and onItemClick treats
     * dirty rows as needing a confirmation instead of a selection. A null or empty list does
     * nothing.
     */
    override fun OnUpdateBlocklist(status: OnUpdateBlocklist.Status?, list: ArrayList<Jid>?) {
        if (!list.isNullOrEmpty()) {
            lifecycleScope.launch(mainDispatcher) {
                val adapter = contactListAdapter
                adapter.dataItems.forEachIndexed { index, contactItem ->
                    if (list.contains(contactItem.jIdObject)) {
                        contactItem.isDirty = status == OnUpdateBlocklist.Status.BLOCKED
                        adapter.notifyItemChanged(index)
                    }
                }
            }
        }
    }

    override fun initUserInterface(view: View) {
        // Until contacts arrive, the shimmer placeholder stands in for the list.
        if (contactItems.isEmpty()) {
            showView((viewDataBinding as FragmentNewForwardListBinding).shimmer.second)
            hideView((viewDataBinding as FragmentNewForwardListBinding).contactsList)
        }

        // Both adapters already exist, because onCreate runs before the view is built.
        val adapter = contactListAdapter
        adapter.contactEligibilityFilter = ContactEligibilityFilter(this)
        adapter.conversationModeFilter = ConversationModeFilter(this)
        adapter.setItems(contactItems)

        val header = (viewDataBinding as FragmentNewForwardListBinding).header
        val nameText: TextView = header.nameText
        nameText.text = getString(2132084317)
        nameText.textSize = 18.0f
        ClickBinder.setClickAction(
            header.avatarImage,
            BackNavigationAction(this)
        )
        val navigationClickListener: ForwardClickListener2 = ForwardClickListener2(this, 0)
        header.toolbar.setNavigationOnClickListener(navigationClickListener)
        val binding = viewDataBinding as FragmentNewForwardListBinding

        val contactsList: AlphaScrollRecyclerView = binding.contactsList
        // scrollTo casts this manager to LinearLayoutManager, so replacing it with another type
        // would break alpha-bar jumps.
        contactsList.layoutManager = LinearLayoutManager(requireActivity())
        contactsList.adapter = contactListAdapter
        contactsList.addItemDecoration(AlphaDecoration(requireContext()))
        contactsList.setListener(this)
        val selectedList: RecyclerView = binding.selectedList
        layoutManager = CustomLayoutManager(selectedList.context, 0)
        selectedList.layoutManager = layoutManager
        selectedList.adapter = newSendContactSelectedContactAdapter
        // Adapters and layout managers are attached first, so results posted by the loader have a
        // bound list to land in.
        loadContacts()

        (viewDataBinding as FragmentNewForwardListBinding).fab.setOnClickListener(ForwardClickListener(this, 0))
        val toggleListener = keyboardToggleListener
        val activityCurrent: FragmentActivity? = activity
        val softKeyboardListener = ForwardPermissionCallback(this)
        // The same callback is removed in onPause and reattached in onResume.
        toggleListener.attachListener(activityCurrent, softKeyboardListener)
        softKeyboardToggleListener = softKeyboardListener

        val searchBar = (viewDataBinding as FragmentNewForwardListBinding).searchBar
        hideView(searchBar.voiceButton)
        val searchField: AppCompatEditText = searchBar.searchField
        searchField.isFocusableInTouchMode = true
        val label: View = searchBar.label
        searchField.bindCancelOnFocus(label)
        // The keyboard action is handled by editorActionListener.
        searchField.imeOptions = EditorInfo.IME_ACTION_DONE
        searchField.setOnEditorActionListener(editorActionListener)
        searchField.addTextChangedListener(SearchTextWatcher(this))
        ClickBinder.setClickAction(
            searchBar.clearButton,
            ClearSearchAction(this)
        )

        label.setOnClickListener(ForwardBackClickListener(this))
    }

    /**
     * Inside a navigation host, pops the back stack, going through the instrumented helper when
     * the controller is a NavHostController. Inside IndependentActivity, finishes the activity.
     * Does nothing if the fragment is detached.
     */
    fun navigateBack() {
        val fragCurrent: Activity? = activity
        if (fragCurrent != null && fragCurrent !is IndependentActivity) {
            val navController = findNavController()
            if (navController is NavHostController) {
                NavigationController.popBackStack(navController)
            } else {
                navController.popBackStack()
            }
        } else {
            val activity = activity
            if (activity != null) {
                activity.finish()
            }
        }
    }

    /**
     * Multi-select state and the current conversation are reset before the host is told, so the
     * opened chat does not inherit a pending message selection. Hosts that don't implement
     * OnConversationSelected get nothing.
     */
    fun openConversation(conversation: Conversation) {
        ChatBaseFragment.multiSelectRequest = false
        ChatBaseFragment.selectedMessageList.clear()
        VelvilixApp.instance.currentConversation = conversation
        if (activity is OnConversationSelected) {
            (activity as OnConversationSelected).onConversationSelected(conversation)
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        uiHandler = Handler(Looper.getMainLooper())
        // The adapters are created here rather than in initUserInterface, so they survive view
        // recreation along with the selection lists.
        contactListAdapter = ContactAdapter(this)
        newSendContactSelectedContactAdapter = ContactListAdapter(this)
        newSendContactSelectedContactAdapter.setItems(selectedContactItems)

        val backPressedCallback =
            (object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    VelvilixApp.instance
                    VelvilixApp.pendingMessages?.clear()
                    navigateBack()
                }
            })
        // Registering with the fragment as lifecycle owner limits the callback to while this
        // fragment is started.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View? {
        // Paired with unregister in onDestroyView, so each recreated view registers exactly once.
        EventBus.getDefault().register(this)
        return super.onCreateView(inflater, group, bundle)
    }

    override fun onDestroyView() {
        // Pending work is stopped before the view goes, so no loader result, delayed task or event
        // touches a destroyed binding.
        loadJob?.cancel(null)
        uiHandler?.removeCallbacks(phoneBookUpdateRunnable)
        uiHandler?.removeCallbacks(hideListRunnable)
        EventBus.getDefault().unregister(this)
        val service = XmppConnectionService.xmppConnectionServiceRef
        service?.removeOnUpdateBlocklistListener(this)

        super.onDestroyView()
    }

    override fun onItemClick(position: Int, view: View) {
        if (position < 0) {
            return
        }

        // Filtered positions index the adapter's current items, not contactItems.
        val item = contactListAdapter.getItems()[position] as ContactItem
        // Items without a JID, with status 3 or admin-only are not selectable
        val contactItem: ContactItem? =
            if (item.jIdObject == null || item.conversationStatus == 3 || item.isAdminOnly) null else item

        // Rows filtered out above are silently ignored.
        if (contactItem != null) {
            // Blocked rows open a confirm dialog carrying an UnblockRequestTask for the
            // conversation rather than toggling selection.
            if (contactItem.isDirty) {
                val service: XmppConnectionService? = XmppConnectionService.xmppConnectionServiceRef
                if (service != null) {
                    val conversation: Conversation? = service.findOrCreateConversation(contactItem.jIdObject!!)
                    if (conversation != null) {
                        val currentActivity: FragmentActivity? = activity
                        if (currentActivity != null) {
                            ChatUtils2.showConfirmDialog(
                                currentActivity,
                                getString(2132085764, conversation.name.toString()),
                                UnblockRequestTask(conversation)
                            )
                        }
                    }
                }
            } else {
                val isSelected: Boolean = contactItem.selected
                val selected: ArrayList<ContactItem> = selectedContactItems
                val maxCount: Int = maxSelectionCount
                // With five already picked, tapping a sixth only shows the alert, while tapping a
                // picked one still deselects it. For example, size 5 >= 5 with isSelected false
                // leads to the alert.
                if (!isSelected && selected.size >= maxCount) {
                    contactItem.selected = false
                    val alertMessage: String = getString(
                        R.string.max_group_members,
                        NumberFormat.getInstance(Locale.getDefault()).format(maxCount)
                    )
                    displayAlert(R.string.alert_title, message = alertMessage)
                } else {
                    // The index is taken before toggling, because deselection removes by this
                    // index. The bounds check skips removal when the item was absent (-1).
                    val indexOfContact = selected.indexOf(contactItem)
                    contactItem.selected = !contactItem.selected
                    contactListAdapter.notifyItemChanged(position)
                    if (contactItem.selected) {
                        selected.add(contactItem)
                        // The new chip is always appended, so its position is size - 1.
                        newSendContactSelectedContactAdapter.notifyItemInserted(selected.size - 1)
                        if (selected.size > maxCount) {
                            val layoutManager: LinearLayoutManager? = layoutManager
                            // With no layout manager the fallback makes the comparison size < size
                            // - 1, which is false, so no scroll happens.
                            if ((layoutManager?.findLastVisibleItemPosition() ?: selected.size) < selected.size - 1) {
                                (viewDataBinding as FragmentNewForwardListBinding).selectedList
                                    .smoothScrollToPosition(selected.size - 1)
                            }
                        }
                    } else if (indexOfContact > -1 && indexOfContact < selected.size) {
                        selected.removeAt(indexOfContact)
                        newSendContactSelectedContactAdapter.notifyItemRemoved(indexOfContact)
                    }

                    updateSelectedVisibility()
                    updateSelectedCount()
                }
            }
        }
    }

    override fun onItemLongClick(position: Int, view: View?) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMemberDpUpdateEvent(event: MemberDpUpdateEvent) {
        // Only the first row with the event's JID is refreshed.
        val index = contactItems.indexOfFirst { it.jIdObject == event.jid }
        if (index != -1) {
            contactListAdapter.notifyItemChanged(index)
        }
    }

    override fun onPause() {
        super.onPause()
        keyboardToggleListener.removeListener(softKeyboardToggleListener)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPhoneBookUpdateEvent(event: PhoneBookUpdateEvent) {
        uiHandler?.removeCallbacks(phoneBookUpdateRunnable)
        // Debounces bursts: each event cancels the pending run, so the task runs once, 700 ms
        // after the last event.
        uiHandler?.postDelayed(phoneBookUpdateRunnable, 700L)
    }

    override fun onResume() {
        super.onResume()
        // Reattaches the keyboard callback that onPause detached.
        keyboardToggleListener.attachListener(activity, softKeyboardToggleListener)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        val service = XmppConnectionService.xmppConnectionServiceRef
        // Paired with removal in onDestroyView.
        service?.setOnUpdateBlocklistListener(this)
    }

    override fun onContactClick(position: Int, contactItem: ContactItem?) {
        contactItem ?: return
        // Removal is by equality, while the chip adapter is notified at the clicked chip position,
        // so the two must match.
        selectedContactItems.remove(contactItem)
        newSendContactSelectedContactAdapter.notifyItemRemoved(position)
        val indexOf = contactItems.indexOf(contactItem)
        if (indexOf != -1) {
            contactItems[indexOf].selected = false
            contactListAdapter.notifyItemChanged(indexOf)
            updateSelectedVisibility()
            // Reapplies the active query so the cleared flag shows in the filtered view.
            if (searchQuery.isNotBlank()) {
                contactListAdapter.filter.filter(searchQuery)
            }
        }
        updateSelectedCount()
    }

    /**
     * Each keystroke updates the alpha decorator first, then either swaps the adapter's items or
     * runs its filter. For example, a 4-digit query equal to getHideChatPin() calls setItems.
     * "12a4" or a 3-digit query goes to the filter instead.
     */
    fun filterContacts(s: String) {
        searchQuery = s
        (viewDataBinding as FragmentNewForwardListBinding).contactsList.updateItemDecorator(searchQuery)

        // A four-digit query equal to the stored PIN swaps in the alternate list
        if (TextUtils.isDigitsOnly(searchQuery) && searchQuery.length == 4 && searchQuery == preferenceManager.getHideChatPin()) {
            contactListAdapter.setItems(filteredContactItems)
        } else {
            contactListAdapter.filter.filter(s)
        }
    }

    fun loadContacts() {
        // Cancelling first keeps at most one load running when this is called again.
        loadJob?.cancel(null)
        loadJob = lifecycleScope.launch(ioDispatcher) { ForwardContactsLoader(this@NewForwardListFragment).load() }
    }

    /**
     * Hides the chip list when nothing is picked and shows it when the first pick arrives. Either
     * way it reposts hideListRunnable on the list's handler, after 200 ms or 230 ms. When the view
     * is detached its handler is null and nothing is posted.
     */
    fun updateSelectedVisibility() {
        val selectedList: View = (viewDataBinding as FragmentNewForwardListBinding).selectedList
        val hideListRunnable: ForwardBindingRefreshTask = hideListRunnable

        if (selectedContactItems.isEmpty()) {
            hideView(selectedList)
            selectedList.handler?.removeCallbacks(hideListRunnable)
            selectedList.handler?.postDelayed(hideListRunnable, 200L)
        } else if (selectedList.visibility == View.GONE) {
            showView(selectedList)
            selectedList.handler?.removeCallbacks(hideListRunnable)
            selectedList.handler?.postDelayed(hideListRunnable, 230L)
        }
    }

    /**
     * Writes the number-formatted pick count into the header; called after every add or remove.
     */
    fun updateSelectedCount() {
        val dynStr = getString(
            2132084318,
            NumberFormat.getInstance(Locale.getDefault()).format(selectedContactItems.size)
        )
        (viewDataBinding as FragmentNewForwardListBinding).header.autoHideText.text = dynStr
    }

    /**
     * Called by the alpha scroll bar; puts the chosen position at the very top, with offset 0.
     */
    override fun scrollTo(position: Int) {
        val contactsLayoutManager = (viewDataBinding as FragmentNewForwardListBinding).contactsList.layoutManager
        (contactsLayoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, 0)
    }
}
