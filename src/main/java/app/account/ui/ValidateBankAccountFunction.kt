/*
 * Validates entered bank details by storing them and then running the validation call as a flow
 * launched in viewModelScope. AccountListCollector is the flow body. It is built from the
 * validation use case, the wrapped request and receiver.aesGcmEncryption. Loader, result, message,
 * error and completion stages wrap it.
 */
package app.account.ui

import androidx.lifecycle.viewModelScope
import app.payment.request.QueryStatusHandler
import app.payments.dto.ValidateWithdrawBankRequest
import bank.account.AccountListCollector
import bank.account.BankAccountViewModel
import bank.account.ErrorCollector2
import bank.account.LoadingOffStarter
import bank.account.LoadingOnStarter
import bank.account.MessageCollector
import bank.account.ResultCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update

internal class ValidateBankAccountFunction(
    private val receiver: BankAccountViewModel
) : (ValidateWithdrawBankRequest) -> Unit {

    override fun invoke(request: ValidateWithdrawBankRequest) {
        // The request is saved and any old inline error cleared before the call starts, so both
        // are in place even if the flow later fails.
        receiver.state.update { it.copy(validateWithdrawBankRequest = request, inlineErrorMessage = null) }

        flow(
            AccountListCollector(
                receiver.validateAccountUseCase,
                QueryStatusHandler.Request(request),
                receiver.aesGcmEncryption
            )
        )
            .onStart(LoadingOnStarter(receiver))
            .onEach(ResultCollector(receiver, request))
            .onEach(MessageCollector(receiver))
            .catch(ErrorCollector2(receiver))
            .onCompletion(LoadingOffStarter(receiver))
            .launchIn(receiver.viewModelScope)
    }
}
