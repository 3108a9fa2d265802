/*
 * Points the shared full-width audio base class at this layout's forward button and shadow
 * container. The received layout nests the button under its actions panel. All other behavior is
 * inherited unchanged from the base class.
 */
package com.app.velvilix.conversation.main.ui.conversation.admin.adapter.viewholder

import android.widget.ImageButton
import app.ui.binding.ItemVisualizerBinding
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.ui.conversation.ExpandedMessagesProvider
import com.app.velvilix.conversation.main.ui.conversation.admin.adapter.viewholder.base.BaseAudioMessageFullWidthViewHolder

class AudioMessageReceivedFullWidthViewHolder(
    binding: ItemVisualizerBinding,
    event: (Events) -> Unit,
    expandedMessagesProvider: ExpandedMessagesProvider
) :
    BaseAudioMessageFullWidthViewHolder<ItemVisualizerBinding>(binding, event, expandedMessagesProvider) {
    override val forwardIcon: ImageButton
        get() = binding.actions.icForward
    override val shadowLayout
        get() = binding.shadow
}
