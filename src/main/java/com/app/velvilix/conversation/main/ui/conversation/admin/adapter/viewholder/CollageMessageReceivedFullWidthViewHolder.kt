/*
 * Fixes the layout binding type for a received full-width collage cell and adds nothing else. The
 * base class takes the shared RecycledViewPool last, after the expanded-messages provider, so the
 * argument order differs from this constructor.
 */
package com.app.velvilix.conversation.main.ui.conversation.admin.adapter.viewholder

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemShadowBinding
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.ui.conversation.ExpandedMessagesProvider
import com.app.velvilix.conversation.main.ui.conversation.admin.adapter.viewholder.base.BaseCollageMessageFullWidthViewHolder

class CollageMessageReceivedFullWidthViewHolder(
    binding: ItemShadowBinding,
    event: (Events) -> Unit,
    viewPool: RecyclerView.RecycledViewPool,
    expandedMessagesProvider: ExpandedMessagesProvider
) : BaseCollageMessageFullWidthViewHolder<ItemShadowBinding>(binding, event, expandedMessagesProvider, viewPool) {
}
