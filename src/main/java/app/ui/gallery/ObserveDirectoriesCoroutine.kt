/*
 * Keeps the gallery directory screen's views in step with the view model's directories state.
 * Collection runs on the main dispatcher and suspends while the state keeps emitting, ending only
 * when the flow completes or the launching coroutine is cancelled. Each state toggles the shimmer,
 * the directory list and the empty-content text, and only Content feeds the adapter.
 */
package app.ui.gallery

import app.ui.binding.ShimmerListBinding
import app.util4.ViewUtilsKt

import com.app.velvilix.ui.gallery.ui.directory.GalleryDirectoryFragment

import media.Directory
import gallerystate.DirectoriesState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ObserveDirectoriesCoroutine(
    private val fragment: GalleryDirectoryFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.Main) {
            fragment.getDirectoryViewModel().state.collect { state ->
                if (state is DirectoriesState.Idle) {
                    // Idle changes no view.
                    return@collect
                } else if (state is DirectoriesState.Loading) {
                    // Loading shows the shimmer but leaves the list and the empty text as they
                    // were.
                    val binding = fragment.getViewDataBinding() as ShimmerListBinding
                    ViewUtilsKt.showView(binding.shimmerBinding.shimmerFrameLayout)
                } else if (state is DirectoriesState.Error) {
                    val binding = fragment.getViewDataBinding() as ShimmerListBinding
                    // Error only hides the shimmer. The list and the empty text keep their earlier
                    // visibility.
                    ViewUtilsKt.hideView(binding.shimmerBinding.shimmerFrameLayout)
                } else if (state is DirectoriesState.Empty) {
                    val binding = fragment.getViewDataBinding() as ShimmerListBinding
                    ViewUtilsKt.hideView(binding.recyclerViewDirectory)
                    ViewUtilsKt.hideView(binding.shimmerBinding.shimmerFrameLayout)
                    ViewUtilsKt.showView(binding.textViewEmptyContent)
                } else if (state is DirectoriesState.Content) {
                    val binding = fragment.getViewDataBinding() as ShimmerListBinding
                    ViewUtilsKt.hideView(binding.shimmerBinding.shimmerFrameLayout)
                    ViewUtilsKt.showView(binding.recyclerViewDirectory)
                    ViewUtilsKt.hideView(binding.textViewEmptyContent)
                    // A null adapter skips setItems while the views still switch. The cast throws
                    // if directories is not an ArrayList.
                    fragment.adapter?.setItems(state.directories as ArrayList<Directory>)
                }
            }
        }
    }
}
