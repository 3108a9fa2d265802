/*
 * A contact-details row with two actions. The operations item sends ShowOperations and the
 * delete-group item sends DeleteGroup to the click listener. It keeps no state and observes
 * nothing, so a bind only reattaches the two listeners and never reads the item or the lifecycle
 * owner.
 */
package com.app.velvilix.conversation.main.ui.contactdetails.adapter.viewholders

import androidx.lifecycle.LifecycleOwner
import app.ui.binding.ProfilePermissionItemBinding
import app.groupinfo.adapter.GroupInfoEvent
import app.groupinfo.adapter.ItemClickListener
import app.groups.GroupInfoModel
import app.contactdetails.viewholder.ContactDetailsViewHolder

class ProfilePermissionItemViewHolder(
    private val binding: ProfilePermissionItemBinding,
    private val itemClickListener: ItemClickListener,
    private val lifecycleOwner: LifecycleOwner?
) :
    ContactDetailsViewHolder<GroupInfoModel>(binding.root) {
    override fun bindClickListeners() {
        binding.operationsItem.root.setOnClickListener { itemClickListener.onItemClick(GroupInfoEvent.ShowOperations) }
        binding.deleteGroupItem.root.setOnClickListener { itemClickListener.onItemClick(GroupInfoEvent.DeleteGroup) }

    }

    override fun observeLiveData() {

    }

    override fun bindItem(item: GroupInfoModel) {
        bindClickListeners()
        observeLiveData()
    }

}
