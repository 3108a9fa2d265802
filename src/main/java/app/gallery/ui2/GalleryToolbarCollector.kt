/*
 * Asks the gallery view model to fetch media for the fragment's directoryPath by sending a request
 * on its events channel.
 */
package app.gallery.ui2

import app.gallery.viewmodel.GalleryViewModel
import app.gallery2.MediaFetchRequest
import com.app.velvilix.ui.gallery.ui.directorydetail.GalleryDirectoryDetailFragment

internal suspend fun galleryToolbarCollector(viewModel: GalleryViewModel, fragment: GalleryDirectoryDetailFragment) {
        viewModel.events.send(
            MediaFetchRequest.FetchGalleryMediaForDirectory(
                fragment.directoryPath
            )
        )
    }
