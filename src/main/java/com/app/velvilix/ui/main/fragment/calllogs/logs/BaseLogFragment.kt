/*
 * Base fragment for call log screens that shows CallMessage entries in a RecyclerView with a
 * load-more scroll listener and connects LiveData from the subclass view model and an
 * activity-wide CallLogsViewModel to callback objects that each receive this fragment. Taps either
 * toggle multi-selection, which is tracked on the view model through isSelected flags,
 * allCallMessages and selectedCount, or open call details and start audio, video or conference
 * calls. EventBus events and network changes reload or redraw the list. EventBus registration
 * happens in initUserInterface and the auth listener is added in onCreateView; onDestroyView
 * removes both and drops the adapter and scroll listener.
 */
package com.app.velvilix.ui.main.fragment.calllogs.logs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.velvilix.databinding.FragmentCallsOverviewBinding
import app.ui.calllogs.CallLogsView
import app.ui.calllogs.CallLogsViewModel
import app.calllog.item.CallLogAdapter
import app.call.bridge.ChatUtils2
import app.call.bridge.ConversationHelper
import app.call.bridge.FeatureFlags
import app.call.bridge.makeCall
import app.media5.navigateIfDestinationExists
import app.util4.EMPTY
import app.util4.hideView
import app.util4.showView
import app.bundle.NavArguments
import calllogs.logs.callbacks.AppendLogsCallback
import calllogs.logs.callbacks.CallLogLoadMoreListener
import calllogs.logs.callbacks.CallLogRefreshCallback
import calllogs.logs.callbacks.CallLogState
import callbacks.ConferenceStateCallback
import calllogs.logs.callbacks.ContactNameMapper
import callbacks.CallLogsUpdateCallback
import calllogs.logs.callbacks.ConversationUnblockAction
import calllogs.logs.callbacks.InviteClickListener
import callbacks.NewCallClickListener
import calllogs.logs.callbacks.RemoveLogsCallback
import com.app.velvilix.R
import com.app.velvilix.base.BaseFragment
import com.app.velvilix.base.OnItemClickListener
import com.app.velvilix.conversation.main.calling.event.ChangeNumberEvent
import com.app.velvilix.conversation.main.calling.event.VelvilixCallState
import com.app.velvilix.conversation.main.calling.event.OnlineStatusUpdateEvent
import com.app.velvilix.conversation.main.calling.event.PhoneBookUpdateEvent
import com.app.velvilix.conversation.main.entities.CallMessage
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.persistance.ConversationDataBaseManager
import com.app.velvilix.conversation.main.ui.conversation.refreshVisibleItems
import com.app.velvilix.conversation.main.ui.interfaces.CallLogItemClickCallBack
import com.app.velvilix.conversation.main.ui.util.ShareUtil
import com.app.velvilix.conversation.main.utils.AccountUtils
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import androidx.navigation.Navigation as NavHelper
import androidx.core.os.bundleOf
import com.app.velvilix.conversation.main.xmpp.Jid

/**
 * Subclasses supply viewModel as a CallLogState subtype, while CallLogsViewModel is shared at
 * activity scope; the subclass view model holds the list, selection and paging state used by the
 * click and search handlers here.
 */
