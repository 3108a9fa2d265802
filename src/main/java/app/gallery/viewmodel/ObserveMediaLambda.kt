/*
 * Collects the view model's events channel for as long as the calling coroutine runs.
 * FetchAllGalleryMedia starts SaveMediaLambda, and FetchGalleryMediaForDirectory starts
 * FetchPageLambda with the folder path. Other request types are ignored. Each job gets its own IO
 * coroutine, so collecting goes on at once, and jobs can overlap while writing the same state.
 */
package app.gallery.viewmodel

import kotlinx.coroutines.flow.receiveAsFlow
import androidx.lifecycle.viewModelScope
import app.gallery2.MediaFetchRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class ObserveMediaLambda(private val viewModel: GalleryViewModel) {

    suspend operator fun invoke() {
        viewModel.events.receiveAsFlow().collect(MediaCollector(viewModel))
    }

    class MediaCollector(private val viewModel: GalleryViewModel) :
        FlowCollector<MediaFetchRequest> {
        override suspend fun emit(value: MediaFetchRequest) {
            if (value is MediaFetchRequest.FetchAllGalleryMedia) {
                // cacheEnabled is read when the request arrives, so a change after that does not
                // reach this job.
                val cache = viewModel.cacheEnabled
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    SaveMediaLambda(
                        viewModel,
                        cache
                    )(this)
                }
            } else if (value is MediaFetchRequest.FetchGalleryMediaForDirectory) {
                val key = value.folderPath
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    FetchPageLambda(
                        viewModel,
                        key
                    )()
                }
            }
        }
    }
}
