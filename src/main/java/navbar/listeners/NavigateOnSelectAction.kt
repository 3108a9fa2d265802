package navbar.listeners

import com.galtero.sdk.custom.curvedbottombar.CustomNavigationView
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import kotlin.jvm.functions.Function2
import androidx.navigation.NavController
import app.navigation2.V_2
import app.navigation2.Y_2
import app.navigation2.d0_2

/**
 * handles selection
 */
 class NavigateOnSelectAction(
    private val navigationView: CustomNavigationView,
    private val navController: NavController
) : Function2<CustomMenuItem, Int, Unit> {

    override fun invoke(item: CustomMenuItem, index: Int) {
        val id = item.destinationId
        // -1 stands for an unset destination and throws instead of navigating.
        if (id == -1) throw RuntimeException("please set a valid id, unable the navigation!")

        val graph = navController.b.j()
        var startDestination: V_2 = graph
        // descend through nested graphs to the actual start destination
        while (startDestination is Y_2) {
            val nodes = startDestination.g
            // nodes.b(nodes.c) must be non-null; the !! throws otherwise.
            startDestination = nodes.b(nodes.c)!!
        }
        // Third argument is taken from the start destination found by the loop; anim resources go
        // enter, exit, pop_enter, pop_exit.
        val options = d0_2(
                true,
                false,
                startDestination.b.e,
                false,
                false,
                R.anim.enter,
                R.anim.exit,
                R.anim.pop_enter,
                R.anim.pop_exit
        )
        // Only IllegalArgumentException is logged; any other exception propagates.
        try {
            navController.f(id, null, options,null)
        } catch (e: IllegalArgumentException) {
            LogInstrumentation.w("CurvedBottomNavigation", "unable to navigate!", e)
        }
    }

}
