/*
 * Base scroll listener that asks subclasses for the next page once the end of the list is in view.
 * onScrolled calls loadMore only when isLoading and isLastPage both return false, so a subclass
 * should mark itself loading inside loadMore to avoid repeat calls.
 */
package app.channel.subscribers

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

abstract class EndlessScrollListener(
    private val requireThreshold: Boolean = true,
    visibleThreshold: Int? = null
) : RecyclerView.OnScrollListener() {

    /**
     * The minimum item count before paging; without one given, 50.
     */
    private val threshold: Int? = visibleThreshold

    override fun onScrolled(
        recyclerView: RecyclerView,
        dx: Int,
        dy: Int
    ) {
        super.onScrolled(recyclerView, dx, dy)
        recyclerView.layoutManager?.let { layoutManager ->
            val visibleItemCount = layoutManager.childCount
            val totalItemCount = layoutManager.itemCount
            // For layout managers other than LinearLayoutManager the first visible position counts
            // as 0, so the end counts as reached only when childCount alone covers itemCount.
            val firstVisibleItem = if (layoutManager is LinearLayoutManager) {
                layoutManager.findFirstVisibleItemPosition()
            } else {
                0
            }
            // Minimum item count before paging when requireThreshold is set
            val threshold = this.threshold ?: 50
            if (!isLoading() && !isLastPage()) {
                val conditionMet = (visibleItemCount + firstVisibleItem) >= totalItemCount
                if (!requireThreshold) {
                    if (conditionMet) {
                        loadMore()
                    }
                } else {
                    // Example with the default threshold: 50 items, first visible 42 and 8 visible
                    // gives 50 >= 50, so it pages; with 30 items it never pages.
                    if (conditionMet && firstVisibleItem >= 0 && totalItemCount >= threshold) {
                        loadMore()
                    }
                }
            }
        }
    }

    abstract fun loadMore()

    abstract fun isLastPage(): Boolean

    abstract fun isLoading(): Boolean
}
