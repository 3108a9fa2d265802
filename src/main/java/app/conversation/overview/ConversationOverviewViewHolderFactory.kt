/*
 * Extends the conversation adapter so that rows of view type 2 get a block-aware holder, built
 * from an inflated avatar item binding, the shared click callback and a lazily held value. Every
 * other view type is created by the parent adapter.
 */
package app.conversation.overview

import android.view.LayoutInflater
import android.view.ViewGroup
import app.cache4.ConversationAdapter
import app.cache4.ConversationUpdate
import app.conversation.adapters2.BlockAwareConversationAdapter
import app.ui.binding.AvatarItemBinding
import com.app.velvilix.base.LazyHolder
import com.app.velvilix.base.PayloadViewHolder
import com.app.velvilix.conversation.main.entities.Conversation

class ConversationOverviewViewHolderFactory(
  private val conversationOverviewClickEvents: (ConversationUpdate) -> Unit
) : ConversationAdapter(conversationOverviewClickEvents) {

  override
      fun createBaseViewHolder(parent: ViewGroup, viewType: Int): PayloadViewHolder<Conversation> {
    if (viewType == 2) {
      return BlockAwareConversationAdapter(
        AvatarItemBinding.inflate(LayoutInflater.from(parent.context), parent), conversationOverviewClickEvents, LazyHolder.lazyValue.value
      )
    }
    // Any other view type, including unknown ones, falls through to the base adapter's holder
    // creation.
    return super.createBaseViewHolder(parent, viewType)
  }

}
