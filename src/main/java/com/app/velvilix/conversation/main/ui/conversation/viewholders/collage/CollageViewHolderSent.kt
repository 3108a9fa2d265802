package com.app.velvilix.conversation.main.ui.conversation.viewholders.collage

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ListShadowBinding
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.ui.conversation.ExpandedMessagesProvider

/**
 * A view holder to send collage message.
 * @see[CollageCommonViewHolder].
 */
class CollageViewHolderSent(
    collageSentBinding: ListShadowBinding,
    event: (Events) -> Unit,
    viewPool: RecyclerView.RecycledViewPool,
    expandedMessagesProvider: ExpandedMessagesProvider
) : CollageCommonViewHolder(collageSentBinding.root,
    event,
    viewPool,
    expandedMessagesProvider,
)
