/*
 * Binds a message whose body is shown as emoji text, sizing it by length. It calls
 * ExtendedCommonViewHolder.bindItem first and then sets the size and text of the textview. A null
 * body leaves the textview unchanged.
 */
package com.app.velvilix.conversation.main.ui.conversation.viewholders.imoji

import android.view.View
import com.app.velvilix.conversation.compat.EmojiWrapper
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.ui.conversation.ExpandedMessagesProvider
import com.app.velvilix.conversation.main.ui.conversation.viewholders.ExtendedCommonViewHolder
import com.app.velvilix.util.DynamicSizeEmojiTextView
import com.app.velvilix.R

open class EmojiMessageCommonViewHolder(var view: View, event: (Events) -> Unit, expandedMessagesProvider: ExpandedMessagesProvider) : ExtendedCommonViewHolder(view, event, expandedMessagesProvider) {

    override fun bindItem(item: Message) {
        super.bindItem(item)
        item.body?.let { body ->
            val trimmed = body.trim()
            val textview = itemView.findViewById<DynamicSizeEmojiTextView>(R.id.textview)
            // count() counts UTF-16 chars of the trimmed body: " ab " or a single surrogate-pair
            // character gives 2 and the extra-large size, while anything else gets the standard
            // size. The untrimmed body is what gets displayed.
            val size = when(trimmed.count()) {
                2 -> R.dimen.emoji_extra_large
                else -> R.dimen.emoji_std
            }

            textview.setDynamicTextSize(textview.context.resources.getDimension(size))
            textview.setText(EmojiWrapper.transform(body))

        }

    }
}
