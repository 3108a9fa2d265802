/*
 * Creates the list rows for reaction details. Every row it creates is a
 * MessageReactionDetailsViewHolder that shares the one OnItemClickListener given to the adapter.
 * Binding items to rows is left to BaseRecyclerAdapter.
 */
package com.app.velvilix.conversation.main.ui.conversation.reaction.details

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.ReactionDetailsItemBinding
import com.app.velvilix.base.BaseRecyclerAdapter
import com.app.velvilix.base.BindingViewHolder
import com.app.velvilix.base.OnItemClickListener
import com.app.velvilix.conversation.main.entities.MessageReaction

class ReactionsDetailsAdapter(private val onItemClickListener: OnItemClickListener) :
   BaseRecyclerAdapter<MessageReaction>(null) {
   override fun createBaseViewHolder(
      parent: ViewGroup, viewType: Int
   ): BindingViewHolder<MessageReaction> {
      // attachToRoot is false because the RecyclerView adds the row view itself. The parent is
      // still passed so the layout parameters resolve.
      val binding = ReactionDetailsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
      return MessageReactionDetailsViewHolder(binding, onItemClickListener)
   }
}
