/*
 * Shows a received location message in the full-width admin list. Binding comes from the base
 * location holder. This class only points it at the forward button and shadow wrapper in an
 * ImageItemBinding layout.
 */
package com.app.velvilix.conversation.main.ui.conversation.admin.adapter.viewholder

import app.ui.binding.ImageItemBinding
import android.widget.ImageButton
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.ui.conversation.ExpandedMessagesProvider
import com.app.velvilix.conversation.main.ui.conversation.admin.adapter.viewholder.base.BaseLocationMessageFullWidthViewHolder
import com.app.velvilix.util.shadow.ShadowLayout

class LocationMessageReceivedFullWidthViewHolder(
    binding: ImageItemBinding,
    event: (Events) -> Unit,
    expandedMessagesProvider: ExpandedMessagesProvider,
) : BaseLocationMessageFullWidthViewHolder<ImageItemBinding>(
    binding,
    event,
    expandedMessagesProvider,
) {

    /**
     * The forward button sits inside the imageButtons include.
     */
    override val forwardIcon: ImageButton
        get() = binding.imageButtons.icForward
    override val shadowLayout: ShadowLayout
        get() = binding.shadowLayout
}
