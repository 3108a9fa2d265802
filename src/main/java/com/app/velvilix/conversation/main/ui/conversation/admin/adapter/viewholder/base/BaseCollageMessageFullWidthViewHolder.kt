/*
 * Base for full-width collage rows: CollageCommonViewHolder does the collage work, construction
 * passes shadowLayout to setCellFullWidth from MessageFullWidthDelegate, and getCollageAdapter
 * swaps in a FullWidthMessagesAdapter for the inner items.
 */
package com.app.velvilix.conversation.main.ui.conversation.admin.adapter.viewholder.base

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.ui.conversation.ExpandedMessagesProvider
import com.app.velvilix.conversation.main.ui.conversation.FullWidthMessagesAdapter
import com.app.velvilix.conversation.main.ui.conversation.NewMessageAdapter
import com.app.velvilix.conversation.main.ui.conversation.admin.adapter.interfaces.MessageFullWidthDelegate
import com.app.velvilix.conversation.main.ui.conversation.viewholders.collage.CollageCommonViewHolder

abstract class BaseCollageMessageFullWidthViewHolder<T : ViewBinding>(
    val binding: T,
    event: (Events) -> Unit,
    expandedMessagesProvider: ExpandedMessagesProvider,
    viewPool: RecyclerView.RecycledViewPool
) : CollageCommonViewHolder(binding.root, event, viewPool, expandedMessagesProvider), MessageFullWidthDelegate {

    /**
     * Mutable copy of the pool that is also passed to the parent constructor; reassigning it here
     * does not change what the parent received.
     */
    var viewPool: RecyclerView.RecycledViewPool = viewPool

    init {
        setFullWidth()
    }

    private fun setFullWidth() {
        setCellFullWidth(shadowLayout)
    }

    /**
     * Builds a new adapter on each call, passing messageEvent along with two fixed flags.
     */
    override fun getCollageAdapter(): NewMessageAdapter {
        return FullWidthMessagesAdapter(messageEvent, false, true)
    }
}
