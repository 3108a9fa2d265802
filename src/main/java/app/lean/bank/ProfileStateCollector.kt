package app.lean.bank

import app.ui2.Resource
import usecase.execute

class ProfileStateCollector(private val viewModel: BankLinkViewModel) {

    // Publishes a loading state, then runs the register-customer use case with the
    // view model's collector and encryption.
    internal suspend fun collect() {
        // Loading is emitted before the use case runs, so observers show progress for the whole
        // registration call.
        viewModel._registerCustomerState.emit(Resource.LoadingResource())
        viewModel.aftRegisterCustomerUseCase.execute(
            viewModel.RegisterCustomerCollector(),
            encryption = viewModel.aesgcmEncryption
        )
    }
}
