/*
 * Sends the stored bank details as an add-account request, running the call as a flow launched in
 * the view model's scope. AddAccountCollector is the flow body. It is built from the add use case,
 * the wrapped request and receiver.aesGcmEncryption. The onStart, onEach, catch and onCompletion
 * stages hook loader and result handling around it.
 */
package app.account.ui

import androidx.lifecycle.viewModelScope
import app.payment.request.TransferRequestHandler
import app.payments.dto.AddWithdrawBankAccountRequest
import bank.account.AddAccountCollector
import bank.account.AddAccountStateHandler
import bank.account.BankAccountViewModel
import bank.account.ErrorCollector
import bank.account.HideLoadingCollector
import bank.account.LoadingStateCollector
import bank.account.ShowLoadingCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

internal class AddBankAccountFunction(
    private val receiver: BankAccountViewModel
) : () -> Unit {

    override fun invoke() {
        // Does nothing while uiState holds no validateWithdrawBankRequest; null iban, address or
        // city values are sent as empty strings.
        receiver.uiState.value.validateWithdrawBankRequest?.let { req ->
            val request = AddWithdrawBankAccountRequest(
                iban = req.iban ?: "",
                address = req.address ?: "",
                city = req.city ?: "",
            )
            // launchIn returns at once, so invoke never blocks the caller, and the coroutine ends
            // with viewModelScope; catch sees only failures from the body and the stages above it,
            // not from onCompletion.
            flow(
                AddAccountCollector(
                    receiver.addBankAccountUseCase,
                    TransferRequestHandler.Request(request),
                    receiver.aesGcmEncryption
                )
            )
                .onStart(ShowLoadingCollector(receiver))
                .onEach(AddAccountStateHandler(receiver))
                .onEach(LoadingStateCollector())
                .catch(ErrorCollector())
                .onCompletion(HideLoadingCollector(receiver))
                .launchIn(receiver.viewModelScope)
        }
    }
}
