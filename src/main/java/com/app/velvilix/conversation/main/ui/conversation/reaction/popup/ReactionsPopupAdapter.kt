/*
 * Adapter for the reaction popup list. Each row is a TwoEmojiBinding wrapped in a
 * MessageReactionViewHolder, and click handling is passed to BaseRecyclerAdapter.
 */
package com.app.velvilix.conversation.main.ui.conversation.reaction.popup

import android.view.LayoutInflater
import android.view.ViewGroup
import com.app.velvilix.base.BaseRecyclerAdapter
import com.app.velvilix.base.BindingViewHolder
import com.app.velvilix.base.OnItemClickListener
import app.ui.binding.TwoEmojiBinding

class ReactionsPopupAdapter(onItemClickListener: OnItemClickListener) :
    BaseRecyclerAdapter<MessageEmoji>(onItemClickListener) {

    override fun createBaseViewHolder(
        parent: ViewGroup, viewType: Int
    ): BindingViewHolder<MessageEmoji> {
        // attachToParent is false because RecyclerView attaches item views itself. The parent
        // still supplies the layout params.
        val binding = TwoEmojiBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MessageReactionViewHolder(binding)
    }
}
