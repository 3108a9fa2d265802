/*
 * Reacts to a value according to kind. Kind 0 treats the value as a new search query for the
 * search-all fragment. Any other kind passes it as an uploaded URL string to a report-contact
 * dialog.
 */
package app.search2

import androidx.fragment.app.Fragment
import app.util4.hideView
import com.app.velvilix.ui.search.frag.searchall.SearchAllFragment
import app.chat.media.SearchCategory

class SearchQueryObserver(private val kind: Int, private val fragment: Fragment) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                // A null query returns Unit at once and leaves the screen untouched.
                val newQuery = p1 as String? ?: return Unit
                val frag = fragment as SearchAllFragment
                frag.viewDataBinding.emptyView.hideView()
                frag.searchAllViewModel.showGlobalSearch.value = false
                // Only the channel filter pages. Pagination state is reset when the query text
                // changes; for example, going from "ab" to "abc" sets currentPage back to 1. The
                // scroll listener is removed before it is added again, so it is never attached
                // twice.
                if (frag.searchFilter == SearchCategory.CHANNELS.ordinal) {
                    if (frag.queryText != newQuery) {
                        frag.currentPage = 1
                        frag.isLoading = false
                        frag.lastPageReached = false
                        frag.hasPendingSearch = true
                    }
                    frag.viewDataBinding.recyclerView.removeOnScrollListener(frag.recyclerViewPagination)
                    frag.viewDataBinding.recyclerView.addOnScrollListener(frag.recyclerViewPagination)
                } else {
                    // Other filters detach the pagination listener entirely.
                    frag.viewDataBinding.recyclerView.removeOnScrollListener(frag.recyclerViewPagination)
                }
                // queryText is updated only after the comparison above, so that comparison always
                // sees the previous query.
                frag.queryText = newQuery
                frag.refreshSearch()
            }
            else -> {
                (fragment as com.app.velvilix.conversation.main.ui.conversation.ReportContactDialogFragment).handleUploadedUrl(p1 as String?)
            }
        }
    }
}
