/*
 * Handles the toolbar back button on the subscribers screen. While the search view is expanded and
 * attached, it collapses the search view with the circular reveal animation. Otherwise it pops the
 * navigation back stack.
 */
package app.channel.subscribers

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavHostController
import androidx.navigation.Navigation
import app.call.bridge.ViewAnimations.animateCircularReveal
import com.app.velvilix.ui.channels.subscribers.SubscribersFragment
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController

class SearchBackClickListener(
    private val fragment: SubscribersFragment,
    private val toolbar: Toolbar
) : View.OnClickListener {
    override fun onClick(v: View) {
        val sv = fragment.searchView
        if (sv != null) {
            if (!sv.isIconified && sv.isAttachedToWindow) {
                animateCircularReveal(sv, false, fragment.requireContext())
            } else {
                val navController = Navigation.findNavController(toolbar)
                // A NavHostController is popped through the instrumentation wrapper
                // NavigationController and any other controller directly. The branch for a null
                // search view repeats the same split.
                if (navController !is NavHostController)
                    navController.popBackStack()
                else
                    NavigationController.popBackStack(navController)
            }
        } else {
            val navController = Navigation.findNavController(toolbar)
            if (navController !is NavHostController)
                navController.popBackStack()
            else
                NavigationController.popBackStack(navController)
        }
    }
}
