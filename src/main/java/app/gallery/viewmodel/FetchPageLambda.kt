/*
 * Loads one page by pageKey into the shared state, unless Loaded already holds items.
 */
package app.gallery.viewmodel

import app.gallery.state.MediaListState

class FetchPageLambda(private val viewModel: GalleryViewModel, private val pageKey: String) {

    suspend operator fun invoke() {
        val current = viewModel.state.value
        if (current is MediaListState.Loaded && !current.items.isNullOrEmpty()) return // Already loaded

        // Whatever loadMessages returns becomes the state. Any exception becomes an Error state
        // instead.
        viewModel.state.value = try {
            viewModel.repository.loadMessages(pageKey)
        } catch (e: Exception) {
            MediaListState.Error(e.toString())
        }
    }
}
