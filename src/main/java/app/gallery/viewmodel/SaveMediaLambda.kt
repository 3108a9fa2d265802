/*
 * Sets Loading, then lets the loader publish its results straight into the view model's state
 * flow. Any exception replaces the state with Error.
 */
package app.gallery.viewmodel

import app.gallery.state.MediaListState
import kotlinx.coroutines.CoroutineScope

class SaveMediaLambda(private val viewModel: GalleryViewModel, private val enabled: Boolean) {

    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.state.value = MediaListState.Loading
        try {
            viewModel.repository.loadAllMedia(viewModel.state, enabled, scope)
        } catch (e: Exception) {
            viewModel.state.value = MediaListState.Error(e.toString())
        }
    }
}
