/*
 * Hands a prepared list of items to the fragment's document adapter.
 */
package app.search2

import com.app.velvilix.ui.search.frag.searchall.SearchAllFragment

internal class SetItemsCoroutine(val fragment: SearchAllFragment, val items: ArrayList<Any>) {
    /**
     * No dispatcher switch happens here, so this runs in the caller's coroutine context.
     */
    suspend fun invoke() {
        fragment.documentAdapter.setItems(items)
    }
}
