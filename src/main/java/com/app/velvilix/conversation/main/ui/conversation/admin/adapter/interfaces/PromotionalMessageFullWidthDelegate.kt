/*
 * Widens a promotional message cell so it spans its ConstraintLayout parent, with equal spacing on
 * both sides.
 */
package com.app.velvilix.conversation.main.ui.conversation.admin.adapter.interfaces

import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import com.app.velvilix.R

/*
    interface to provide shared logic of promotional message cells to full width
*/
interface PromotionalMessageFullWidthDelegate {
    /**
     * shadowLayout must already carry ConstraintLayout.LayoutParams, or the cast throws
     * ClassCastException. toInt truncates the margin dimension to whole pixels.
     */
    fun setCellFullWidth(shadowLayout: View) {

        (shadowLayout.layoutParams as ConstraintLayout.LayoutParams).apply {
            this.width = ViewGroup.LayoutParams.MATCH_PARENT
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            matchConstraintPercentWidth = 1f
            val sideMargins =
                shadowLayout.context.resources.getDimension(R.dimen.promotional_message_side_spacing)
                    .toInt()
            marginStart = sideMargins
            marginEnd = sideMargins
        }.also {
            // Assigning the params back makes the view request a new layout with the changed
            // values.
            shadowLayout.layoutParams = it
        }

    }
}
