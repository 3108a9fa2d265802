/*
 * Publishes search results to a state flow, turning an empty list into UiState.Empty rather than
 * empty Results.
 */
package app.search3

import kotlinx.coroutines.flow.MutableStateFlow
import media.Media
import app.searchstate.UiState

class SearchResultsUpdater(private val state: MutableStateFlow<UiState>) {
    fun update(list: List<Media>) {
        state.value = if (list.isEmpty()) UiState.Empty else UiState.Results(list)
    }
}
