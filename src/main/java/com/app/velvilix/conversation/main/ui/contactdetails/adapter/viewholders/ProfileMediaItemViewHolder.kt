/*
 * A contact-details list row, built on a four-panel layout, that sends a BlockContact event to the
 * item click listener when its body is tapped. Binding an item runs the mute and hide-status
 * refreshes, attaches the click listener and then starts observing the two LiveData flags.
 * Observers are registered at most once per holder, and only when a lifecycle owner was supplied.
 */
package com.app.velvilix.conversation.main.ui.contactdetails.adapter.viewholders

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.ui.binding.FourPanelBinding
import com.app.velvilix.conversation.main.utils.UIHelper
import app.groupinfo.adapter.GroupInfoEvent
import app.groupinfo.adapter.ItemClickListener
import app.groups.GroupInfoModel
import app.util4.empty
import app.contactdetails.viewholder.ContactDetailsViewHolder

class ProfileMediaItemViewHolder(
    private val binding: FourPanelBinding,
    private val itemClickListener: ItemClickListener,
    private val isMuted: MutableLiveData<Boolean> = MutableLiveData(false),
    private val hideUnHideChat: MutableLiveData<Boolean> = MutableLiveData(false),
    private val lifecycleOwner: LifecycleOwner?
) :
    ContactDetailsViewHolder<GroupInfoModel>(binding.root) {

    /**
     * Set once observers are registered, so rebinding a recycled holder does not stack duplicate
     * observers on the same LiveData.
     */
    private var isObserving = false

    private fun getMuteSummaryText(pos: Int, mutedTill: Long): String {
        // The position picks the summary. Positions 0 and 1 format the muted-until timestamp into
        // a string resource, position 2 uses a fixed resource, and any other position yields an
        // empty string.
        return when (pos) {
            0, 1 -> {
                binding.root.context.getString(2132084930)
                    .format(UIHelper.timestampToDate(mutedTill))
            }
            2 -> {
                binding.root.context.getString(2132082802)
            }
            else -> {
                String.empty()
                ""
            }
        }
    }

    private fun hideUnHideSwitchStatus() {
    }

    override fun bindClickListeners() {
        binding.body.root.setOnClickListener {
            itemClickListener.onItemClick(GroupInfoEvent.BlockContact)
        }
    }

    override fun observeLiveData() {
        if (isObserving) return
        // With a null owner nothing is observed and the flag stays false, so a later bind tries
        // again.
        lifecycleOwner?.let { lifecycleOwner ->
            isObserving = true
            isMuted.observe(lifecycleOwner) { updateMuteStatus() }
            hideUnHideChat.observe(lifecycleOwner) { hideUnHideSwitchStatus() }
        }
    }


    override fun bindItem(item: GroupInfoModel) {
        updateMuteStatus()
        hideUnHideSwitchStatus()
        bindClickListeners()
        observeLiveData()
    }

    private fun updateMuteStatus() {
    }

}
