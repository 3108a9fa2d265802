/*
 * Gives every RecyclerView item the same pixel spacing on all four sides, taken either directly or
 * from a dimension resource. Neighbouring items each add their own offset, so an offset of 8 px
 * leaves 16 px between two items but only 8 px at the outer edges.
 */
package com.app.velvilix.conversation.main.ui.contactdetails.adapter.viewholders

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

/**
 * Manage the spacing of RecyclerView items.
 */
class ItemOffsetDecoration(private val mItemOffset: Int) : RecyclerView.ItemDecoration() {

    constructor(context: Context, @DimenRes itemOffsetId: Int) : this(
        context.resources.getDimensionPixelSize(itemOffsetId)
    )

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // This replaces whatever the super call wrote into outRect.
        outRect.set(mItemOffset, mItemOffset, mItemOffset, mItemOffset)
    }
}
