package com.app.velvilix.conversation.main.ui.conversation.admin.adapter.interfaces

import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.app.velvilix.conversation.main.persistance.FileBackend

/*
    interface to provide shared logic of media messages of promotional message cells to full width
*/
interface PromotionalMediaMessageFullWidthDelegate : PromotionalMessageFullWidthDelegate {

    /**
     * A null view does nothing. The view must sit in a ConstraintLayout.
     */
    fun setThumbnailAspectRatio(view: ImageView? = null, dimensions: FileBackend.Dimensions) {
        view?.apply {
            // The max sizes are lifted so they cannot cap the size that the ratio produces.
            maxWidth = Int.MAX_VALUE
            maxHeight = Int.MAX_VALUE
            val layoutParams = (this.layoutParams as ConstraintLayout.LayoutParams)
            layoutParams.width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
            if (dimensions.height > 0)
                // The ratio is width to height. For example, 1280 and 720 give "W,1280:720".
                layoutParams.dimensionRatio = "W," + dimensions.width + ":" + dimensions.height
            else
                // fallback ratio when the height is not known
                layoutParams.dimensionRatio = "W,1:0.52"
            this.layoutParams = layoutParams
        }
    }

}
