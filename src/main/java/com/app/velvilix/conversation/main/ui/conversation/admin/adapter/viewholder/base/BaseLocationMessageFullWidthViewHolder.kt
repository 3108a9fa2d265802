/*
 * Base for full-width location message rows, built on the shared location view holder and
 * MessageFullWidthDelegate, with the binding's root as the item view. Subclasses supply the shadow
 * layout and the forward button from their binding. On construction the forward button is hidden
 * and the shadow layout is passed to setCellFullWidth.
 */
package com.app.velvilix.conversation.main.ui.conversation.admin.adapter.viewholder.base

import android.widget.ImageButton
import app.util4.hideView
import androidx.viewbinding.ViewBinding
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.ui.conversation.ExpandedMessagesProvider
import com.app.velvilix.conversation.main.ui.conversation.admin.adapter.interfaces.MessageFullWidthDelegate
import com.app.velvilix.conversation.main.ui.conversation.viewholders.location.LocationCommonViewHolder
import com.app.velvilix.util.shadow.ShadowLayout

abstract class BaseLocationMessageFullWidthViewHolder < T : ViewBinding>(val binding: T, event: (Events) -> Unit,
                                        expandedMessagesProvider: ExpandedMessagesProvider
) : LocationCommonViewHolder(binding.root,
                             event, expandedMessagesProvider),
        MessageFullWidthDelegate {

    abstract val shadowLayout: ShadowLayout
    abstract val forwardIcon: ImageButton

    /**
     * Appear like that with high max width.
     * Properties are set programmatically at run time.
     * */
    init {
        // This runs while the base class is being constructed, so subclass overrides of the
        // abstract views must already return a view at that point.
        setupView()
    }

    private fun setupView() {
        forwardIcon.hideView()
        setCellFullWidth(shadowLayout)
    }

}
