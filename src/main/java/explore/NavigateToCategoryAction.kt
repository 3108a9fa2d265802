/*
 * Navigates from the fragment to a category's result screen by building an explore request from
 * the request type, category id and title.
 */
package explore

import androidx.navigation.fragment.findNavController
import app.util4.ignoreStringCompanion
import app.conversation.ui.buildExploreRequest
import com.app.velvilix.ui.settings.fragment.explore.ExploreSettingsFragment
import com.app.velvilix.ui.settings.fragment.explore.viewHolders.ExploreApiRequestType

/**
 * Navigate to the search category as Function Based implementation for [ExploreApiRequestType]
 */
class NavigateToCategoryAction(private val fragment: ExploreSettingsFragment) :
    Function3<ExploreApiRequestType, String, String?, Unit> {

    override fun invoke(apiType: ExploreApiRequestType, categoryId: String, title: String?) {
        val navController = fragment.findNavController()
        // isFeatured is true only for SEARCH_API_WITH_FEATURED. A null title is replaced by
        // String.ignoreStringCompanion().
        navController.navigate(
            buildExploreRequest(
                type = apiType,
                id = categoryId,
                isFeatured = apiType == ExploreApiRequestType.SEARCH_API_WITH_FEATURED,
                title = title ?: String.ignoreStringCompanion()
            )
        )
    }
}
