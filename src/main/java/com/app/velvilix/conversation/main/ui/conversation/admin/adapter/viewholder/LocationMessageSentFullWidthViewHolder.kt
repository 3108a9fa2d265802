/*
 * Binds a sent location message laid out at full width, reusing
 * BaseLocationMessageFullWidthViewHolder for all binding logic and only pointing it at the views
 * inside a CompactImageItemBinding. Both overrides are getters, so each access reads the current
 * binding rather than a stored view reference.
 */
package com.app.velvilix.conversation.main.ui.conversation.admin.adapter.viewholder

import android.widget.ImageButton
import app.ui.binding.CompactImageItemBinding
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.ui.conversation.ExpandedMessagesProvider
import com.app.velvilix.conversation.main.ui.conversation.admin.adapter.viewholder.base.BaseLocationMessageFullWidthViewHolder
import com.app.velvilix.util.shadow.ShadowLayout

class LocationMessageSentFullWidthViewHolder(
    binding: CompactImageItemBinding,
    event: (Events) -> Unit,
    expandedMessagesProvider: ExpandedMessagesProvider,
) : BaseLocationMessageFullWidthViewHolder<CompactImageItemBinding>(
    binding,
    event,
    expandedMessagesProvider
) {
    override val shadowLayout: ShadowLayout get() = binding.shadowLayout
    override val forwardIcon: ImageButton get() = binding.imageButtons.icForward
}
