/*
 * On a view click, pops the gallery directory fragment's navigation back stack, whatever view was
 * clicked.
 */
package app.ui.gallery

import android.view.View

import androidx.navigation.fragment.NavHostFragment

import com.app.velvilix.ui.gallery.ui.directory.GalleryDirectoryFragment
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController

import androidx.navigation.NavHostController

class BackNavigationClickListener(
    private val fragment: GalleryDirectoryFragment,
) : (View) -> Unit {

    override fun invoke(view: View) {
        val navController = NavHostFragment.findNavController(fragment)
        // A NavHostController is popped through NavigationController.popBackStack. Any other
        // controller type pops itself directly.
        if (navController is NavHostController) {
            NavigationController.popBackStack(navController)
        } else {
            navController.popBackStack()
        }
    }
}
