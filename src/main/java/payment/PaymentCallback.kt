/*
 * Handles the user's bank choice. When an activity is present, it starts a checkout registration
 * flow on IO, turns the loader on as collection begins, and passes each result on to start payment
 * with the bank's identifier.
 */
package payment

import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import com.galtero.sdk.ui.payment.VelvilixPaymentActivity
import app.payments.dto.BanksModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

class PaymentCallback(
    private val activity: VelvilixPaymentActivity?,
    private val navController: NavHostController,
    private val viewModel: FundInViewModel,
) : (BanksModel) -> Unit {
    override fun invoke(it: BanksModel) {
        activity?.run {
            val identifier = it.identifier
            callbackFlow(LoadCheckoutCoroutine(viewModel.aftRegisterCustomerUseCase, viewModel.aesGcmEncryption))
                .flowOn(Dispatchers.IO)
                .onStart(SetLoadingCoroutine(viewModel))
                .onEach(StartPaymentCoroutine(viewModel, this, identifier))
                .launchIn(viewModel.viewModelScope)
        }
        // Runs even when activity is null, and right after launching, because launchIn does not
        // wait for the flow to finish.
        navController.popBackStack()
    }

}
