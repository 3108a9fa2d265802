/*
 * Feeds each text change of the search view into searchQueryFlow, where InitSearchStateCoroutine
 * debounces it. Submitting only hides the keyboard, since the search already runs from text
 * changes.
 */
package app.channel.subscribers

import androidx.appcompat.widget.SearchView
import com.app.velvilix.ui.channels.subscribers.SubscribersFragment
import app.keyboard.FeedbackPrompter

class SearchQueryListener(
    private val fragment: SubscribersFragment
) : SearchView.OnQueryTextListener {

    override fun onQueryTextChange(newText: String): Boolean {
        fragment.searchQueryFlow.value = newText
        return true
    }

    override fun onQueryTextSubmit(query: String): Boolean {
        FeedbackPrompter.hideKeyboard(fragment)
        return true
    }

}
