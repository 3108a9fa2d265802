/*
 * Shows one collage item whose photo is reshaped once, at construction, to fill its parent
 * ConstraintLayout on all four sides while keeping a 1:1 ratio, so the item is drawn as a square.
 * Binding and event handling stay in CollageItemViewHolder.
 */
package com.app.velvilix.conversation.main.ui.conversation.viewholders.collage

import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ImageTextBinding
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.ui.conversation.ExpandedMessagesProvider

/**
 * A collage item view holder to display the collage item.
 * @see[CollageItemViewHolder].
 */
class FullWidthCollageItemViewHolder(
    view: ImageTextBinding,
    event: (Events) -> Unit,
    expandedMessagesProvider: ExpandedMessagesProvider
) : CollageItemViewHolder(view, event, expandedMessagesProvider) {

    init {
        // Make the photo a square that fills the constraints of its parent
        view.photo.apply {
            // Only ConstraintLayout params are rewritten. Under any other parent the photo keeps
            // its inflated size and shape.
            if (layoutParams is ConstraintLayout.LayoutParams) {
                // The params are assigned back rather than only changed in place, so the view is
                // given them through its setter and lays out again.
                layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                    width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
                    height = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                    dimensionRatio = "1:1"
                }
            }
        }

    }
}
