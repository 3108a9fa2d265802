/*
 * Base for full-width contact rows on top of ContactViewCommonViewHolder. It adds one construction
 * step: hideView on the forward icon, then the shadow layout passed to setCellFullWidth from
 * MessageFullWidthDelegate.
 */
package com.app.velvilix.conversation.main.ui.conversation.admin.adapter.viewholder.base

import android.widget.ImageButton
import androidx.viewbinding.ViewBinding
import app.util4.hideView
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.ui.conversation.ExpandedMessagesProvider
import com.app.velvilix.conversation.main.ui.conversation.admin.adapter.interfaces.MessageFullWidthDelegate
import com.app.velvilix.conversation.main.ui.conversation.viewholders.contact.ContactViewCommonViewHolder
import com.app.velvilix.util.shadow.ShadowLayout

abstract class BaseContactMessageFullWidthViewHolder<T : ViewBinding>(
    val binding: T,
    event: (Events) -> Unit,
    expandedMessagesProvider: ExpandedMessagesProvider
) : ContactViewCommonViewHolder(binding.root, event, expandedMessagesProvider), MessageFullWidthDelegate {
    
    abstract val forwardIcon: ImageButton
    abstract val shadowLayout: ShadowLayout
    
    /**
     * Called from the base constructor before subclass initializers run, so the forwardIcon and
     * shadowLayout overrides must not depend on subclass fields; getters over binding are one way
     * to meet this.
     */
    init {
        setupView()
    }

    private fun setupView() {
        hideView(forwardIcon)
        setCellFullWidth(shadowLayout)
    }
}
