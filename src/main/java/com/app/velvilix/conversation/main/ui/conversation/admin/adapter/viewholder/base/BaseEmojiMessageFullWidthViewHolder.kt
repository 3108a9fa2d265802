/*
 * Base for full-width emoji rows on top of EmojiMessageCommonViewHolder. At construction its only
 * added step passes shadowLayout to setCellFullWidth from MessageFullWidthDelegate, and no forward
 * icon is touched here.
 */
package com.app.velvilix.conversation.main.ui.conversation.admin.adapter.viewholder.base

import androidx.emoji2.widget.EmojiTextView
import androidx.viewbinding.ViewBinding
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.ui.conversation.ExpandedMessagesProvider
import com.app.velvilix.conversation.main.ui.conversation.admin.adapter.interfaces.MessageFullWidthDelegate
import com.app.velvilix.conversation.main.ui.conversation.viewholders.imoji.EmojiMessageCommonViewHolder
import com.app.velvilix.util.shadow.ShadowLayout

abstract class BaseEmojiMessageFullWidthViewHolder<T : ViewBinding>(
    val binding: T,
    event: (Events) -> Unit,
    expandedMessagesProvider: ExpandedMessagesProvider
) : EmojiMessageCommonViewHolder(binding.root, event, expandedMessagesProvider), MessageFullWidthDelegate {
    
    abstract val copyTextViewMsgBody: EmojiTextView
    abstract val shadowLayout: ShadowLayout
    
    /**
     * Reads shadowLayout during base construction, before subclass initializers, so the override
     * has to be available then, such as a getter over binding.
     */
    init {
        setupView()
    }

    private fun setupView() {
        setCellFullWidth(shadowLayout)
    }
}
