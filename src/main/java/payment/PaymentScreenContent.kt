/*
 * Composable that draws the payment screen from the current UI state. Each callback is built
 * inside remember, keyed on the values it captures, so recomposition reuses the same object until
 * one of those inputs changes. The navigation callbacks capture only the nav controller. The two
 * toggles are references bound to view model methods by name and JVM signature.
 */
package payment

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import com.galtero.sdk.ui.payment.VelvilixPaymentActivity
import kotlinx.coroutines.CoroutineScope
import callbacks.LazyInitializer
import confirmpayment.AddAccountAction
import confirmpayment.BillOptionAction
import com.app.velvilix.conversation.schedulemessage.view.ScheduledFragmentAction
import errors.PayWithWalletAction
import app.payment.ui.PaymentScreen

// The Java and function-reference callbacks are typed by their use here.
@Suppress("UNCHECKED_CAST")
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PaymentScreenContent(
    viewModel: FundInViewModel,
    navController: NavHostController,
    scope: CoroutineScope,
    navigator: SheetState,
    onBack: () -> Unit,
    activity: VelvilixPaymentActivity,
    uiState: MutableState<PaymentUiState>,
    paymentTypeState: MutableState<PaymentConfigs>,
    onError: (String) -> Unit,
    splitEnabled: MutableState<Boolean>
) {
    // The payment screen's callbacks, in the order it declares them.
    PaymentScreen(
        uiState = uiState.value,
        onSelectBank = remember(scope, navigator, onBack) { LaunchValidateCoroutine(navigator, scope, onBack) as () -> Unit },
        onSelectCard = remember(navController) {
            LazyInitializer(navController, 3)
        },
        onAddAccount = remember(navController) {
            AddAccountAction(navController, 1)
        },
        onAddCard = remember(navController) {
            BillOptionAction(navController, 1)
        },
        onPayNow = remember {
            // With no keys, this object is created once and keeps the splitEnabled holder from the
            // first composition.
            ScheduledFragmentAction(splitEnabled, 2) as () -> Unit
        },
        onAccountSelected = remember(viewModel, activity, uiState) {
            PaymentStarter(viewModel, activity, uiState)
        },
        onCardSelected = remember(viewModel, activity, paymentTypeState, uiState) {
            // Unlike account selection, card selection also captures the payment type state, so it
            // is rebuilt when that holder changes.
            CvvDialogHandler(viewModel, activity, paymentTypeState, uiState)
        },
        onPayWithWallet = remember(onError) { PayWithWalletAction(onError, 1) },
        onPaymentTypeSelected = remember(viewModel) {
            // Reference to FundInViewModel.onTogglePaymentType, named by its descriptor, which
            // takes a PaymentType and returns void. The cast gives it the screen's callback type.
            PaymentTypeSetter(1, viewModel, FundInViewModel::class.java, "onTogglePaymentType", "onTogglePaymentType(Lpayment/PaymentType;)V", 0) as (PaymentType) -> Unit
        },
        onWalletToggle = remember(viewModel) {
            // Built the same way for onToggleSplitPayment, whose descriptor takes a boolean.
            WalletToggleReference(1, viewModel, FundInViewModel::class.java, "onToggleSplitPayment", "onToggleSplitPayment(Z)V", 0) as (Boolean) -> Unit
        }
    )
}
