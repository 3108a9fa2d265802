/*
 * Base for full-width file rows on top of FileCommonViewHolder. It adds a construction step that
 * calls hideView on the forward icon and passes the shadow layout to setCellFullWidth from
 * MessageFullWidthDelegate.
 */
package com.app.velvilix.conversation.main.ui.conversation.admin.adapter.viewholder.base

import android.widget.ImageButton
import androidx.viewbinding.ViewBinding
import app.util4.hideView
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.ui.conversation.ExpandedMessagesProvider
import com.app.velvilix.conversation.main.ui.conversation.admin.adapter.interfaces.MessageFullWidthDelegate
import com.app.velvilix.conversation.main.ui.conversation.viewholders.file.FileCommonViewHolder
import com.app.velvilix.util.shadow.ShadowLayout

abstract class BaseFileMessageFullWidthViewHolder<T : ViewBinding>(
    val binding: T,
    event: (Events) -> Unit,
    expandedMessagesProvider: ExpandedMessagesProvider
) : FileCommonViewHolder(binding.root, event, expandedMessagesProvider), MessageFullWidthDelegate {
    abstract val forwardIcon: ImageButton
    abstract val shadowLayout: ShadowLayout
    /**
     * Runs before subclass property initializers, so forwardIcon and shadowLayout must resolve
     * through getters, such as over binding, and not through stored fields.
     */
    init {
        setupView()
    }

    private fun setupView() {
        hideView(forwardIcon)
        setCellFullWidth(shadowLayout)
    }
}
