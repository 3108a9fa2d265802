package callbacks

import androidx.navigation.NavHostController

/**
 * A payment screen action on its nav host (case 3); no job reaches it yet.
 */
class LazyInitializer(private val navController: NavHostController, private val caseIndex: Int) : () -> Unit {
    external override fun invoke()
}
