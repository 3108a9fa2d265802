/*
 * Binds a participant row with avatar, display name and nickname, and forwards row clicks to the
 * optional callback.
 */
package com.app.velvilix.conversation.main.ui.conversation.tagparticipant

import app.avatar.ui.bindAvatar
import app.ui.binding.TagParticipantBinding
import ui.setOnClick
import com.app.velvilix.base.PayloadViewHolder
import com.app.velvilix.conversation.main.entities.MucOptions

class TagParticipantItemViewHolder<T>(
    var binding: TagParticipantBinding,
    var itemClick: ((T) -> Unit)?
) : PayloadViewHolder<T>(binding.root) {

    /**
     * Left empty; the picker adapter supplies no payloads.
     */
    override fun payloadChanged(change: Any, item: T) {

    }

    override fun bindItem(item: T) {
        // Precondition: items must be MucOptions.User, or this cast fails.
        val user: MucOptions.User = item as MucOptions.User
        val contact = user.contact
        binding.avatar.bindAvatar(contact, false)
        // Own contact or no contact shows the account name; otherwise the contact's name, falling
        // back to the account name when it is null.
        var displayName = if (contact != null) {
            if (contact.isSelf) user.account.displayName else contact.displayName
        } else user.account.displayName
        if (displayName == null)
            displayName = user.account.displayName

        binding.displayName.setText(displayName)
        binding.nickName.setText(contact?.nickName ?: "")

        itemView.setOnClick { itemClick?.invoke(item) }
    }
}
