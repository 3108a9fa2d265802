package com.app.velvilix.conversation.main.ui.conversation

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import app.log.Logger2

/**
 * When the first visible item is only partly shown, reports whether child 0 reaches past the bottom edge, and its height
 */
fun RecyclerView.getLastItemOffsetIfNotVisibleCompletely(): Pair<Boolean, Int> = (layoutManager as? LinearLayoutManager)?.let { layoutManager ->
    val lastItem = if (childCount > 0) {
        layoutManager.findFirstCompletelyVisibleItemPosition().takeIf { it != layoutManager.findFirstVisibleItemPosition() }?.let {
            layoutManager
        }
    } else {
        null
    }
    // A null here means no child was found or the found position equals findFirstVisibleItemPosition(), and the function
    // falls back to Pair(false, 0).
    lastItem?.let {
        val itemView = getChildAt(0)
        // A bottom beyond the list's height means child 0 extends past the visible area.
        val isLastCellLarge = (itemView?.bottom ?: 0) > height
        Logger2.log("getLastItemOffsetIfNotVisibleCompletely", "large: lastItem: isLastCellLarge= $isLastCellLarge ,height= ${itemView?.height} ,bottom= ${itemView?.bottom}")
        Pair(isLastCellLarge, itemView?.height ?: 0)
    }
} ?: Pair(false, 0)

/**
 * Check here if recyclerview is in last position with respect to top and bottom
 */

fun RecyclerView.linearScrolledToBottom(isButtonOperation: Boolean): Boolean {
    // An empty adapter counts as scrolled to the bottom; otherwise findFirstVisibleItemPosition() must be 0 and child 0 must
    // fit within the height.
    val isLastCellLarge = (adapter?.itemCount ?: 0) == 0 || ((layoutManager as LinearLayoutManager?)?.findFirstVisibleItemPosition() == 0 &&
        (getChildAt(0)?.let { (if (isButtonOperation) it.top <= height else it.bottom <= height) } ?: false))
    return isLastCellLarge
}

fun RecyclerView.refreshVisibleItems() {
    val layoutManager = layoutManager as? LinearLayoutManager ?: return
    // When there are no visible items these return NO_POSITION, which the check below turns into a
    // no-op.
    val startPos = layoutManager.findFirstVisibleItemPosition()
    val endPos = layoutManager.findLastVisibleItemPosition()
    adapter?.takeIf { it.itemCount > 0 }?.also { adapter ->
        if (startPos != RecyclerView.NO_POSITION && endPos != RecyclerView.NO_POSITION && startPos <= endPos) {
            for (i in startPos..endPos) {
                adapter.notifyItemChanged(i)
            }
        }
    }
}


fun RecyclerView.setSelectable(pos: Int, jumpToBottom: Boolean) {
    // Both branches make the same scrollToPosition(pos) call, so jumpToBottom currently has no effect on the
    // outcome.
    if (jumpToBottom && (layoutManager?.itemCount ?: 0) > 0 && layoutManager?.findViewByPosition((layoutManager?.itemCount ?: 0) - 1) != null) {
        layoutManager?.scrollToPosition(pos)
    } else {
        layoutManager?.scrollToPosition(pos)
    }
}

fun RecyclerView.setSmoothSelectable(pos: Int, jumpToBottom: Boolean) {
    val smoothScroller = object : LinearSmoothScroller(context) {
        override fun getVerticalSnapPreference(): Int {
            return SNAP_TO_START
        }
    }
    // The configured scroller is never started, so only scrollToPosition(pos) below takes effect.
    smoothScroller.targetPosition=pos
    if (jumpToBottom && (layoutManager?.itemCount ?: 0) > 0 && layoutManager?.findViewByPosition((layoutManager?.itemCount ?: 0) - 1) != null) {
        layoutManager?.scrollToPosition(pos)
    } else {
        layoutManager?.scrollToPosition(pos)
    }
}
