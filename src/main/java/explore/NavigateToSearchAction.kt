/*
 * Navigates from the fragment to the plain search results screen, using SEARCH_API with the
 * localized search results title and no category id.
 */
package explore

import androidx.navigation.fragment.findNavController
import app.conversation.ui.buildExploreRequest
import com.app.velvilix.R
import com.app.velvilix.ui.settings.fragment.explore.ExploreSettingsFragment
import com.app.velvilix.ui.settings.fragment.explore.viewHolders.ExploreApiRequestType

/**
 * Explore Search API navigation as Function Based implementation
 */
class NavigateToSearchAction(private val fragment: ExploreSettingsFragment) : () -> Unit {

    override fun invoke() {
        // This uses getString, so it must run while the fragment is attached.
        fragment.findNavController().navigate(
            buildExploreRequest(
                type = ExploreApiRequestType.SEARCH_API,
                title = fragment.getString(R.string.txt_search_results_title)
            )
        )
    }
}
