package payment

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.payment.ui.Destination
import com.galtero.sdk.ui.payment.VelvilixPaymentActivity
import kotlinx.coroutines.launch

/**
 * The payment screen's content (PaymentActivityCallback): the view model's payment state and card configuration as
 * the steps read them, and the nav host of the payment's steps (NavHostBuilder) from the main step, with the
 * activity's actions: cancel, retry and done, and [onValidate] with the payment's status (the screen's result); the
 * view model's payment events are collected here.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PaymentScreen(
    viewModel: FundInViewModel,
    onSubmit: () -> Unit,
    onCancel: () -> Unit,
    onValidate: (Any?) -> Unit,
    onDismiss: () -> Unit,
) {
    val activity = LocalContext.current as VelvilixPaymentActivity
    val navController = rememberNavController()
    val sheetState = rememberModalBottomSheetState()
    val scope = rememberCoroutineScope()
    val uiState = remember { mutableStateOf(viewModel.uiStateFlow.value) }
    val configs = remember { mutableStateOf(viewModel.cardStateFlow.value) }
    val confirming = remember { mutableStateOf(false) }
    LaunchedEffect(viewModel) {
        launch { viewModel.cardStateFlow.collect { configs.value = it } }
        // The bank payment's end: its status goes to the server; the status sent closes the screen with it when the
        // payment succeeded, and opens the status step otherwise.
        launch {
            viewModel.messageEventFlow.collect { event ->
                when (event) {
                    is LeanPaymentEvent.OnLeanPaymentFinished -> viewModel.updatePaymentStatus(
                        viewModel.uiStateFlow.value.transactionId, event.leanResponse.status, event.leanResponse.message)
                    is LeanPaymentEvent.OnPaymentStatusUpdate ->
                        if (event.topUpStatus == "SUCCESS") onValidate(event.topUpStatus) else navController.navigate(Destination.Profile)
                    else -> Unit
                }
            }
        }
        viewModel.uiStateFlow.collect { uiState.value = it }
    }
    val graph = remember(viewModel, navController) {
        NavHostBuilder(sheetState, uiState, configs, confirming, scope, activity, onCancel, onSubmit, onDismiss, onValidate,
            navController, viewModel)
    }
    NavHost(navController = navController, startDestination = Destination.Main, builder = graph::build)
}
