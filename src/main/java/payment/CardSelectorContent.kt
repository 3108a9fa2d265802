package payment

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.navigation2.b0_2
import screens.CardSelectorScreen
import cytatra.CytaTraAction

@Composable
fun CardSelectorContent(viewModel:PaymentViewModel, navController: b0_2, paymentState: MutableState<PaymentUiState>) {

    CardSelectorScreen(
        paymentUiState = paymentState.value,
        onCardChanged = remember(viewModel) { CardChangedReference(viewModel) },
        onUpgradeAction = remember(navController) { CytaTraAction(navController, 2) }
    )
}
