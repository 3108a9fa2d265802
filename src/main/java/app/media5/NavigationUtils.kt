package app.media5

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.fragment.findNavController

/**
 * Checks whether the Fragment's NavController is currently at the given destination.
 *
 * @param destinationId The ID of the destination to check.
 * @return `true` if the current destination has this ID, `false` otherwise or on error.
 */
fun Fragment.hasDestination(@IdRes destinationId: Int): Boolean {
    return try {
        val navController = findNavController()
        val currentDestinationId = navController.currentDestination?.id
        currentDestinationId == destinationId
    } catch (e: Throwable) {
        false
    }
}

/**
 * Navigates with [actionId] only if the action's destination is found in the
 * current destination's graph. Useful for preventing crashes due to navigation
 * to unregistered destinations.
 *
 * @param actionId The ID of the navigation action to execute.
 * @param arguments Optional navigation arguments to pass along.
 */
fun NavController.navigateIfDestinationExists(
    @IdRes actionId: Int,
    arguments: Bundle?
) {
    val navController = this
    val currentAction = navController.currentDestination?.getAction(actionId)
    // -1 marks an action unknown at the current destination.
    val destination = currentAction?.destinationId ?: -1
    // A missing action clears the destination so nothing is navigated.
    val currentDestination = navController.currentDestination?.takeIf {
        destination != -1
    }

    // A plain destination is checked against its parent graph, since findNode searches that graph.
    val currentDestinationGraph = currentDestination?.let { entry ->
        if (entry is NavGraph) entry else entry.parent
    }

    // Navigation is skipped silently when the action or its target is not found.
    if (currentDestinationGraph != null && currentDestinationGraph.findNode(destination) != null) {
        navController.navigate(actionId, arguments)
    }
}
