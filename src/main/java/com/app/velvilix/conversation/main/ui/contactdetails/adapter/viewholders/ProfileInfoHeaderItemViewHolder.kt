/*
 * Binds the header of a contact or group info screen: a formatted phone number or name, a
 * last-seen label and several action rows. Each bind runs setPhoneNumber, then observeLiveData,
 * then bindClickListeners. It then hides the group row when the current conversation counts as
 * left. The last-seen text comes from a shared MutableLiveData: it is observed once per holder
 * when a lifecycle owner is given, and read once per bind when none is.
 */
package com.app.velvilix.conversation.main.ui.contactdetails.adapter.viewholders

import android.view.Gravity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LifecycleOwner
import com.app.velvilix.VelvilixApp
import com.app.velvilix.conversation.main.entities.Contact
import app.ui.binding.LinearGroupBinding
import app.call.bridge.ChatUtils2
import app.groupinfo.adapter.GroupInfoEvent
import app.groupinfo.adapter.ItemClickListener
import app.groups.GroupInfoModel
import app.util5.LocaleUtils
import app.contactdetails.viewholder.ContactDetailsViewHolder
import app.util4.hideView
import app.util4.showView

class ProfileInfoHeaderItemViewHolder(private val binding: LinearGroupBinding,
                                      private val itemClickListener: ItemClickListener,
                                      private val userLastSeen: MutableLiveData<String>,
                                      private val lifecycleOwner: LifecycleOwner?,
                                      private val contactProvider: (() -> Contact?)?) :
    ContactDetailsViewHolder<GroupInfoModel>(binding.root) {

    /**
     * This is set after the first observer registration, so later binds do not add another
     * observer to userLastSeen.
     */
    private var isObserving = false

    override fun observeLiveData() {
        val onLastSeenChanged: (String) -> Unit = { lastSeen ->
            if(lastSeen.isNotEmpty())
            {
                binding.labelOne.showView()
                binding.labelOne.text = lastSeen
                binding.labelOne.isSelected = true
            }
            else{
                binding.labelOne.hideView()
            }
        }
        if (lifecycleOwner != null) {
            // bindItem calls this on every bind; the observer is added on the first one only.
            if (isObserving) return
            isObserving = true
            userLastSeen.observe(lifecycleOwner) { onLastSeenChanged(it) }
        } else {
            // Without an owner nothing observes the data, so the label shows the value at bind
            // time. A null value becomes "" and hides the label.
            val userLastSeenValue: String = userLastSeen.value ?: ""
            onLastSeenChanged(userLastSeenValue)
        }
    }

    override fun bindClickListeners() {
        // setOnClickListener replaces any earlier listener, so binding again does not stack
        // handlers.
        binding.rowOne.setOnClickListener {
            itemClickListener.onItemClick(GroupInfoEvent.ViewAdmins)
        }
        binding.rowFour.setOnClickListener {
            itemClickListener.onItemClick(GroupInfoEvent.DismissNotification)
        }
        binding.rowThree.setOnClickListener {
            itemClickListener.onItemClick(GroupInfoEvent.ArchiveChat)
        }
        binding.rowTwo.setOnClickListener {
            itemClickListener.onItemClick(GroupInfoEvent.LeaveGroup)
        }
        binding.labelTwo.setOnLongClickListener {
            itemClickListener.onItemClick(GroupInfoEvent.ViewMembers)
            // Returning true consumes the long press, so it does not also count as a normal click.
            true
        }
    }

    override fun bindItem(item: GroupInfoModel) {
        setPhoneNumber()
        observeLiveData()
        bindClickListeners()

        val chat = VelvilixApp.instance.currentConversation
        // With no current conversation, the row keeps whatever visibility it already had.
        chat?.let {
            if (it.considerConversationLeft()) {
                binding.groupRow.hideView()
            } else {
                binding.groupRow.showView()
            }
        }
    }

    private fun setPhoneNumber() {
        val target = binding
        val contactProvider = contactProvider
        if (contactProvider != null) {
            // A null result from the provider leaves labelTwo exactly as it was.
            contactProvider?.invoke()?.let {
                if (LocaleUtils.isRtl(binding.root.context)) {
                    target.labelTwo.gravity = Gravity.END
                }
                // A null or empty phone number falls back to systemName. If both are null, text is
                // "" and labelTwo is hidden.
                val displayName = it.phoneNumber?.takeIf { number ->
                    number.isNotEmpty()
                } ?: it.systemName

                val text = displayName?.let { name -> ChatUtils2.formatPhoneNumber(
                    name, binding.root.context) } ?: ""

                if (text.isNotEmpty()) {
                    binding.labelTwo.text = text
                    binding.labelTwo.showView()
                } else {
                    binding.labelTwo.hideView()
                }
            }
        }
    }
}
