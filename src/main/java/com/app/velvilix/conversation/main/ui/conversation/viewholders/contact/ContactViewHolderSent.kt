package com.app.velvilix.conversation.main.ui.conversation.viewholders.contact

import app.ui.binding.ShadowButtonBinding
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.ui.conversation.ExpandedMessagesProvider

/**
 * A view holder to send contact messages.
 *
 * @see[ContactViewCommonViewHolder].
 */
class ContactViewHolderSent(
    contactBinding: ShadowButtonBinding,
    event: (Events) -> Unit,
    expandedMessagesProvider: ExpandedMessagesProvider
) : ContactViewCommonViewHolder(contactBinding.root, event, expandedMessagesProvider)
