package app.paymentoption

import transactions.TransactionRequest
import app.ui2.Resource
import app.network.usecase.TransactionRequestUseCase
import app.network.helper.UseCase

/**
 * Represents a lambda function that validates a transaction.
 *
 * @property viewModel The ViewModel associated with the lambda function.
 * @property requestId The ID of the transaction request.
 * @property pin The PIN associated with the transaction.
 */
class TransactionValidationLambda(private val viewModel: PaymentViewModel,
                                  private val requestId: String,
                                  private val pin: String) {

    /**
     * Invokes the transaction validation process.
     *
     * This function emits a `Resource.LoadingResource` to indicate that the validation is in progress.
     * It then calls the `validateTransactionUseCase` with the `requestId` and `pin` parameters.
     */
    suspend operator fun invoke() {

        // Loading is emitted before the request so the UI shows progress until the collector posts
        // a result or error.
        viewModel.uiEventsMutable
            .emit(Resource.LoadingResource())

        // Results and failures arrive through the collector, which writes them to the view model's
        // uiEvents.
        UseCase.execute(viewModel.validateTransactionUseCase,
            viewModel.TransactionResultCollector(),
            TransactionRequestUseCase.Params(
                requestId,
                TransactionRequest(
                    pin
                )
            ), viewModel.aesgcmEncryption
        )

    }

}
