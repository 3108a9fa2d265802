/*
 * Pushes the fragment's stored audio items into its audio adapter on the main dispatcher.
 */
package app.search2

import com.app.velvilix.ui.search.frag.searchall.SearchAllFragment
import kotlinx.coroutines.withContext

internal class LoadItemsOnMainCoroutine(val fragment: SearchAllFragment) {
    /**
     * withContext switches to fragment.mainDispatcher before touching the adapter and returns
     * setItems' result.
     */
    suspend fun invoke() = withContext(fragment.mainDispatcher) {
        fragment.audioAdapter.setItems(fragment.audioItems)
    }

}
