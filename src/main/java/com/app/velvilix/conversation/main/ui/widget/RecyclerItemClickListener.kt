package com.app.velvilix.conversation.main.ui.widget

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Reports taps and long presses on the rows of a list, with the row's view and adapter position; a
 * long press also gives the touch point on the screen. A tap outside every row reports a null view
 * and [RecyclerView.NO_POSITION]. Touches are only watched, never consumed, so the rows' own click
 * handlers still run.
 */
class RecyclerItemClickListener(
    context: Context?,
    recyclerView: RecyclerView,
    private val clickListener: ClickListener?
) : RecyclerView.OnItemTouchListener {

    interface ClickListener {
        fun onClick(view: View?, position: Int)

        fun onLongClick(view: View?, position: Int, x: Float, y: Float)
    }

    private val gestureDetector =
        GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapUp(e: MotionEvent): Boolean = true

            override fun onLongPress(e: MotionEvent) {
                val child = recyclerView.findChildViewUnder(e.x, e.y) ?: return
                clickListener?.onLongClick(
                    child,
                    recyclerView.getChildAdapterPosition(child),
                    e.rawX,
                    e.rawY
                )
            }
        })

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        if (gestureDetector.onTouchEvent(e)) {
            val child = rv.findChildViewUnder(e.x, e.y)
            val position = if (child != null) rv.getChildAdapterPosition(child) else RecyclerView.NO_POSITION
            clickListener?.onClick(child, position)
        }
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
}
