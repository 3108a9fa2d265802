package payment

import androidx.compose.runtime.MutableState
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.galtero.sdk.ui.payment.VelvilixPaymentActivity
import host.ScreenHost
import kotlinx.coroutines.CoroutineScope
import app.payment.ui.Destination

class NavHostBuilder(
    private val styles: ScreenHost,
    private val flowState: MutableState<SelectedCardHolder?>,
    private val cardState: MutableState<SavedCard?>,
    private val statusState: MutableState<PendingTransaction?>,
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
        // Each destination is registered by its class, so route arguments come from that type.
        builder.composable(Destination.Main::class) {
            PaymentScreenContent(
                viewModel = viewModel,
                navController = navController,
                scope = dataSource,
                styles = styles,
                onCancel = onCancel,
                activity = activity,
                flowState = flowState,
                cardState = cardState,
                navigateAction = navigateAction,
                statusState = statusState
            )
        }

        builder.composable(Destination.Search::class) {
            CardSelectorContent(viewModel, navController, flowState)
        }

        builder.composable(Destination.Home::class) {
            PayoutComposable(viewModel, navController, flowState)
        }

        // Only the detail screen also receives the activity, besides the main screen.
        builder.composable(Destination.Detail::class) {
            PaymentComposable(viewModel, navController, activity, flowState)
        }

        // The profile destination gets the retry and done callbacks but no view model.
        builder.composable(Destination.Profile::class) {
            PaymentScreenContent2(flowState, onRetry, onDone)
        }
    }
}
