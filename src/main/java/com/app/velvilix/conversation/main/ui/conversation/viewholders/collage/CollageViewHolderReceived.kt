package com.app.velvilix.conversation.main.ui.conversation.viewholders.collage

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemShadowBinding
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.ui.conversation.ExpandedMessagesProvider

/**
 * A view holder to receive collage message.
 * @see[CollageCommonViewHolder].
 */
class CollageViewHolderReceived(
    collageReceivedBinding: ItemShadowBinding,
    event: (Events) -> Unit,
    viewPool: RecyclerView.RecycledViewPool,
    expandedMessagesProvider: ExpandedMessagesProvider
) : CollageCommonViewHolder(collageReceivedBinding.root,
    event,
    viewPool,
    expandedMessagesProvider,
)
