package app.searchstate

import media.Media2

/**
 * What a media search shows: nothing found, or the items found.
 */
sealed class UiState {
    object Empty : UiState()

    class Results(val items: List<Media2>) : UiState()
}
