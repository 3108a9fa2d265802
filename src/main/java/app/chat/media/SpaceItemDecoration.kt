/*
 * Adds grid spacing around adapter items that come after the first headerNum positions. Each row's
 * horizontal spacing is split across the columns so that every cell keeps the same width. When
 * edge is set, the outer edges also get the full spacing. A non-null bottomOverride replaces the
 * vertical gap.
 */
package app.chat.media

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpaceItemDecoration(
    private val spanCount: Int,
    private val spacing: Int,
    private val edge: Boolean,
    private val headerNum: Int,
    private val bottomOverride: Int?
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position: Int = parent.getChildAdapterPosition(view) - headerNum
        val middle = bottomOverride ?: spacing
        if (position >= 0) {
            val column = position % spanCount
            if (edge) {
                // Example: spanCount 3 and spacing 30 give left/right offsets of 30/10, 20/20 and
                // 10/30 for columns 0, 1 and 2.
                outRect.left = spacing - column * spacing / spanCount
                outRect.right = (column + 1) * spacing / spanCount
                if (position < spanCount) {
                    outRect.top = 0
                } else {
                    outRect.top = middle
                }
                outRect.bottom = middle
            } else {
                outRect.left = column * spacing / spanCount
                outRect.right = spacing - (column + 1) * spacing / spanCount
                if (position >= spanCount) {
                    outRect.top = middle
                }
            }
        } else {
            outRect.left = 0
            outRect.right = 0
            outRect.top = 0
            outRect.bottom = 0
        }
    }


}
