/*
 * Supplies a ViewPager with four conversation-list tabs and takes each tab title from the array
 * given to the constructor. FragmentPagerAdapter calls getItem only when it holds no fragment for
 * that position, so each call builds a new list fragment. With
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches the resumed state.
 */
package com.app.velvilix.conversation.main.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.app.velvilix.conversation.main.ui.fragments.AllChannelListFragment
import com.app.velvilix.conversation.main.ui.fragments.AllChatListFragment
import com.app.velvilix.conversation.main.ui.fragments.AllGroupsListFragment
import com.app.velvilix.conversation.main.ui.fragments.AllSingleChatListFragment

// Behavior 1: only the current fragment is resumed
class ConversationsOverviewViewPagerAdapter(
        private val conversationTabNamesList: Array<String>,
        fragmentManager: FragmentManager
) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getCount(): Int {
        // This count must match the cases in getItem, and the title array needs at least four
        // entries or getPageTitle throws ArrayIndexOutOfBoundsException.
        return 4
    }

    override fun getItem(position: Int): Fragment {
        // Any position above 2 falls to the else branch, so position 3 gives
        // AllChannelListFragment.
        return when (position) {
            0 -> AllChatListFragment()
            1 -> AllSingleChatListFragment()
            2 -> AllGroupsListFragment()
            else -> AllChannelListFragment()
        }
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return conversationTabNamesList[position]
    }
}
