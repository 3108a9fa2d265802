/*
 * Binds one MessageEmoji into the two-emoji row. The emoji text is shown as it is, and the
 * selected flag sets the view's selected state so it can be styled by state.
 */
package com.app.velvilix.conversation.main.ui.conversation.reaction.popup

import com.app.velvilix.base.BindingViewHolder
import app.ui.binding.TwoEmojiBinding

class MessageReactionViewHolder(private val binding: TwoEmojiBinding) :
    BindingViewHolder<MessageEmoji>(binding.root) {

    override fun bindItem(item: MessageEmoji) {
        binding.subtitleEmoji.text = item.uniCode
        binding.subtitleEmoji.isSelected = item.selected
    }
}
