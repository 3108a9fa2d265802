package navutils

import android.os.Bundle
import androidx.navigation.NavController

/**
 * Navigates by [actionId] only when the current destination has that action, so a second tap after
 * the destination already changed does nothing.
 */
fun navigateIfDestinationExists(navController: NavController, actionId: Int, args: Bundle?) {
    if (navController.currentDestination?.getAction(actionId) != null) {
        navController.navigate(actionId, args)
    }
}
