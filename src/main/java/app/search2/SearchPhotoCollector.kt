/*
 * Hands non-empty photo results to SetupMediaViewCoroutine on the fragment's lifecycle scope, and
 * empty results switch to the photo filter.
 */
package app.search2

import androidx.lifecycle.lifecycleScope
import app.chat.media.SearchCategory
import com.app.velvilix.ui.search.frag.searchall.SearchAllFragment
import kotlinx.coroutines.launch

class SearchPhotoCollector(
    private val fragment: SearchAllFragment
) {

    suspend operator fun invoke(result: List<Any>) {
        if (result.isNotEmpty()) {
            fragment.showResults()
            // launch returns at once, so invoke ends before the media view is set up.
            fragment.lifecycleScope.launch {
                SetupMediaViewCoroutine(fragment, result).invoke()
            }
        } else {
            fragment.onFilterChanged(SearchCategory.PHOTO.ordinal)
        }
    }
}
