/*
 * Handles a click by popping the back stack of the navigation controller that owns
 * SelectConversationFragment, returning the screen to its previous destination.
 */
package selectconversation

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.app.velvilix.ui.apptransfer.selectconversation.SelectConversationFragment
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController
import androidx.navigation.NavHostController

/**
 * Implements the (View) -> Unit function type, so it can be used as a click lambda; the clicked
 * view is ignored.
 */
class BackPressHandler(
    private val fragment: SelectConversationFragment
) : (View) -> Unit {
    override fun invoke(view: View) {
        // Looks up the fragment's nav controller; NavHostController instances go through
        // NavigationController.popBackStack, others call popBackStack().
        val navController = NavHostFragment.findNavController(fragment)
        if (navController !is NavHostController) {
            navController.popBackStack()
        } else {
            NavigationController.popBackStack(navController)
        }
    }
}
