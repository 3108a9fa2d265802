/*
 * Base for full-width link rows on top of LinkMessageCommonViewHolder. At construction it passes
 * the shadow layout to setCellFullWidth from MessageFullWidthDelegate, and it requires subclasses
 * to supply the link view.
 */
package com.app.velvilix.conversation.main.ui.conversation.admin.adapter.viewholder.base

import androidx.viewbinding.ViewBinding
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.ui.conversation.ExpandedMessagesProvider
import com.app.velvilix.conversation.main.ui.conversation.admin.adapter.interfaces.MessageFullWidthDelegate
import com.app.velvilix.conversation.main.ui.conversation.viewholders.text.url.LinkMessageCommonViewHolder
import com.app.velvilix.conversation.main.ui.widget.LinkView
import com.app.velvilix.util.shadow.ShadowLayout

abstract class BaseLinkMessageFullWidthViewHolder<T : ViewBinding>(
    val binding: T,
    event: (Events) -> Unit,
    expandedMessagesProvider: ExpandedMessagesProvider
) : LinkMessageCommonViewHolder(binding.root, event, expandedMessagesProvider), MessageFullWidthDelegate {

    /**
     * Re-declared abstract, so each subclass must provide its own linkView instead of inheriting
     * the parent's.
     */
    abstract override val linkView: LinkView
    abstract val shadowLayout: ShadowLayout
    
    init {
        setupView()
    }

    private fun setupView() {
        setCellFullWidth(shadowLayout)
    }
}
