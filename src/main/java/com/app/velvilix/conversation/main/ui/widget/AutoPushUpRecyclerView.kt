/*
 * Compensates a vertical list for its own height changes: on every layout it records the height
 * change since the previous layout and, if the list can still scroll down and its
 * LinearLayoutManager stacks from the end, scrolls by the opposite amount.
 */
package com.app.velvilix.conversation.main.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class AutoPushUpRecyclerView : RecyclerView {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs : AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr : Int) : super(context, attrs, defStyleAttr)

    private fun shouldScroll(): Boolean {
        val layoutManager = layoutManager as? LinearLayoutManager ?: return false
        return layoutManager.stackFromEnd
    }

    private var oldHeight = 0
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        val newHeight = bottom - top
        // For example, if the height goes from 1000 to 700, dHeight is -300 and scrollBy(0, 300)
        // shifts the content up by the 300 px that were lost; on the first layout oldHeight is 0,
        // so dHeight is the full height.
        val dHeight = newHeight - oldHeight
        oldHeight = newHeight

        if (canScrollVertically(1) && shouldScroll()) {
            scrollBy(0, -dHeight)
        }
    }
}
