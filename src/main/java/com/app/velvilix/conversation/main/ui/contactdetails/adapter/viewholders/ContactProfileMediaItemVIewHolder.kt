/*
 * Draws the contact-details row that shows the mute state and the starred-message count, and turns
 * taps on its block, starred and mute controls into GroupInfoEvent values for the
 * ItemClickListener. bindItem first draws the mute row from
 * VelvilixApp.instance.currentConversation, then attaches the click listeners, then starts
 * observing. Once a lifecycle owner is present, each isMuted emission redraws the mute row from
 * the current conversation rather than from the emitted value. Each starMessageCount emission
 * rewrites the starred count text.
 */
package com.app.velvilix.conversation.main.ui.contactdetails.adapter.viewholders

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.contactdetails.viewholder.ContactDetailsViewHolder
import app.groupinfo.adapter.GroupInfoEvent
import app.groupinfo.adapter.ItemClickListener
import app.groups.GroupInfoModel
import app.ui.binding.ContactProfileMediaBinding
import app.util4.hideView
import app.util4.ignoreStringCompanion
import app.util4.showView
import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.conversation.main.utils.FormatUtils
import com.app.velvilix.conversation.main.utils.UIHelper

class ContactProfileMediaItemVIewHolder(
    private val binding: ContactProfileMediaBinding,
    private val itemClickListener: ItemClickListener,
    private val isMuted: MutableLiveData<Boolean> = MutableLiveData(false),
    private val hideUnHideChat: MutableLiveData<Boolean> = MutableLiveData(false),
    private val starMessageCount: MutableLiveData<Int>,
    private val lifecycleOwner: LifecycleOwner?

    ) : ContactDetailsViewHolder<GroupInfoModel>(binding.root) {

    /**
     * Set once the observers are attached, so rebinding this holder never adds a second pair of
     * observers.
     */
    private var isObserving = false

    private fun updateMuteStatus() {
        val muteRow = binding.muteRow
        val currentConversation =
            VelvilixApp.instance.currentConversation

        val muteHours = muteRow.titleText
        val svMute = muteRow.toggleSwitch
        // A missing conversation is shown as muted
        if (currentConversation == null || currentConversation.isMuted()) {
            svMute.isChecked = true
            showView(muteHours)
            // The conversation is read again here, so when it is null the summary falls back to
            // String.ignoreStringCompanion(). A muted conversation with no muted_till attribute
            // passes 0 as the expiry.
            val summary = VelvilixApp.instance.currentConversation?.let { conversation ->
                getMuteSummaryText(
                    conversation.getMutePosition(),
                    conversation.getLongAttribute(
                        "muted_till",
                        0
                    )
                )
            } ?: String.ignoreStringCompanion()
            muteHours.text = summary
        } else {
            svMute.isChecked = false
            hideView(muteHours)
        }
    }
    /**
     * Picks the summary line from the stored mute position. Positions 0 and 1 fill the
     * mute_for_8_hours format with the expiry shown by UIHelper.timestampToDate, and position 2
     * uses mute_always. Any other value, such as 3, yields String.ignoreStringCompanion().
     */
    private fun getMuteSummaryText(mutePosition: Int, expireTime: Long): String {
        return when (mutePosition) {
            0, 1 -> {
                String.format(
                    binding.root.context.getString(R.string.mute_for_8_hours),
                    UIHelper.timestampToDate(expireTime)
                )
            }
            2 -> {
                binding.root.context.getString(R.string.mute_always)
            }

            else -> {
                String.ignoreStringCompanion()
            }
        }
    }

    override fun bindClickListeners() {
        binding.blockRow.root.setOnClickListener {
            itemClickListener.onItemClick(GroupInfoEvent.BlockContact)
        }
        // The tap target is the first text of the starred row, not the whole row, and it sends
        // ChangeAvatar.
        binding.starredRow.firstText.setOnClickListener {
            itemClickListener.onItemClick(GroupInfoEvent.ChangeAvatar)
        }

        // Checking the switch sends UnblockContact and unchecking it sends ExportChat.
        binding.muteRow.toggleSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                itemClickListener.onItemClick(GroupInfoEvent.UnblockContact)
            } else {
                itemClickListener.onItemClick(GroupInfoEvent.ExportChat)
            }
        }

    }

    /**
     * Without a lifecycle owner nothing is observed and the row only reflects the state from the
     * last bind; the observers are added on the first call only.
     */
    override fun observeLiveData() {
        if (isObserving) return
        // With a null lifecycle owner the flag stays false, so a later bind that has an owner can
        // still attach the observers.
        lifecycleOwner?.let { fragmentlifecycleOwner ->
            isObserving = true
            isMuted.observe(fragmentlifecycleOwner) {
                updateMuteStatus()
            }
            // Counts pass through FormatUtils.getFormattedNumber before they are shown.
            starMessageCount.observe(fragmentlifecycleOwner) { updatedCount ->
                binding.starredRow.secondText.text = FormatUtils.getFormattedNumber(updatedCount)
            }

        }
    }

    /**
     * The item is not read. Every bind redraws the mute row and replaces the listeners, while
     * observers are added only on the first call that has a lifecycle owner.
     */
    override fun bindItem(item: GroupInfoModel) {
        updateMuteStatus()
        bindClickListeners()
        observeLiveData()
    }
}
