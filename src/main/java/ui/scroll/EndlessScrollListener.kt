/*
 * Calls loadMore once the last visible row comes within 50 items of the end, then waits for the
 * item count to grow before it fires again.
 */
package ui.scroll

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

abstract class EndlessScrollListener(
    private val layoutManager: LinearLayoutManager
) : RecyclerView.OnScrollListener() {

    private val visibleThreshold = 50
    var previousTotal = 0
    var loading = true
    var currentPage = 0

    override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
        val totalItemCount = layoutManager.itemCount
        val lastVisibleItem = layoutManager.findLastVisibleItemPosition()

        // Example: with a total of 100 and a previousTotal of 0, loading is cleared. If the last
        // visible row is 60, then 60 + 50 > 100 loads page 1 and sets loading until the count
        // passes 100.
        if (loading && totalItemCount > previousTotal) {
            loading = false
            previousTotal = totalItemCount
        }
        if (!loading && lastVisibleItem + visibleThreshold > totalItemCount) {
            currentPage += 1
            loadMore()
            loading = true
        }
    }

    abstract fun loadMore()
}
