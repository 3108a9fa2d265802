package com.app.velvilix.ui.chat.fragments.groupinfo.groupmedia

import com.google.android.material.tabs.TabLayout

/**
 * Receives a Material TabLayout's select, unselect and reselect callbacks; none of these handlers
 * changes any tab or state.
 */
class TabSelectionListener : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {

    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }

}
