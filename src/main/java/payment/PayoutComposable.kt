/*
 * Shows the account-choice sheet for the current UI state. Picking an account stores it as the
 * selected payout source, and back pops navigation.
 */
package payment

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import screens.ChooseAccountSheet

@Composable
fun PayoutComposable(
    viewModel: FundInViewModel,
    navController: NavHostController,
    uiState: MutableState<PaymentUiState>,
) {
    // Both callbacks are remembered, so the sheet gets stable lambdas across recompositions.
    ChooseAccountSheet(
        state = uiState.value,
        onAccountChanged = remember(viewModel) { AccountChangeHandler(viewModel)::invoke },
        onBack = remember(navController) {
            { navController.popBackStack() }
        }
    )
}
