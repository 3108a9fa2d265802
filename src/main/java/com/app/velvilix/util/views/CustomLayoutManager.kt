package com.app.velvilix.util.views

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.search.CustomSmoothScroller

/**
 * A linear layout manager whose smooth scrolls use [CustomSmoothScroller], so a scrolled-to item
 * ends up at the end of the list with some room after it.
 */
class CustomLayoutManager(val context: Context, orientation: Int) :
    LinearLayoutManager(context, orientation, false) {

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        val scroller = CustomSmoothScroller(this, context)
        scroller.targetPosition = position
        startSmoothScroll(scroller)
    }
}
