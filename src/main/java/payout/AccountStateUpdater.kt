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
                val old = viewModel._state.value
                val updated = old.copy(
                    walletBalance = data.result.walletBalance
                )
                val stateFlow = viewModel._state
                if (stateFlow.compareAndSet(old, updated)) {
                    break
                }
            }
        }
    }
}
