package com.app.velvilix.conversation.main.ui.conversation.viewholders.contact

import app.ui.binding.ShadowControlsBinding
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.ui.conversation.ExpandedMessagesProvider

/**
 * A view holder to receive contact messages.
 * @see[ContactViewCommonViewHolder].
 */
class ContactViewHolderReceived(
    contactBinding: ShadowControlsBinding,
    event: (Events) -> Unit,
    expandedMessagesProvider: ExpandedMessagesProvider
) :
    ContactViewCommonViewHolder(contactBinding.root, event, expandedMessagesProvider)
