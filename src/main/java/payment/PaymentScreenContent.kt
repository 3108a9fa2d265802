package payment

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.navigation2.b0_2
import com.galtero.sdk.ui.payment.VelvilixPaymentActivity
import com.galtero.sdk.ui.payment.PaymentType
import K0.Y1_2
import Zw.d_2
import callbacks.LazyInitializer
import confirmpayment.AudioTranscribeViewModel
import confirmpayment.BillOptionAction
import com.app.velvilix.conversation.schedulemessage.view.ScheduledFragmentAction
import errors.BackupServiceBase
import screens.PaymentScreen

@Composable
fun PaymentScreenContent(
    viewModel: PaymentViewModel,
    navController: b0_2,
    scope: d_2,
    navigator: Y1_2,
    onBack: () -> Unit,
    activity: VelvilixPaymentActivity,
    uiState: MutableState<PaymentUiState>,
    paymentTypeState: MutableState<PaymentType?>,
    onError: (String) -> Unit,
    splitEnabled: MutableState<Boolean>
) {
    PaymentScreen(
        paymentUiState = uiState.value,
        onValidate = remember(scope, navigator, onBack) { LaunchValidateCoroutine(navigator, scope, onBack) },
        onAddMoneyAction = remember(navController) {
            LazyInitializer(navController, 3)
        },
        onAddSchedulePayment = remember(navController) {
            AudioTranscribeViewModel(navController, 1)
        },
        onSplitPayment = remember(navController) {
            BillOptionAction(navController, 1)
        },
        onSplitPaymentStatusChange = remember {
            ScheduledFragmentAction(splitEnabled, 2)
        },
        onStartPayment = remember(viewModel, activity, uiState) {
            PaymentStarter(viewModel, activity, uiState)
        },
        onStartCvvPayment = remember(viewModel, activity, paymentTypeState, uiState) {
            CvvDialogHandler(viewModel, activity, paymentTypeState, uiState)
        },
        onProcessFailed = remember(onError) { BackupServiceBase(onError, 1) },
        onPaymentTypeChanged = viewModel::onTogglePaymentType,
        onSplitPaymentChanged = viewModel::onToggleSplitPayment
    )
}