abstract class BaseLogFragment<VM : CallLogState> : BaseFragment<FragmentCallsOverviewBinding>(FragmentCallsOverviewBinding::inflate),
    OnItemClickListener, CallLogItemClickCallBack, FeatureFlags.ConferenceAuthListener {

    // Shared properties
    var contactJid: String? = null
    var contactName: String? = null
    /**
     * An empty query means the list is unfiltered; onItemLongClick allows selection mode only in
     * that case, and the value is changed through applySearchQuery.
     */
    var searchQuery = String.EMPTY
    var scrollListener: CallLogLoadMoreListener? = null
    /**
     * Scoped to the activity's ViewModelStore, so fragments in the same activity get one shared
     * CallLogsViewModel; it is created on first access, and requireActivity throws if the fragment
     * is not attached at that point.
     */
    val viewModelProvider = ViewModelLazy(CallLogsViewModel::class, { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelProviderFactory },
        { requireActivity().defaultViewModelCreationExtras })

    val activityViewModel: CallLogsViewModel
        get() = viewModelProvider.value

    abstract val viewModel: VM
    var adapter: CallLogAdapter? = null
    var shareUtil: ShareUtil? = null
    /**
     * The process-wide default bus, so this fragment receives events posted from anywhere while it
     * is registered.
     */
    val eventBus = EventBus.getDefault()

    override fun initUserInterface(view: View) {
        // The fragment instance can outlive its view, so each new view starts with no search
        // filter.
        searchQuery = String.EMPTY

        // Paired with unregister in onDestroyView; EventBus rejects a second register of the same
        // subscriber, so the two calls must stay balanced across view lifetimes.
        eventBus.register(this)
        viewDataBinding?.shimmer?.second?.showView()
        // Setup RecyclerView with scroll listener
        adapter = CallLogAdapter(this@BaseLogFragment).apply { fragment = this@BaseLogFragment }
        viewDataBinding?.recyclerView?.apply {
            setHasFixedSize(true)
            val layoutManager = LinearLayoutManager(activity)
            this.layoutManager = layoutManager
            adapter = this@BaseLogFragment.adapter

            // Kept in a field so onDestroyView can release it after clearing the RecyclerView's
            // listeners.
            scrollListener = CallLogLoadMoreListener(layoutManager, this@BaseLogFragment)
            scrollListener?.let { addOnScrollListener(it) }
        }

        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed even
        // if the fragment remains.
        viewModel.refreshEvents.observe(viewLifecycleOwner, CallLogRefreshCallback(this@BaseLogFragment, 0))
        // The first load starts only after the refresh observer is attached, so its events are
        // observed.
        refreshCallLogs()

        viewModel.logsUpdate.observe(viewLifecycleOwner, CallLogsUpdateCallback(this@BaseLogFragment))

        viewModel.appendEvents.observe(viewLifecycleOwner, AppendLogsCallback(this@BaseLogFragment))

        activityViewModel.conferenceActive.observe(viewLifecycleOwner, ConferenceStateCallback(this@BaseLogFragment))

        activityViewModel.callMessages.observe(viewLifecycleOwner, RemoveLogsCallback(this@BaseLogFragment, 0))

        viewDataBinding?.emptyState?.inviteText?.setOnClickListener(InviteClickListener(this@BaseLogFragment))

        viewDataBinding?.fab?.setOnClickListener(NewCallClickListener(this@BaseLogFragment))
    }

    /**
     * Reloads the call logs
     */
    fun refreshCallLogs() {
        viewModel.loadCallLogs(null, null, null, ContactNameMapper(this@BaseLogFragment))
    }

    /**
     * Nothing happens for a null jid; the bare JID drops any resource part before it is put in the
     * bundle.
     */
    override fun onCallLogItemClick(jid: Jid?, roomName: String, sessionID: String) {
        if (jid != null) {
            val bundle = NavArguments.create(R.id.inside_graph, "default_nav_host_key")
            bundle.putString("ITEM_JID", jid.asBareJid().toString())
            bundle.putString("selected_call_room_name", roomName)
            viewDataBinding?.root?.let {
                NavHelper.findNavController(it).navigate(
                    R.id.commonCallFragment, bundle, null, null
                )
            }
        }
    }

    /**
     * MAIN delivers on the main thread; the subscribers without a thread mode use EventBus's
     * default POSTING mode and run on whichever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChangeNumberEvent(event: ChangeNumberEvent?) {
        refreshCallLogs()
    }

    @Subscribe
    fun onVelvilixCallUpdate(velvilixCallState: VelvilixCallState) {
        refreshCallLogs()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Added per view creation and removed in onDestroyView, so there is one registration for
        // each view lifetime.
        FeatureFlags.addAuthListener(this@BaseLogFragment)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        eventBus.unregister(this@BaseLogFragment)
        FeatureFlags.removeAuthListener(this@BaseLogFragment)
        // Clear listeners
        viewDataBinding?.recyclerView?.clearOnScrollListeners()
        scrollListener = null
        adapter = null
        super.onDestroyView()
    }

    // OnItemClickListener implementation
    override fun onItemClick(position: Int, view: View) {
        // In selection mode a tap toggles the row and reports the new count; if the only selected
        // row is tapped again, selectedCount drops from 1 to 0 and selection mode ends.
        if (viewModel.isSelectionMode) {
            toggleSelection(position)
            viewModel.refreshEvents.value = (true)
            val count = viewModel.selectedCount
            // Notify the activity
            (activityViewModel.navigator as CallLogsView?)?.onUnreadCountChanged(count)
            // If none selected, exit selection mode
            if (viewModel.selectedCount == 0) {
                viewModel.isSelectionMode = (false)
            }
        } else {
            adapter?.let { adapter ->
                val msg = adapter.dataItems[position]
                // Incoming calls show the caller's fromJid, and all other directions use the
                // counterpart.
                val jid = if (msg.callDirection == CallMessage.TYPE_INCOMING) {
                    msg.fromJid
                } else {
                    msg.getCounterpart()
                }
                val roomName = msg.roomName ?: ""
                // A session id is read only when groupCallJids is non-empty; otherwise the empty
                // string is passed.
                val sessionID = msg.groupCallJids?.takeIf { it.isNotEmpty() }?.let {
                    msg.getSessionId()!!
                } ?: String.EMPTY
                onCallLogItemClick(jid, roomName, sessionID)
            }
        }
    }

    override fun onItemLongClick(position: Int, view: View?) {
        // Selection mode can only start from the unfiltered list, because toggleSelection indexes
        // viewModel.callMessages, which matches the adapter positions only when no search filter is
        // applied.
        if (!viewModel.isSelectionMode && searchQuery.isEmpty()) {
            viewModel.isSelectionMode = (true)
            toggleSelection(position)
            viewModel.refreshEvents.value = (true)
            val count = viewModel.selectedCount
            (activityViewModel.navigator as CallLogsView?)?.onUnreadCountChanged(count)
        }
    }

    /**
     * Both connectivity changes redraw only the visible rows, without reloading data.
     */
    override fun onNetworkAvailable() {
        viewDataBinding?.recyclerView?.let {
            it.refreshVisibleItems()
        }
    }

    override fun onNetworkUnAvailable() {
        viewDataBinding?.recyclerView?.let {
            it.refreshVisibleItems()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOnlineStatusUpdateEvent(event: OnlineStatusUpdateEvent) {
        // Runs on lifecycleScope with mainDispatcher, and isAdded skips the work once the fragment
        // is detached.
        lifecycleScope.launch(mainDispatcher) {
            if (isAdded) {
                adapter?.dataItems?.forEachIndexed { index, message ->
                    event.jid.takeIf { it == message.getCounterpart() || it == message.fromJid.asBareJid() }?.let {
                        adapter?.notifyItemChanged(index)
                    }
                }
            }
        }
    }

    @Subscribe
    fun onPhoneBookUpdate(event: PhoneBookUpdateEvent?) {
        refreshCallLogs()
    }

    fun onCallLogClicked(callMessage: CallMessage, callType: Int, position: Int, view: View) {
        if (viewModel.isSelectionMode) {
            onItemClick(position, view)
        } else {
            // Calls need an active session; without one an alert is shown and no call state is
            // stored.
            if (!FeatureFlags.isSessionActive) {
                getDialogManager().showAlert(
                    requireContext(),
                    String.EMPTY,
                    getString(R.string.server_login_error_text),
                    cancelable = true
                )
                return
            }
            contactJid = callMessage.userJid
            // For Jitsi calls the room name is the display name, and a missing room becomes an
            // empty string.
            contactName = if (callMessage.isJitsiCall) callMessage.roomName.orEmpty() else callMessage.name
            // callType 1 means audio and 2 means video; any other value starts no call.
            when (callType) {
                1 -> {
                    startCall("audio", callMessage)
                }
                2 -> {
                    startCall("video", callMessage)
                }
            }
        }
    }

    // Its JVM name differs from the searchQuery property's setter, which has the same signature.
    @JvmName("applySearchQuery")
    fun setSearchQuery(query: String) {
        // An unchanged query returns early, so the filter is not run again.
        if (this.searchQuery == query) return

        searchQuery = query

        // Clearing the query refills viewModel.callMessages from the adapter's originalItems before
        // filtering, so the full list returns instead of the last filtered subset.
        if (query.isEmpty()) {
            // Restore full list from backup
            viewModel.callMessages.clear()
            adapter?.let {
                viewModel.callMessages.addAll(it.originalItems as Collection<CallMessage>)
            }
        }

        adapter?.let {
            it.filter.filter(query)
        }
    }

    /**
     * The FAB and the empty-state layout share one visibility: with count 3 the list shows and
     * both are GONE, and with count 0 the list hides and both become VISIBLE.
     */
    fun updateEmptyState(count: Int) {
        val visibility: Int
        if (count > 0) {
            viewDataBinding?.recyclerView?.showView()
            visibility = View.GONE
        } else {
            viewDataBinding?.recyclerView?.hideView()
            visibility = View.VISIBLE
        }
        viewDataBinding?.fab?.visibility = visibility
        viewDataBinding?.emptyState?.layout?.visibility = visibility
    }

    fun startCall(callType: String, message: CallMessage) {
        // check if jitsi call
        val forceJoin = false
        // A group call that is not active opens the conference graph instead of dialing;
        // groupCallJids "a@x, b@x" becomes the participant array ["a@x", "b@x"] after splitting on
        // commas and trimming.
        if (!message.isJitsiCallActive && message.groupCallJids?.isNotEmpty() == true) {
            viewDataBinding?.root?.let {
                NavHelper.findNavController(it).navigateIfDestinationExists(
                    R.id.conference_call_graph,
                    bundleOf(
                        Pair("default_nav_host_key", R.id.conference_call_graph),
                        Pair("new_conf_call_navigation", true),
                        Pair("JITSI_IN_LIST_PARTICIPANTS",
                            message.groupCallJids.split(",")
                                .map { it.trim() }.toTypedArray()
                        )
                    )
                )
            }
            return
        }

        // contactJid is set by onCallLogClicked; if it is null, no call or dialog follows.
        if (contactJid != null) {
            val isBlocked: Boolean = AccountUtils.checkIfContactIsBlocked(contactJid!!)
            // A blocked contact gets a confirmation dialog that runs ConversationUnblockAction
            // instead of a call, except for Jitsi calls, which go straight to makeCall.
            if (isBlocked && !message.isJitsiCall) {
                ChatUtils2.showConfirmDialog(
                    requireContext(),
                    getString(
                        R.string.add_from_bloack_listing,
                        contactName ?: String.EMPTY
                    ), { ConversationUnblockAction(
                        this@BaseLogFragment, 0
                    ).invoke() },
                    null
                )
            } else {
                // The last argument is true when groupCallJids is non-empty or the call is a Jitsi
                // call.
                makeCall(
                    contactJid!!, contactName.toString(), callType, "LogFragment",
                    message.groupCallJids ?: "",
                    message.groupCallJids?.isNotEmpty() == true ||
                            message.isJitsiCall || forceJoin
                )
            }
        }
    }

    fun toggleSelection(position: Int) {
        val size = viewModel.callMessages.size
        // Out-of-range positions are ignored, so a stale index from the adapter cannot throw here.
        // Each toggle keeps isSelected, allCallMessages and selectedCount in step; callers read
        // selectedCount right after to decide whether selection mode ends.
        if (position in 0..<size) {
            val message = viewModel.callMessages[position]
            if (message.isSelected) {
                message.isSelected = false
                viewModel.allCallMessages.remove(message)
                viewModel.selectedCount--
            } else {
                message.isSelected = true
                viewModel.allCallMessages.add(message)
                viewModel.selectedCount++
            }
        }
    }

    companion object {
        @JvmStatic
        fun fixCreateTime(fragment: BaseLogFragment<*>, conversation: Conversation) {
            val lastMessageTime = ConversationHelper.getLastMessageTime(conversation, false)
            val finalTime = if (lastMessageTime == conversation.created) null else lastMessageTime

            finalTime?.let {
                conversation.created = (it)
                ConversationDataBaseManager.updateCreateTime(conversation.uuid, it)
            }
        }
    }
}
