/*
 * Nav options action that pops the back stack up to Destination.Detail, removing Detail as well.
 */
package payment

import androidx.navigation.NavOptionsBuilder
import app.payment.ui.Destination

class RouteNavigator : (NavOptionsBuilder) -> Unit {

    override fun invoke(it: NavOptionsBuilder) {
        it.popUpTo(Destination.Detail) {
            inclusive = true
        }
    }
}
