/*
 * Reacts to search-bar events. A Text event moves the view to the create step and resets it. Any
 * other event type adds the text to recent searches and shows it in the search bar, if the bar
 * exists.
 */
package app.ui.handlers3

import com.giphy.sdk.ui.views.GiphyDialogFragment
import giphy.ui.sdk.SearchEventType
import giphy.ui.sdk.SearchTextEvent

class SearchTextHandler(private val receiver: VideoAttributionView) : (SearchTextEvent) -> Unit {
    override fun invoke(searchTextEvent: SearchTextEvent) {
        if (searchTextEvent.type === SearchEventType.Text) {
            BaseNavigator.navigate(receiver, GiphyDialogFragment.c_2.create)
            BaseNavigator.reset(receiver)
        } else {
            receiver.recentSearches.add(searchTextEvent.text)
            receiver.searchBar?.setText(searchTextEvent.text)
        }
    }
}
