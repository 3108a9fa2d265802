/*
 * Passes each item it is called with straight to the fragment's handleItemClick, without checks or
 * conversion.
 */
package com.app.velvilix.ui.search.frag.searchall

/**
 * Forwards an item to [SearchAllFragment.handleItemClick].
 */
internal class SearchResultsForwarderFour(
    private val fragment: SearchAllFragment
) : (Any) -> Unit {
    override fun invoke(item: Any) {
        fragment.handleItemClick(item)
    }
}
