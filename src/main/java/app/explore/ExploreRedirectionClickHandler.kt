/*
 * Passes a tapped redirection item and its title unchanged to the fragment's
 * exploreItemClickHandler.handleRedirection.
 */
package app.explore

import app.explore2.ExploreSectionDataRedirectionModel
import com.app.velvilix.ui.settings.fragment.explore.details.SouqDetailsFragment

class ExploreRedirectionClickHandler(
    val fragment: SouqDetailsFragment
) : (ExploreSectionDataRedirectionModel, String) -> Unit {
    override fun invoke(model: ExploreSectionDataRedirectionModel, title: String) {
        fragment.exploreItemClickHandler.handleRedirection(model, title)
    }
}
