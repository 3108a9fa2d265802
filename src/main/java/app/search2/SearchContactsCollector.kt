package app.search2

import app.chat.media.SearchCategory
import com.app.velvilix.ui.search.frag.searchall.SearchAllFragment

class SearchContactsCollector(
    private val fragment: SearchAllFragment
) {

    /**
     * A non-empty list is passed to SetContactsTask, which runs on the UI thread; an empty list
     * switches to the contacts filter.
     */
    suspend operator fun invoke(result: ArrayList<Any>) {
        if (result.isNotEmpty()) {
            fragment.showResults()
            // Nothing runs when the fragment is detached and has no activity.
            fragment.activity?.runOnUiThread(
                SetContactsTask(result, fragment)
            )
        } else {
            fragment.onFilterChanged(SearchCategory.CONTACTS.ordinal)
        }
    }
}
