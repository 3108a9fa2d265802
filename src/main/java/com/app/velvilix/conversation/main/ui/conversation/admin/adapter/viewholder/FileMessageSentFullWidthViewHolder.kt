/*
 * Shows a sent file message in the full-width admin conversation list. All binding behaviour comes
 * from the base file-message holder. This class only tells it which views in a CompactCardBinding
 * layout act as the forward button and the shadow wrapper.
 */
package com.app.velvilix.conversation.main.ui.conversation.admin.adapter.viewholder

import app.ui.binding.CompactCardBinding
import android.widget.ImageButton
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.ui.conversation.ExpandedMessagesProvider
import com.app.velvilix.conversation.main.ui.conversation.admin.adapter.viewholder.base.BaseFileMessageFullWidthViewHolder
import com.app.velvilix.util.shadow.ShadowLayout

class FileMessageSentFullWidthViewHolder(
    binding: CompactCardBinding,
    event: (Events) -> Unit,
    expandedMessagesProvider: ExpandedMessagesProvider,
) : BaseFileMessageFullWidthViewHolder<CompactCardBinding>(
    binding,
    event,
    expandedMessagesProvider,
) {

    /**
     * The forward button sits inside the closeButton include. The base holder reaches it through
     * this getter each time it reads the property.
     */
    override val forwardIcon: ImageButton
        get() = binding.closeButton.icForward
    /**
     * Passes the layout's ShadowLayout to the base holder as the shadow wrapper.
     */
    override val shadowLayout: ShadowLayout
        get() = binding.shadowLayout
}
