package confirmpayment

import androidx.navigation.NavHostController

/**
 * A payment screen action on its nav host (case 1); no job reaches it yet.
 */
class BillOptionAction(private val navController: NavHostController, private val caseIndex: Int) : () -> Unit {
    external override fun invoke()
}
