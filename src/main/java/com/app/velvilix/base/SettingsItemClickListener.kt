package com.app.velvilix.base

import android.view.View

/**
 * Row clicks of the group, broadcast and channel settings lists (GroupInfoEditFragment,
 * FragmentMemberUser, BroadcastInfoFragment): position is the adapter position, view the row
 * view or the child that was tapped.
 */
interface SettingsItemClickListener {
    fun onItemClick(position: Int, view: View)

    fun onItemLongClick(position: Int, view: View)
}
