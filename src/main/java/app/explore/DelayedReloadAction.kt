/*
 * Waits 300 ms, submits the query with the fragment's search-bar flag and category id, then clears
 * its items.
 */
package app.explore

import com.app.velvilix.ui.settings.fragment.explore.details.SouqDetailsFragment
import kotlinx.coroutines.delay

internal suspend fun delayedReloadAction(fragment: SouqDetailsFragment, query: String) {
    delay(300L)
    fragment.submitSearchQuery(
        query = query,
        featured = fragment.showSearchBar,
        categoryId = fragment.categoryId
    )
    fragment.clearItems()
}
