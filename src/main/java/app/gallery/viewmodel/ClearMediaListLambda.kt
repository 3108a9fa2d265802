/*
 * Empties the item list of a Loaded state in place. Other states, and null or empty lists, are
 * left alone.
 */
package app.gallery.viewmodel

import app.gallery.state.MediaListState
import media.Media

class ClearMediaListLambda(private val viewModel: GalleryViewModel) {

    suspend operator fun invoke() {
        val currentState = viewModel.state.value
        if (currentState is MediaListState.Loaded) {
            if (!currentState.items.isNullOrEmpty()) {
                (currentState.items as ArrayList<Media>).clear()
            }
        }
    }
}
