/*
 * Points the shared full-width contact base class at the sent layout's forward button, found under
 * its button include, and at its shadowLayout container. Everything else about the contact cell is
 * inherited from the base class.
 */
package com.app.velvilix.conversation.main.ui.conversation.admin.adapter.viewholder

import android.widget.ImageButton
import app.ui.binding.ShadowButtonBinding
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.ui.conversation.ExpandedMessagesProvider
import com.app.velvilix.conversation.main.ui.conversation.admin.adapter.viewholder.base.BaseContactMessageFullWidthViewHolder

class ContactMessageSentFullWidthViewHolder(
    binding: ShadowButtonBinding,
    event: (Events) -> Unit,
    expandedMessagesProvider: ExpandedMessagesProvider
) : BaseContactMessageFullWidthViewHolder<ShadowButtonBinding>(binding, event, expandedMessagesProvider) {
    override val forwardIcon: ImageButton
        get() = binding.button.icForward
    override val shadowLayout
        get() = binding.shadowLayout
}
