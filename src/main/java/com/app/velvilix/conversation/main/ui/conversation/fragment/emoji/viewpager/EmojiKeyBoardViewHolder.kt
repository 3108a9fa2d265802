/*
 * Shows one emoji string by writing it into the second text view of a two-text item layout; the
 * first text view is never set here.
 */
package com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.viewpager

import com.app.velvilix.base.BindingViewHolder
import app.ui.binding.TwoTextBinding

class EmojiKeyBoardViewHolder(private val recyclerItemEmojiBinding: TwoTextBinding) : BindingViewHolder<String>(recyclerItemEmojiBinding.root) {
    override fun bindItem(item: String) {
        recyclerItemEmojiBinding.secondText.text = item
    }
}
