/*
 * Back click handler that pops the fragment's navigation back stack. A NavHostController is popped
 * through the instrumentation helper, and any other controller through its own popBackStack.
 * Failures in the lookup or the pop are logged instead of thrown.
 */
package phoneverification

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import app.log.Logger2
import androidx.navigation.NavHostController as BackStackNavController
import app.util4.simpleTagName
import com.app.velvilix.ui.registration.fragments.phone.PhoneNumberVerificationFragment
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController

class PopBackStackListener(private val fragment: PhoneNumberVerificationFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        val result = runCatching {
            // The lookup throws when the fragment has no NavController above it; runCatching turns
            // that into a log line.
            val navController = NavHostFragment.findNavController(fragment)
            // A BackStackNavController is popped through NavigationController; any other
            // controller goes through popBackStack().
            if (navController !is BackStackNavController) navController.popBackStack() else NavigationController.popBackStack(navController)
        }
        // Whether the pop actually removed an entry is not checked; only exceptions are logged.
        result.exceptionOrNull()?.let { Logger2.error(simpleTagName(fragment), "popBackStack failed. Exception: ${it.localizedMessage}") }
    }
}
