/*
 * Binds a header row about the conversation's sender: avatar, name, an optional nickname, the
 * groups shared with that contact, and add and block buttons. Button clicks are not handled here;
 * they become Events passed to the `event` callback, with bindPosition identifying the row.
 * bindItem fills every view. payloadChanged redraws only the block label or the groups text. Both
 * the block button's label and its click action depend on item.status == 9, so they always agree.
 */
package com.app.velvilix.conversation.main.ui.conversation.viewholders.headers

import app.avatar.ui.bindAvatar
import com.app.velvilix.base.PayloadViewHolder
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.ui.conversation.MessageDataChanges
import com.app.velvilix.databinding.ItemAddBlockViewBinding
import app.util4.showView
import android.view.View
import com.app.velvilix.R

class AddBlockHeaderViewHolder(
        var viewBinding: ItemAddBlockViewBinding,
        var event: (Events) -> Unit,
        private val isPermanent: Boolean = false
) : PayloadViewHolder<Message>(viewBinding.root) {

    private fun setBlockUnblockText(item: Message) {
        // Status 9 marks a blocked sender
        viewBinding.blockButton.text = viewBinding.root.context.getString(
                if (item.status == 9)
                    R.string.unblock_contact
                else
                    R.string.block_contact
        )
    }

    /**
     * An empty commonGroups list is turned into null, so it takes the same "no groups" path as a
     * missing list. For example, one group "A" shows "A". Two groups show "A - B", three show "A -
     * B - C", and five show the first three plus "...".
     */
    private fun updateGroupsInCommonText(item: Message, viewBinding: ItemAddBlockViewBinding) {
        (item.conversation as? Conversation)?.commonGroups?.run { if (this.isEmpty()) null else this }?.let {
            // countText receives the string that the if-expression returns, and each branch also
            // fills groupsText along the way.
            viewBinding.countText.text = if (it.size == 1) {
                viewBinding.groupsText.text = it.first().groupName
                viewBinding.root.context.getString(
                        R.string.group_in_common,
                )
            } else {
                // Two groups take 2, while three or more take 3. The "..." postfix is added only
                // when more than three exist, so exactly three show no ellipsis.
                viewBinding.groupsText.text = it.take(
                        if (it.size > 2) 3 else 2
                ).joinToString(
                        " - ",
                        postfix = if (it.size > 3) "..." else "",
                        transform = { group -> group.groupName }
                )
                viewBinding.root.context.getString(
                        R.string.groups_in_common
                )
            }
            viewBinding.groupsText.showView()
        }
            ?: run {
                // groupsText is hidden here so a recycled holder does not keep a previous item's
                // group names.
                viewBinding.groupsText.visibility = View.GONE
                viewBinding.countText.text = viewBinding.root.context.getString(R.string.no_groups_in_common)
            }
    }

    override fun bindItem(item: Message) {
        super.bindItem(item)
        setBlockUnblockText(item)
        viewBinding.apply {
            ivUnknownSender.bindAvatar(item.contact, false)
            nameText.text = item.contact.systemName ?: item.contact.getLocalName()
            // Nickname view is shown when a nickname exists and hidden otherwise, so a recycled
            // view does not keep a previous sender's nickname.
            if (!item.contact.getNickName().isNullOrEmpty()) {
                nicknameText.text = item.contact.getNickName()
                nicknameText.showView()
            } else {
                nicknameText.visibility = View.GONE
            }
            updateGroupsInCommonText(item, this)
            // Listeners are set again on every bind so the click always uses the current item.
            // With isPermanent, the click asks to add the contact by name and phone. Otherwise it
            // sends an add request for this position.
            addContactButton.setOnClickListener {
                event(
                        if (isPermanent)
                            Events.HandleAddToContact(
                                    item.conversation.contact?.getLocalName(), item.conversation.contact.phoneNumber
                            )
                        else
                            Events.HandleAddBlockContact(bindPosition, isDoingAdd = true)
                )
            }
            blockButton.setOnClickListener {
                // A blocked sender (status 9) gets an unblock request. Any other status sends a
                // Report for this row instead.
                if (item.status == 9)
                    event(Events.HandleAddBlockContact(bindPosition, isDoingAdd = false))
                else
                    event(
                            Events.Report(bindPosition, false)
                    )
            }

        }
    }

    /**
     * Only these two change kinds are handled, and any other payload leaves the row as it is. The
     * avatar, name and listeners are not touched here.
     */
    override fun payloadChanged(change: Any, item: Message) {
        if (change == MessageDataChanges.BLOCK_UNBLOCK_STATUS_CHANGE) {
            setBlockUnblockText(item)
        } else if (change == MessageDataChanges.GROUPS_IN_COMMON_CHANGED) {
            updateGroupsInCommonText(item, viewBinding)

        }
    }
}
