/*
 * Sizes a media thumbnail inside a ConstraintLayout from the media's stored dimensions, on top of
 * the full-width cell layout that it inherits unchanged. Width comes from the constraints, and
 * height comes from a dimension ratio string. Tall media is capped, and media with unknown height
 * gets a fixed default ratio.
 */
package com.app.velvilix.conversation.main.ui.conversation.admin.adapter.interfaces

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.app.velvilix.conversation.main.persistance.FileBackend

interface MediaMessageFullWidthDelegate : MessageFullWidthDelegate {
    companion object {
        const val MAX_HEIGHT_RATIO = 1.3f
    }

    override fun setCellFullWidth(shadowLayout: View) {
        super.setCellFullWidth(shadowLayout)
    }

    fun setThumbnailAspectRatio(
        thumbnailView: ImageView? = null,
        dimensions: FileBackend.Dimensions
    ) {
        thumbnailView?.let {
            it.maxWidth = Int.MAX_VALUE
            it.maxHeight = Int.MAX_VALUE
            val layoutParams = it.layoutParams as ConstraintLayout.LayoutParams
            // A width of 0 means match constraints, so the "W," ratio below fixes the height from
            // the constrained width.
            layoutParams.width = 0
            with(dimensions) {
                if (height > 0) {
                    // Cap the height at MAX_HEIGHT_RATIO times the width
                    if (height.toFloat() / width > MAX_HEIGHT_RATIO) {
                        layoutParams.dimensionRatio = "W,${width}:${width * MAX_HEIGHT_RATIO}"
                    } else {
                        layoutParams.dimensionRatio = "W," + width + ":" + height
                    }
                } else {
                    // A height of zero or less falls back to this fixed wide ratio.
                    layoutParams.dimensionRatio = "W,1:0.52"
                }
            }
            it.layoutParams = layoutParams
        }
    }
}
