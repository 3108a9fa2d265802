/*
 * Points the shared full-width contact base class at the received layout's forward button, found
 * under its controls include, and at its shadow container. Everything else about the contact cell
 * is inherited from the base class.
 */
package com.app.velvilix.conversation.main.ui.conversation.admin.adapter.viewholder

import android.widget.ImageButton
import app.ui.binding.ShadowControlsBinding
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.ui.conversation.ExpandedMessagesProvider
import com.app.velvilix.conversation.main.ui.conversation.admin.adapter.viewholder.base.BaseContactMessageFullWidthViewHolder

class ContactMessageReceivedFullWidthViewHolder(
    binding: ShadowControlsBinding,
    event: (Events) -> Unit,
    expandedMessagesProvider: ExpandedMessagesProvider
) :
    BaseContactMessageFullWidthViewHolder<ShadowControlsBinding>(binding, event, expandedMessagesProvider) {
    override val forwardIcon: ImageButton
        get() = binding.controls.icForward
    override val shadowLayout
        get() = binding.shadow
}
