/*
 * Draws a filled divider of a fixed pixel height below each laid-out child except the last. Each
 * divider spans the parent's width minus the parent's padding and the extra side insets. The paint
 * color is resolved once from the color resource when the decoration is constructed.
 */
package app.ui.search

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import androidx.annotation.ColorRes
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat
import com.app.velvilix.R

/**
 * @param context Context
 * @param height Int
 * @param paddingLeft Int
 * @param paddingRight Int
 * @param color Int
 */
class RecyclerDividerDecoration(
    context: Context,
    private val height: Int,
    private val paddingLeft: Int = 0,
    private val paddingRight: Int = 0,
    @ColorRes color: Int = R.color.divider
) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply {
        this.color = ContextCompat.getColor(
            context,
            color
        )
        this.style = Paint.Style.FILL
    }

    override fun onDraw(
        canvas: Canvas,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {

        val childCount = parent.childCount
        val width = parent.width
        val l = parent.paddingLeft + paddingLeft
        val r = width - parent.paddingRight - paddingRight

        // Stopping at childCount - 1 leaves out the last child. With 0 or 1 children the range is
        // empty and nothing is drawn.
        for (i in 0 until childCount - 1) {
            val view = parent.getChildAt(i)
            val params = view.layoutParams as RecyclerView.LayoutParams
            // The divider starts below the child's bottom margin. No item offsets are reserved and
            // onDraw paints before the items, so the divider shows only where the margin or gap
            // leaves room.
            val t = view.bottom + params.bottomMargin
            val b = t + height
            canvas.drawRect(
                l.toFloat(),
                t.toFloat(),
                r.toFloat(),
                b.toFloat(),
                paint
            )
        }
    }
}
