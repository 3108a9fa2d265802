package com.app.velvilix.conversation.main.ui.conversation

import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import com.app.velvilix.base.PayloadViewHolder
import com.app.velvilix.conversation.main.entities.Message

open class ReversedMessageAdapter(event: (Events) -> Unit, isStarredMessageRequest: Boolean = false, isCollageMessageRequest: Boolean = false, isCollageDetailRequest: Boolean = false, onListChangeListener: AsyncListDiffer.ListListener<Message>? = null) : NewMessageAdapter(event, isStarredMessageRequest, isCollageMessageRequest, isCollageDetailRequest, onListChangeListener) {
    override fun setItemMargin(holder: PayloadViewHolder<Message>, position: Int) {
        // consecutive messages from the same counterpart get a small top margin (chatbot ones a large one), others a large one; starred messages are left as they are
        if (position < itemCount - 1 && !isStarredMessageRequest) {
            val currentMessage = currentList[position]

            val previousMessage = currentList[position + 1]
            val layoutParams = holder.itemView.layoutParams
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                if (currentMessage.counterpart == previousMessage.counterpart) {
                    // The chatbot check is done through contains with false as its last argument.
                    if (currentMessage.counterpart?.let { it.contains("chatbot", false) } == true) {
                        layoutParams.setMargins(0, 30, 0, 0)
                    } else {
                        layoutParams.setMargins(0, 7, 0, 0)
                    }
                } else {
                    layoutParams.setMargins(0, 30, 0, 0)
                }
                // The layout pass is requested only after the margins have changed.
                holder.itemView.requestLayout()
            }
        } else if (!isStarredMessageRequest) {
            val layoutParams = holder.itemView.layoutParams
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                layoutParams.setMargins(0, 0, 0, 0)
                holder.itemView.requestLayout()
            }
        }
    }
}
