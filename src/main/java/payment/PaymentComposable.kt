/*
 * Hosts the payment screen. It starts loading payment methods when first composed, renders the
 * current UI state, and wires back navigation and bank selection to their handlers.
 */
package payment

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import com.galtero.sdk.ui.payment.VelvilixPaymentActivity
import app.payment.ui.Screen
import ui.rememberBackCallback

@Composable
fun PaymentComposable(
    viewModel: FundInViewModel,
    navController: NavHostController,
    activity: VelvilixPaymentActivity,
    uiState: MutableState<PaymentUiState>,
) {
    // Keyed on Unit, the effect starts once when this enters composition and is not restarted on
    // recomposition.
    LaunchedEffect(Unit, remember(viewModel) { CheckoutFlowCoroutine(viewModel) })
    Screen(
        uiState = uiState.value,
        onBack = rememberBackCallback(remember(navController) {
            { navController.popBackStack() }
        }),
        payCallback = remember(activity, viewModel, navController) {
            // Remembered per activity, view model and controller, so a new handler is built only
            // when one of them changes.
            PaymentCallback(activity, navController, viewModel)
        }
    )

}
