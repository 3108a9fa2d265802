/*
 * Adds spacing before the first adapter item only; every other item gets no offset.
 */
package app.settings.prefs

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class EdgeSpacingDecoration(
    val spacing: Int
) : RecyclerView.ItemDecoration() {
    /**
     * Since this is true, the spacing goes on the left edge.
     */
    val horizontal: Boolean = true

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // A view without an adapter position gets -1 here and no offset.
        val position = parent.getChildAdapterPosition(view)
        if (position == 0) {
            if (horizontal) {
                outRect.left = spacing
            } else {
                outRect.top = spacing
            }
        }
    }
}
