/*
 * Fixes the layout binding type for a sent full-width collage cell. The shared RecycledViewPool is
 * passed to the base class last, after the expanded-messages provider, and the base class does all
 * the binding.
 */
package com.app.velvilix.conversation.main.ui.conversation.admin.adapter.viewholder

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ListShadowBinding
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.ui.conversation.ExpandedMessagesProvider
import com.app.velvilix.conversation.main.ui.conversation.admin.adapter.viewholder.base.BaseCollageMessageFullWidthViewHolder

class CollageMessageSentFullWidthViewHolder(
    binding: ListShadowBinding,
    event: (Events) -> Unit,
    viewPool: RecyclerView.RecycledViewPool,
    expandedMessagesProvider: ExpandedMessagesProvider
) : BaseCollageMessageFullWidthViewHolder<ListShadowBinding>(binding, event, expandedMessagesProvider, viewPool){

}
