/*
 * Stretches a message's shadow container across its ConstraintLayout parent, with the msg_margin
 * dimension left on both sides. It edits the view's existing layout params and assigns them back
 * so the change is applied.
 */
package com.app.velvilix.conversation.main.ui.conversation.admin.adapter.interfaces

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.app.velvilix.R

interface MessageFullWidthDelegate {

    fun setCellFullWidth(shadowLayout: View) {
        (shadowLayout.layoutParams as ConstraintLayout.LayoutParams).also {
            it.width = ConstraintLayout.LayoutParams.MATCH_PARENT
            it.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            it.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            it.matchConstraintPercentWidth = 1f
            shadowLayout.context.resources.getDimension(R.dimen.msg_margin).toInt().let { i ->
                it.marginEnd = i
                it.marginStart = i
            }
            shadowLayout.layoutParams = it
        }
    }
}
