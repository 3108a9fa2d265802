/*
 * Turns document search results into a titled list and hands it to SetItemsCoroutine on the main
 * dispatcher. An empty result switches to the documents filter.
 */
package app.search2

import androidx.lifecycle.lifecycleScope
import app.chat.media.SearchCategory
import com.app.velvilix.R
import com.app.velvilix.ui.search.frag.searchall.SearchAllFragment
import kotlinx.coroutines.launch

class SearchDocumentsCollector(
    private val fragment: SearchAllFragment
) {

    suspend operator fun invoke(result: List<Any>) {
        if (result.isNotEmpty()) {
            fragment.showResults()
            val title = fragment.getString(R.string.documents)
            val items = ArrayList<Any>()
            // prepareResultList gets the documents string as title, and any null entries it
            // returns are dropped here.
            items.addAll(
                fragment.prepareResultList(title, ArrayList<Any?>(result)).filterNotNull()
            )
            fragment.lifecycleScope.launch(fragment.mainDispatcher) {
                SetItemsCoroutine(fragment, items).invoke()
            }
        } else {
            fragment.onFilterChanged(SearchCategory.DOCUMENTS.ordinal)
        }
    }
}
