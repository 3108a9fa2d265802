/*
 * Reacts to search text in the explore screen. Each call first cancels the previous search job, so
 * only the latest query can finish. A non-empty query launches a new search in the fragment's
 * lifecycleScope, an empty one clears the list, and when offline a toast is shown instead.
 */
package app.explore

import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.call.bridge.FeatureFlags
import com.app.velvilix.R
import com.app.velvilix.ui.settings.fragment.explore.details.SouqDetailsFragment
import kotlinx.coroutines.launch

class ExploreSearchListener(
    val fragment: SouqDetailsFragment
) : (String) -> Unit {
    override fun invoke(query: String) {
        fragment.searchJob?.cancel()
        val isNetworkConnected = FeatureFlags.isNetworkConnected()
        if (isNetworkConnected) {
            when {
                query.isNotEmpty() -> fragment.searchJob = fragment.lifecycleScope.launch {
                    ExploreItemLoader.searchItems(fragment, query)
                }
                else -> fragment.clearItems()
            }
        } else {
            Toast.makeText(
                fragment.activity, R.string.unable_to_fetch_search_results, Toast.LENGTH_SHORT
            ).show()
        }
    }
}
