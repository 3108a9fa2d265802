/*
 * Runs PIN validation for transactionId through the view model's validateTransactionUseCase,
 * wrapping requestData in a TransactionRequest. PinValidationCallback posts the outcome on
 * pinFlow, and no loading state is emitted first.
 */
package app.confirmpayment

import app.network.usecase.TransactionRequestUseCase
import transactions.TransactionRequest

class ValidateTransactionLambda(
    private val viewModel: ConfirmRemittanceViewModel,
    private val transactionId: String,
    private val requestData: String?
) {
    suspend operator fun invoke() {
        viewModel.validateTransactionUseCase.execute(
            viewModel.PinValidationCallback(),
            TransactionRequestUseCase.Params(transactionId, TransactionRequest(requestData)),
            viewModel.aesgcmEncryption
        )
    }
}
