/*
 * Emits loading first, then runs the accounts use case with a new callback that reports success or
 * error on the same flow.
 */
package app.bank.callbacks

import app.ui2.Resource
import app.network.helper.UseCase

class FetchAccountsCoroutine(private val viewModel: AccountsViewModel) {
    suspend operator fun invoke() {
        viewModel.events.emit(Resource.LoadingResource())
        val request = viewModel.AccountsRequestHandler()
        UseCase.execute(
            useCase = viewModel.fundOutAccountsUseCase,
            handler = request,
            params = null,
            mapper = viewModel.aesgcmEncryption
        )
    }
}
