/*
 * Points the shared full-width file base class at the received layout's forward button, nested
 * under closeButton, and at its shadowLayout container. Unlike the CTA variant, it adds no extra
 * step when binding an item.
 */
package com.app.velvilix.conversation.main.ui.conversation.admin.adapter.viewholder

import android.widget.ImageButton
import app.ui.binding.ProfileCardBinding
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.ui.conversation.ExpandedMessagesProvider
import com.app.velvilix.conversation.main.ui.conversation.admin.adapter.viewholder.base.BaseFileMessageFullWidthViewHolder

class FileMessageReceivedFullWidthViewHolder(
    binding: ProfileCardBinding,
    event: (Events) -> Unit,
    expandedMessagesProvider: ExpandedMessagesProvider
) :
    BaseFileMessageFullWidthViewHolder<ProfileCardBinding>(binding, event, expandedMessagesProvider) {
    override val forwardIcon: ImageButton
        get() = binding.closeButton.icForward
    override val shadowLayout
        get() = binding.shadowLayout

}
