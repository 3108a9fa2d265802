/*
 * Starts a bank fund-in for the chosen payout source. It builds a request from the current amount,
 * the source's id, the parent transaction id and the split-payment flag, then runs it as a
 * callback flow in the view model scope. ResetStateLambda runs before the first value, each
 * emitted value goes to ActivityLaunchLambda with the source's leanId, and errors go to
 * ErrorStateLambda. invoke returns at once while the request runs asynchronously.
 */
package payment

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import com.galtero.sdk.ui.payment.VelvilixPaymentActivity
import app.payments.dto.FundInBankRequest
import app.payments.dto.PayoutSourceModel
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import app.focus.MoneyFormat
import app.payment.request.CancelRequestHandler

class PaymentStarter(
    private val viewModel: FundInViewModel,
    private val activity: VelvilixPaymentActivity,
    private val stateHolder: MutableState<PaymentUiState>
) : Function1<PayoutSourceModel,Unit> {
    override fun invoke(p1: PayoutSourceModel) {
        val amount = stateHolder.value.amount
        val accountId = p1.id
        // A missing leanId is passed on as an empty string.
        val accessToken = p1.leanId ?:""

        val request = FundInBankRequest(
            amount = MoneyFormat.formatScaledString(2, amount),
            accountId = accountId,
            parentTransactionId = stateHolder.value.parentTransactionId,
            isPartialPayment = stateHolder.value.isSplitPayment
        )
        val config = CancelRequestHandler.Params(request)
        callbackFlow(
            TokenFetchLambda(
                viewModel.fundInBankUseCase,
                config,
                viewModel.aesGcmEncryption
            )
        )
            .onStart(ResetStateLambda(viewModel))
            .onEach(ActivityLaunchLambda(viewModel, activity, accessToken))
            .catch(ErrorStateLambda(viewModel))
            .launchIn(viewModel.viewModelScope)
    }
}
