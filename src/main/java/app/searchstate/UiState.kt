package app.searchstate

import media.Media

/**
 * What a media search shows: nothing found, or the items found.
 */
sealed class UiState {
    object Empty : UiState()

    class Results(val items: List<Media>) : UiState()
}
