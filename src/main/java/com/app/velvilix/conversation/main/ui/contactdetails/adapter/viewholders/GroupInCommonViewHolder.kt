/*
 * Shows the groups shared with the contact as a nested list, or hides the whole container when
 * that list is empty. The group list and the click listener come from the constructor, not from
 * the bound item. Each bind creates a new GroupsInCommonAdapter over that list. This holder has no
 * listeners or observers of its own, because clicks are handled inside the nested adapter.
 */
package com.app.velvilix.conversation.main.ui.contactdetails.adapter.viewholders

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.contactdetails.viewholder.ContactDetailsViewHolder
import app.groupinfo.adapter.GroupsInCommonAdapter
import app.groupinfo.adapter.ItemClickListener
import app.groups.GroupInfoModel
import app.ui.binding.GroupInCommonBinding
import app.ui3.setGone
import app.ui3.setVisible
import com.app.velvilix.conversation.main.ui.contactdetails.commongroup.GroupsInCommonData

class GroupInCommonViewHolder(
    private var binding: GroupInCommonBinding,
    private var listOfGroups: ArrayList<GroupsInCommonData>,
    private val itemClickListener: ItemClickListener

) : ContactDetailsViewHolder<GroupInfoModel>(binding.root) {

    override fun bindClickListeners() {

    }

    override fun observeLiveData() {
    }

    override fun bindItem(item: GroupInfoModel) {
        val recyclerView: RecyclerView = binding.groupsRecycler
        if (listOfGroups.isNotEmpty()) {
            binding.groupsContainer.setVisible()
            val adapter = GroupsInCommonAdapter(listOfGroups, itemClickListener)
            recyclerView.adapter = adapter
            // A LinearLayoutManager is created only on the first bind, so rebinding keeps the
            // existing one.
            if(recyclerView.layoutManager == null){
                recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            } else {
                recyclerView.layoutManager = recyclerView.layoutManager
            }
        } else {
            binding.groupsContainer.setGone()
        }
    }
}
