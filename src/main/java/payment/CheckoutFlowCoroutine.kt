/*
 * Starts loading the user's payment methods. A callback flow built from the recent-payment-methods
 * use case and the encryption helper has start, result and error handlers that each update the
 * view model. It is launched in the view model's scope, so it runs after this call returns and is
 * cancelled with the view model.
 */
package payment

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

class CheckoutFlowCoroutine(private val viewModel: FundInViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        viewModel.run {
            // flowOn affects only the upstream producer, so the start, result and error handlers
            // below run in the collecting scope's context, not on IO.
            callbackFlow(LoadPaymentMethodsCoroutine(recentPaymentMethodsUseCase, aesGcmEncryption))
                .flowOn(Dispatchers.IO)
                .onStart(PaymentMethodsStartCoroutine(viewModel))
                .onEach(PaymentMethodsResultCoroutine(viewModel))
                .catch(PaymentMethodsErrorCoroutine(viewModel))
                .launchIn(viewModel.viewModelScope)
        }
    }
}
