/*
 * Composable that draws the card selector from the current payment state and passes it a
 * card-change callback and an upgrade action.
 */
package payment

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import screens.CardSelectorScreen
import cytatra.CytaTraAction

@Composable
fun CardSelectorContent(viewModel:FundInViewModel, navController: NavHostController, paymentState: MutableState<PaymentUiState>) {

    // The remember keys keep each callback object across recompositions and rebuild it only when
    // its view model or nav controller changes.
    CardSelectorScreen(
        paymentUiState = paymentState.value,
        onCardChanged = remember(viewModel) { CardChangedReference(viewModel) },
        onUpgradeAction = remember(navController) { CytaTraAction(2, navController) }
    )
}
