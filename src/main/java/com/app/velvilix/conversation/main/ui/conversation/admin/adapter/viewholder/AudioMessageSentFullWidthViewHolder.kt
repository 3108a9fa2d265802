/*
 * Points the shared full-width audio base class at the sent layout's forward button, nested under
 * its controls, and at its shadow container. All other binding behavior is inherited unchanged
 * from the base class.
 */
package com.app.velvilix.conversation.main.ui.conversation.admin.adapter.viewholder

import android.widget.ImageButton
import app.ui.binding.ConversationPlayerBinding
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.ui.conversation.ExpandedMessagesProvider
import com.app.velvilix.conversation.main.ui.conversation.admin.adapter.viewholder.base.BaseAudioMessageFullWidthViewHolder

class AudioMessageSentFullWidthViewHolder(
    binding: ConversationPlayerBinding,
    event: (Events) -> Unit,
    expandedMessagesProvider: ExpandedMessagesProvider
) :
    BaseAudioMessageFullWidthViewHolder<ConversationPlayerBinding>(binding, event, expandedMessagesProvider) {
    override val forwardIcon: ImageButton
        get() = binding.controls.icForward
    override val shadowLayout
        get() = binding.shadow
}
