/*
 * Turns an explore request click into navigation by building a request from the type, category ID
 * and title and navigating the fragment's NavController to it.
 */
package app.explore

import androidx.navigation.fragment.findNavController
import app.conversation.ui.buildExploreRequest
import com.app.velvilix.ui.settings.fragment.explore.details.SouqDetailsFragment
import com.app.velvilix.ui.settings.fragment.explore.viewHolders.ExploreApiRequestType

class ExploreApiRequestHandler(
    val fragment: SouqDetailsFragment
) : (ExploreApiRequestType, String, String?) -> Unit {
    override fun invoke(
        apiType: ExploreApiRequestType,
        categoryId: String,
        title: String?
    ) {
        val navController = fragment.findNavController()
        // The third argument is true only for SEARCH_API_WITH_FEATURED. A null title becomes an
        // empty string, and 10 is passed as the last argument.
        val exploreRequest = buildExploreRequest(
            apiType,
            categoryId,
            apiType == ExploreApiRequestType.SEARCH_API_WITH_FEATURED,
            title ?: "",
            10
        )
        navController.navigate(exploreRequest)
    }
}
