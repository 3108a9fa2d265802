/*
 * Passes a tapped explore item to the fragment's exploreItemClickHandler.handleModel without
 * inspecting it.
 */
package app.explore

import app.explore2.ExploreSectionDataModel
import com.app.velvilix.ui.settings.fragment.explore.details.SouqDetailsFragment

class ExploreItemClickListener(
    val fragment: SouqDetailsFragment
) : (ExploreSectionDataModel) -> Unit {
    override fun invoke(item: ExploreSectionDataModel) {
        fragment.exploreItemClickHandler.handleModel(item)
    }
}
