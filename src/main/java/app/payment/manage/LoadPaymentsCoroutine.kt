package app.payment.manage

import app.ui2.Resource
import kotlinx.coroutines.CoroutineScope

/**
 * Emits a loading state, then runs the saved-cards use case with the fund-in handler.
 */
internal suspend fun CoroutineScope.loadPayments(viewModel: FundingViewModel) {
    // The loading state is emitted before the use case runs, so observers show progress before any
    // result arrives.
    viewModel.fundInBankState2.emit(Resource.LoadingResource())
    viewModel.savedCardsUseCase.execute(viewModel.FundInBankHandler(), aesGcmEncryption = viewModel.aesgcmEncryption)
}
