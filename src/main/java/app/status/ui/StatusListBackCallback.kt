/*
 * Handles back presses on the status list. While the view model still holds selected items, back
 * clears the selection instead of leaving. Otherwise it pops the navigation back stack. The
 * callback is created enabled, so it intercepts back presses as soon as it is registered.
 */
package app.status.ui

import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import com.app.velvilix.ui.settings.fragment.profile.status.StatusListFragment
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController
import androidx.navigation.NavHostController

internal class StatusListBackCallback(private val fragment: StatusListFragment) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        if (fragment.viewModel.selectedLiveData.isNotEmpty()) {
            fragment.clearSelection()
        } else {
            val navController = fragment.findNavController()
            // Pop goes through New Relic's navigation tracking when the controller type allows it
            if (navController !is NavHostController) navController.popBackStack() else NavigationController.popBackStack(navController)
        }
    }


}
