/*
 * Back action for the contacts screen: it clears the shared text state, then pops the nav back
 * stack through a NavigationController helper.
 */
package app.transfer.ui

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import app.util4.empty
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController

class PopBackAction(
    private val textState: MutableState<String>,
    private val navController: NavHostController
) : Function0<Unit> {
    override fun invoke() {

        String.empty().also { textState.value = "" }
        NavigationController.popBackStack(navController)
    }
}
