/*
 * Draws the permissions block of contact details: a switch that mirrors whether the current
 * conversation is hidden, plus delete, operations and clear-chat rows. Taps and switch changes
 * become GroupInfoEvent values for the ItemClickListener. The switch state is read from
 * VelvilixApp.instance.currentConversation through isHidden. This happens on every bind and, once
 * a lifecycle owner is available, on each hideUnHideChat emission, whose value is not used.
 */
package com.app.velvilix.conversation.main.ui.contactdetails.adapter.viewholders

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.contactdetails.viewholder.ContactDetailsViewHolder
import app.groupinfo.adapter.GroupInfoEvent
import app.groupinfo.adapter.ItemClickListener
import app.groups.GroupInfoModel
import app.ui.binding.ContactsPermissionsBinding
import com.app.velvilix.VelvilixApp
import com.app.velvilix.conversation.main.ui.fragments.cache.isHidden

class ContactsPermissionsItemViewHolder(
    private val binding: ContactsPermissionsBinding,
    private val itemClickListener: ItemClickListener,
    private val lifecycleOwner: LifecycleOwner?,
    private val hideUnHideChat: MutableLiveData<Boolean> = MutableLiveData(false)
) : ContactDetailsViewHolder<GroupInfoModel>(binding.root) {

    /**
     * Guards observeLiveData so that at most one hideUnHideChat observer is added per holder.
     */
    private var isObserving = false

    private fun hideUnHideSwitchStatus() {
        val editNameSwitch = binding.editNameRow.permissionSwitch
        val conversation =
            VelvilixApp.instance.currentConversation
        // The switch is on when there is no conversation or when it is hidden, and
        // off only for a present conversation that is not hidden.
        editNameSwitch.isChecked = !(conversation != null && !isHidden(conversation))
    }

    override fun bindClickListeners() {
        binding.deleteGroupRow.deleteGroupButton.setOnClickListener {
            itemClickListener.onItemClick(GroupInfoEvent.DeleteGroup)
        }
        // Turning the switch on sends EditName, and turning it off sends LeaveGroupConfirm.
        binding.editNameRow.permissionSwitch.setOnCheckedChangeListener { _, isChecked ->
            //handle the switch click here
            if (isChecked) {
                //true case here
                itemClickListener.onItemClick(GroupInfoEvent.EditName)
            } else {
                itemClickListener.onItemClick(GroupInfoEvent.LeaveGroupConfirm)
            }
        }
        binding.showOperationsRow.setOnClickListener {
            itemClickListener.onItemClick(GroupInfoEvent.ShowOperations)
        }
        binding.clearChatRow.setOnClickListener {
            itemClickListener.onItemClick(GroupInfoEvent.ClearChat)
        }
    }

    /**
     * The first bind with a lifecycle owner adds the observer; later binds keep it.
     */
    override fun observeLiveData() {
        if (isObserving) return
        lifecycleOwner?.let { fragmentlifecycleOwner ->
            isObserving = true
            hideUnHideChat.observe(fragmentlifecycleOwner) {
                hideUnHideSwitchStatus()
            }
        }
    }

    /**
     * The bound item is ignored, because all state comes from the current conversation and the
     * constructor arguments.
     */
    override fun bindItem(item: GroupInfoModel) {
        hideUnHideSwitchStatus()
        bindClickListeners()
        observeLiveData()
    }
}
