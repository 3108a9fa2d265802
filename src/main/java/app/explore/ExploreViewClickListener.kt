/*
 * Click handler that calls showLoadError on the fragment, whichever view was clicked.
 */
package app.explore

import android.view.View
import com.app.velvilix.ui.settings.fragment.explore.details.SouqDetailsFragment

class ExploreViewClickListener(
    val fragment: SouqDetailsFragment
) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.showLoadError()
    }
}
