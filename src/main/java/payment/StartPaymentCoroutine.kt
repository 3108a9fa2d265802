/*
 * Reacts to a checkout registration result. On success it connects through the lean manager, using
 * the response's customer and destination ids, the bank identifier and the card public key. It
 * then collects the connection's results in the view model's scope, and any other result is
 * ignored.
 */
package payment

import android.app.Activity
import androidx.lifecycle.viewModelScope
import app.payments.dto.AftRegisterCustomerResponse
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.ui2.Resource

class StartPaymentCoroutine(
    private val viewModel: FundInViewModel,
    private val activity: Activity,
    private val token: String?
) : suspend (Resource<AftRegisterCustomerResponse>) -> Unit {
    override suspend fun invoke(p1: Resource<AftRegisterCustomerResponse>) = Unit.also {
        when (p1) {
            is Resource.SuccessResource -> viewModel.run {
                // A null token or checkout public key is passed on as an empty string.
                leanManager.connect(activity, p1.data.result.customerId, token ?: "", p1.data.result.paymentDestinationId,
                    cardStateFlow.value.checkoutPublicKey ?: "")
                    .onEach(PaymentResponseCollector(token, viewModel))
                    .launchIn(viewModel.viewModelScope)
            }
            else -> {}
        }
    }
}
