/*
 * Base for full-width audio rows built on a view binding, reusing AudioCommonViewHolder for the
 * audio itself. At construction it calls hideView on the forward icon and hands the shadow layout
 * to setCellFullWidth from MessageFullWidthDelegate.
 */
package com.app.velvilix.conversation.main.ui.conversation.admin.adapter.viewholder.base

import android.widget.ImageButton
import androidx.viewbinding.ViewBinding
import app.util4.hideView
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.ui.conversation.ExpandedMessagesProvider
import com.app.velvilix.conversation.main.ui.conversation.admin.adapter.interfaces.MessageFullWidthDelegate
import com.app.velvilix.conversation.main.ui.conversation.viewholders.audio.AudioCommonViewHolder
import com.app.velvilix.util.shadow.ShadowLayout

abstract class BaseAudioMessageFullWidthViewHolder<T : ViewBinding>(
    val binding: T,
    event: (Events) -> Unit,
    expandedMessagesProvider: ExpandedMessagesProvider
) : AudioCommonViewHolder(binding.root, event, expandedMessagesProvider), MessageFullWidthDelegate {
    
    abstract val forwardIcon: ImageButton
    abstract val shadowLayout: ShadowLayout
    
    /**
     * Runs inside the base constructor, before subclass initializers, so both overrides must
     * already be readable at that point, such as getters over binding.
     */
    init {
        setupView()
    }

    private fun setupView() {
        hideView(forwardIcon)
        setCellFullWidth(shadowLayout)
    }
}
