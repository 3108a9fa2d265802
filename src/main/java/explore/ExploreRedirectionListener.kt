/*
 * Wraps the fragment's click handler as a two-argument function, so a redirection and its title
 * can be passed around as a lambda and forwarded to handleRedirection.
 */
package explore

import app.explore2.ExploreSectionDataRedirectionModel
import com.app.velvilix.ui.settings.fragment.explore.ExploreSettingsFragment

/**
 * Function Based implementation for ExploreSectionDataRedirectionModel redirection.
 */
class ExploreRedirectionListener(private val fragment: ExploreSettingsFragment) :
    Function2<ExploreSectionDataRedirectionModel, String, Unit> {
    override fun invoke(redirection: ExploreSectionDataRedirectionModel, title: String) {
        fragment.exploreItemClickHandler.handleRedirection(redirection, title)
    }
}
