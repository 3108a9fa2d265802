package com.app.velvilix.conversation.main.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.call.SecureSettings
import com.app.velvilix.R
import com.app.velvilix.conversation.main.ui.adapter.ConversationsOverviewViewPagerAdapter
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.google.android.material.tabs.TabLayout
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The chats screen: the four conversation tabs (all, single chats, groups, channels) in a pager.
 * The tabs share its ConversationsOverviewViewModel and pass changes to one another through it.
 */
@AndroidEntryPoint
class ConversationsOverviewFragment : Hilt_ConversationsOverviewFragment() {

    @Inject
    lateinit var preferenceManager: SecureSettings

    private var viewPager: ViewPager? = null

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
        return view
    }

    override fun onDestroyView() {
        viewPager = null
        super.onDestroyView()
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
