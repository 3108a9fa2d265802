/*
 * Requests the next page when scrolling brings the end of the list into view. On every scroll
 * event it compares the layout manager's visible window with the total item count.
 */
package app.bank.lookup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galtero.sdk.ui.internalMoneyTransfer.fragments.finder.SearchFragment

class InfiniteScrollListener(private val fragment: SearchFragment) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val loadMoreAction = LoadMoreAction(fragment)
        val visibleItemCount: Int = layoutManager.childCount
        val total = layoutManager.itemCount
        val firstVisibleItem: Int = layoutManager.findFirstVisibleItemPosition()
        val threshold = 0
        // For example, 10 visible items from position 40 in a list of 50 gives 50 >= 50, so a load
        // runs. A position of -1 (nothing visible) fails the zero threshold.
        if (visibleItemCount + firstVisibleItem >= total && firstVisibleItem >= threshold) {
            loadMoreAction.invoke()
        }
    }
}
