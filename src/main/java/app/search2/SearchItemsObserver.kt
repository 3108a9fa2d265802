/*
 * Pushes each emitted list of search filter items straight into the fragment's filter adapter with
 * setItems.
 */
package app.search2

import app.search4.SearchFilterItem
import com.app.velvilix.ui.search.frag.searchall.SearchAllFragment

class SearchItemsObserver(private val fragment: SearchAllFragment) : (java.util.ArrayList<SearchFilterItem>) -> Unit {
    override fun invoke(items: java.util.ArrayList<SearchFilterItem>) {
        fragment.searchFilterAdapter.setItems(items)
    }
}
