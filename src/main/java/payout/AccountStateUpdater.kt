package payout

import app.ui2.Resource
import app.wallet.model.WalletBalanceResponse

class AccountStateUpdater(
    private val viewModel: WalletWithdrawViewModel
) {

    fun update(result: Resource<WalletBalanceResponse>) {
        // Loading and error results leave the balance unchanged.
        if (result is Resource.SuccessResource) {
            val data = result.data
            // Retries until the compare-and-set succeeds, so a concurrent change to the state is
            // never overwritten with a stale copy.
            while (true) {
                val old = viewModel.uiState.value
                val updated = old.copy(
                    walletBalance = data.result.balance
                )
                val stateFlow = viewModel.uiState
                if (stateFlow.compareAndSet(old, updated)) {
                    break
                }
            }
        }
    }
}
