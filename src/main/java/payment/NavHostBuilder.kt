/*
 * Registers the payment flow's five screens on a NavGraphBuilder, one composable per Destination
 * type. All five share the same flowState, and every screen except Profile also gets the same view
 * model and nav controller. build is called with the nav host's graph builder, and each
 * destination receives only the constructor values its screen needs.
 */
package payment

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.galtero.sdk.ui.payment.VelvilixPaymentActivity
import kotlinx.coroutines.CoroutineScope
import app.payment.ui.Destination

@OptIn(ExperimentalMaterial3Api::class)
class NavHostBuilder(
    private val styles: SheetState,
    private val flowState: MutableState<PaymentUiState>,
    private val cardState: MutableState<PaymentConfigs>,
    private val statusState: MutableState<Boolean>,
    private val dataSource: CoroutineScope,
    private val activity: VelvilixPaymentActivity,
    private val onCancel: () -> Unit,
    private val onRetry: () -> Unit,
    private val onDone: () -> Unit,
    private val navigateAction: (Any?) -> Unit,
    private val navController: NavHostController,
    private val viewModel: FundInViewModel
) {
    fun build(builder: NavGraphBuilder) {
        // Main takes the most inputs: the sheet state is passed as navigator, dataSource as its
        // scope, onCancel as back, and navigateAction as the error action; only Main gets
        // cardState and statusState.
        builder.composable<Destination.Main> {
            PaymentScreenContent(
                viewModel = viewModel,
                navController = navController,
                scope = dataSource,
                navigator = styles,
                onBack = onCancel,
                activity = activity,
                uiState = flowState,
                paymentTypeState = cardState,
                onError = navigateAction,
                splitEnabled = statusState
            )
        }

        // Search, Home and Detail get the same three arguments, and only Detail also gets the
        // activity.
        builder.composable<Destination.Search> {
            CardSelectorContent(viewModel, navController, flowState)
        }

        builder.composable<Destination.Home> {
            PayoutComposable(viewModel, navController, flowState)
        }

        builder.composable<Destination.Detail> {
            PaymentComposable(viewModel, navController, activity, flowState)
        }

        builder.composable<Destination.Profile> {
            // The result of PaymentScreenContent2 is invoked with this composable's receiver scope
            // and back stack entry, and only this screen gets onRetry and onDone.
            PaymentScreenContent2(flowState, onRetry, onDone)(this, it)
        }
    }
}
