/*
 * Validates a transaction with a PIN: wraps the PIN in a TransactionRequest, pairs it with the
 * transaction id, and sends it with ValidateCallback; no loading state is emitted first.
 */
package app.billpayment.confirm

import app.network.usecase.TransactionRequestUseCase
import transactions.TransactionRequest

class ValidateTransactionAction(
    private val viewModel: PaymentViewModel,
    private val transactionId: String,
    private val pin: String
) {
    suspend fun execute() {

        val request = TransactionRequest(pin)

        val params = TransactionRequestUseCase.Params(transactionId, request)

        viewModel.validateTransactionUseCase.execute(
            viewModel.ValidateCallback(), params,
            viewModel.aesGcmEncryption
        )
    }
}
