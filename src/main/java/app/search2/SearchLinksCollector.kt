/*
 * Shows link search results through refreshResults, or switches to the links filter when the list
 * is empty.
 */
package app.search2

import app.chat.media.SearchCategory
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.ui.search.frag.searchall.SearchAllFragment

class SearchLinksCollector(
    private val fragment: SearchAllFragment
) {

    suspend operator fun invoke(result: List<Message?>) {
        if (result.isNotEmpty()) {
            fragment.showResults()
            // The caller's list itself is passed, cast to MutableList, not a copy.
            fragment.refreshResults(result as MutableList<Message?>)
        } else {
            fragment.onFilterChanged(SearchCategory.LINKS.ordinal)
        }
    }
}
