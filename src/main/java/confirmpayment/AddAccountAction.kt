package confirmpayment

import androidx.navigation.NavHostController
import app.payment.ui.Destination

/**
 * A payment screen action on its nav host; case 1, the main step's "Add new account": the choose-account sheet.
 */
class AddAccountAction(private val navController: NavHostController, private val caseIndex: Int) : () -> Unit {
    override fun invoke() {
        navController.navigate(Destination.Home)
    }
}
