package app.bank.callbacks

import app.ui2.Resource
import usecase.UseCase

class FetchAccountsCoroutine(private val viewModel: AccountsViewModel) {
    suspend operator fun invoke() {
        // Loading is emitted first, so collectors see it before any result.
        viewModel.events.emit(Resource.LoadingResource())
        val request = app.bank.callbacks.AccountsRequestHandler()
        // Runs the accounts use case with the view model's encryption for the request.
        UseCase.execute(
            useCase = viewModel.fundOutAccountsUseCase,
            requestHandler = request,
            encryptionViewModel = viewModel.aesgcmEncryption
        )
    }
}
