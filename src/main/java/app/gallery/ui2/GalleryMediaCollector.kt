/*
 * Collects the gallery view model's state and, on the main dispatcher, hands each Loaded item list
 * to the adapter; other states are ignored.
 */
package app.gallery.ui2

import app.gallery.state.MediaListState
import com.app.velvilix.ui.gallery.ui.directorydetail.GalleryDirectoryDetailFragment
import media.Media
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun galleryMediaCollector(fragment: GalleryDirectoryDetailFragment) {
        fragment.galleryViewModel.state.collect { state ->
            withContext(Dispatchers.Main) {
                when (state) {
                    is MediaListState.Loaded -> {
                        // The items must be an ArrayList at runtime, or this cast throws.
                        val updatedItems = state.items as ArrayList<Media>
                        fragment.adapter.setItems(updatedItems)
                    }
                    else -> Unit
                }
            }
        }
    }
