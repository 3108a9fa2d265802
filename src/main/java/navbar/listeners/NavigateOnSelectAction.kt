/*
 * Navigates to the destination of the selected menu item. Before navigating, it finds the graph's
 * real start destination and pops the back stack up to it, keeping that destination and saving no
 * state. It also uses single-top launch and the app's enter and exit animations. Navigation
 * failures raised as IllegalArgumentException are only logged.
 */
package navbar.listeners

import com.galtero.sdk.custom.curvedbottombar.CustomNavigationView
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import kotlin.jvm.functions.Function2
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavOptions
import com.app.velvilix.R

/**
 * handles selection
 */
 class NavigateOnSelectAction(
    private val navigationView: CustomNavigationView,
    private val navController: NavController
) : Function2<CustomMenuItem, Int, Unit> {

    override fun invoke(item: CustomMenuItem, index: Int) {
        val id = item.destinationId
        // -1 marks an unset destination, so selection throws instead of navigating.
        if (id == -1) throw RuntimeException("please set a valid id, unable the navigation!")

        val graph = navController.graph
        var startDestination: NavDestination = graph
        // descend through nested graphs to the actual start destination
        while (startDestination is NavGraph) {
            val nodes = startDestination
            // nodes.findNode(nodes.startDestinationId) must be non-null; the !! throws otherwise.
            startDestination = nodes.findNode(nodes.startDestinationId)!!
        }
        val options = NavOptions.Builder()
                .setLaunchSingleTop(true)
                .setRestoreState(false)
                .setPopUpTo(startDestination.id, false, false)
                .setEnterAnim(R.anim.enter)
                .setExitAnim(R.anim.exit)
                .setPopEnterAnim(R.anim.pop_enter)
                .setPopExitAnim(R.anim.pop_exit)
                .build()
        try {
            navController.navigate(id, null, options,null)
        } catch (e: IllegalArgumentException) {
            LogInstrumentation.w("CurvedBottomNavigation", "unable to navigate!", e)
        }
    }

}
