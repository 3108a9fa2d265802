package com.app.velvilix.conversation.main.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.viewpager.widget.ViewPager
import app.call.SecureSettings
import app.call.bridge.ConversationHelper
import app.chat.tasks.ToolbarClickListener
import com.app.velvilix.R
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.ui.adapter.ConversationsOverviewViewPagerAdapter
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.ui.fragments.common.ConversationOverviewBaseFragment
import com.app.velvilix.conversation.main.ui.fragments.common.ConversationsOverviewViewModel
import com.app.velvilix.conversation.main.ui.fragments.common.ConversationsToolbarOperations
import com.app.velvilix.ui.indepedent.activity.IndependentActivity
import com.app.velvilix.ui.main.activity.MainActivity
import com.google.android.material.tabs.TabLayout
import dagger.hilt.android.AndroidEntryPoint
import java.text.NumberFormat
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The chats screen: the four conversation tabs (all, single chats, groups, channels) in a pager,
 * under its top bar. The tabs share its ConversationsOverviewViewModel and pass changes to one
 * another through it; their selection drives the top bar (the toolbar operations they emit), whose
 * actions go back to the tab shown as toolbar operations.
 */
@AndroidEntryPoint
class ConversationsOverviewFragment : Hilt_ConversationsOverviewFragment() {

    @Inject
    lateinit var preferenceManager: SecureSettings

    private var viewPager: ViewPager? = null

    private var toolbar: Toolbar? = null

    private val sharedViewModel by viewModels<ConversationsOverviewViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_conversations_overview_tabs, container, false)
        val pager = view.findViewById<ViewPager>(R.id.view_pager_conversations)
        val tabNames = arrayOf(
            getString(R.string.txt_all),
            getString(R.string.conversation_tab_chats),
            getString(R.string.conversation_tab_groups),
            getString(R.string.conversation_tab_channels)
        )
        pager.adapter = ConversationsOverviewViewPagerAdapter(tabNames, childFragmentManager)
        view.findViewById<TabLayout>(R.id.tab_layout_conversations).setupWithViewPager(pager)
        viewPager = pager
        // The top bar: the new-item menu (MainActivity's), the archived chats, and the selection's actions.
        toolbar = view.findViewById<Toolbar>(R.id.toolbar_conversations).apply {
            inflateMenu(R.menu.menu_conversations_overview)
            setOnMenuItemClickListener(::onMenuItemClick)
        }
        (activity as? MainActivity)?.let { view.findViewById<View>(R.id.new_item_button).setOnClickListener(ToolbarClickListener(it)) }
        updateToolbar()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The operations the tabs emit for the top bar; the selection's own operations are the shown tab's to collect.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                sharedViewModel.toolBarOperations.collect { operation ->
                    when (operation) {
                        ConversationsToolbarOperations.InvalidateMenuOperation,
                        ConversationsToolbarOperations.UpdateSelectedConversationCount -> updateToolbar()
                        ConversationsToolbarOperations.MoveToNewContactScreen ->
                            findNavController().navigate(ConversationsOverviewFragmentDirections.moveToPhoneContacts())
                        else -> {}
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        viewPager = null
        toolbar = null
        super.onDestroyView()
    }

    /**
     * With chats selected the bar shows their count and the selection's actions (mark read or unread
     * as [ConversationHelper.updateSelectionMenu] sets them); otherwise the app's title, the new-item
     * button and the archived chats entry.
     */
    private fun updateToolbar() {
        val bar = toolbar ?: return
        val selected = sharedViewModel.selectedConversations
        val selecting = selected.isNotEmpty()
        bar.title = if (selecting) NumberFormat.getInstance().format(selected.size) else getString(R.string.app_name)
        bar.findViewById<View>(R.id.new_item_button).isVisible = !selecting
        val menu = bar.menu
        for (i in 0 until menu.size()) menu.getItem(i).isVisible = selecting
        menu.findItem(R.id.action_archived_chats).isVisible = !selecting
        if (selecting) {
            val muted = selected.values.all { it.isMuted }
            menu.findItem(R.id.action_mute).isVisible = !muted
            menu.findItem(R.id.action_unmute).isVisible = muted
            ConversationHelper.updateSelectionMenu(selected, menu)
        }
    }

    /** The selection's actions go to the shown tab as toolbar operations; mute and unmute act here. */
    private fun onMenuItemClick(item: MenuItem): Boolean {
        val operation = when (item.itemId) {
            R.id.action_archived_chats -> {
                startActivity(Intent(requireContext(), IndependentActivity::class.java)
                    .putExtra("default_nav_host_key", R.id.archiveChatsFragment))
                return true
            }
            R.id.action_mute -> return mute(true)
            R.id.action_unmute -> return mute(false)
            R.id.action_select_all -> ConversationsToolbarOperations.PerformSelectAllConversations
            R.id.action_pin -> ConversationsToolbarOperations.PinUnPinConversations
            R.id.action_archive -> ConversationsToolbarOperations.ArchiveConversations
            R.id.action_delete -> ConversationsToolbarOperations.DeleteConversations
            R.id.mark_read -> ConversationsToolbarOperations.MarkAsReadConversations
            R.id.mark_unread -> ConversationsToolbarOperations.MarkAsUnReadConversations
            else -> return false
        }
        sharedViewModel.emitToolBarOperation(operation)
        // Select all changes the count without a change of the menu by the tab.
        if (operation == ConversationsToolbarOperations.PerformSelectAllConversations) {
            sharedViewModel.emitToolBarOperation(ConversationsToolbarOperations.UpdateSelectedConversationCount)
        }
        return true
    }

    /**
     * Mutes the selected chats with no end (the "always" entry of the mute durations), as the
     * archived list does, or unmutes them; the selection is then cleared.
     */
    private fun mute(on: Boolean): Boolean {
        val selected = sharedViewModel.selectedConversations
        val always = resources.getIntArray(R.array.mute_time_durations).indexOf(-1)
        for (conversation in selected.values) {
            conversation.mutePosition = if (on) always else -1
            conversation.setMutedTill(if (on) Long.MAX_VALUE else 0L)
            conversation.isSelected = false
            XmppConnectionService.xmppConnectionServiceRef?.updateConversation(conversation)
        }
        selected.clear()
        childFragmentManager.fragments.filterIsInstance<ConversationOverviewBaseFragment>()
            .firstOrNull { it.isResumed }?.performClearSelection()
        updateToolbar()
        return true
    }

    /** The service is bound: each tab hears of it (its list then loads from the service). */
    override fun onBackendConnected() {
        for (tab in childFragmentManager.fragments) {
            if (tab is XmppFragment) tab.onBackendConnected()
        }
    }

    /** Shows the tab at [page]; before the view exists nothing happens. */
    fun setCurrentPage(page: Int) {
        viewPager?.currentItem = page
    }

    /** Hands [events] to every tab but [fragment], the one they came from. */
    fun refreshWithFragment(events: Set<Events.ConversationUpdate>, fragment: Fragment) {
        for (tab in childFragmentManager.fragments) {
            if (tab !== fragment && tab is XmppFragment) {
                tab.refresh(events)
            }
        }
    }
}
