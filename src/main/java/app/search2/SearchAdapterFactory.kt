package app.search2

import app.search.results.SearchResultsAdapter
import com.app.velvilix.ui.search.frag.searchall.SearchAllFragment

class SearchAdapterFactory(private val fragment: SearchAllFragment) : Function0<SearchResultsAdapter> {
    /**
     * Built lazily; item clicks are routed back to the fragment's handleItemClick handler.
     */
    override fun invoke(): SearchResultsAdapter = SearchResultsAdapter(fragment.childFragmentManager, fragment::handleItemClick)
}
