/*
 * Emits a loading state for the wallet balance, then runs the balance use case;
 * WalletBalanceListener later emits the outcome.
 */
package app.home

import app.ui2.Resource
import app.network.helper.UseCase

class FetchWalletBalanceCoroutine(
    val viewModel: HomeViewModel
) {
    suspend fun invoke() {
        viewModel.walletBalanceMutableFlow.emit(Resource.LoadingResource())
        UseCase.execute(viewModel.walletBalanceUseCase, viewModel.WalletBalanceListener(), null, viewModel.aesGcmEncryption, false)
    }
}
