/*
 * On a successful Resource, stores the submitted request and moves the screen to confirmation with
 * the returned response in one atomic state update; other Resource kinds leave state unchanged.
 */
package bank.account

import app.account.ui.ScreenState
import app.payments.dto.ValidateWithdrawBankRequest
import app.payments.dto.ValidateWithdrawBankResponse
import app.ui2.Resource
import kotlinx.coroutines.flow.update

class ResultCollector(
    private val viewModel: BankAccountViewModel,
    private val account: ValidateWithdrawBankRequest
) : suspend (Resource<*>) -> Unit {
    override suspend fun invoke(p1: Resource<*>) {
        // Success data must be a ValidateWithdrawBankResponse, or the cast below throws
        // ClassCastException.
        p1.takeIf { it is Resource.SuccessResource<*> }?.apply {
            viewModel.state.update {
                it.copy(
                    validateWithdrawBankRequest = account,
                    currentScreen = ScreenState.Confirmation(
                        (this as Resource.SuccessResource<*>).data as ValidateWithdrawBankResponse
                    )
                )
            }
        }
    }
}
