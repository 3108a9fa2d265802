/*
 * Screen contract: the alerts from AlertPresenter plus showCategories, which receives the sorted,
 * filtered explore sections.
 */
package explore

import app.explore2.ExploreSectionModel
import com.app.velvilix.base.AlertPresenter
import java.util.ArrayList

interface ExploreSettingsView : AlertPresenter {

    fun showCategories(options: ArrayList<ExploreSectionModel>)
}
