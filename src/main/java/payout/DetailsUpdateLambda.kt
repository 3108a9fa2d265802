package payout

import app.payments.dto.RecentPaymentMethodsResponse
import app.ui2.Resource
import kotlinx.coroutines.flow.update

fun WalletWithdrawViewModel.updateDetails(response: Resource<RecentPaymentMethodsResponse>)
{
    // Non-data resources leave the account item unchanged.
    if (response is Resource.DataResource) {
        val data = response.data
        // Prefer the recent withdrawal bank; otherwise use the payout source bank, each only with a non-empty id
        val bankItem = data.result?.recentPaymentMethods?.bankWithdraw?.let {
                if (it.id?.isNotEmpty() == true) it else null
            } ?: data.result?.payoutSources?.bank?.let {
                if (it.id?.isNotEmpty() == true) it else null
            }
        // When neither bank has a non-empty id, the account item is cleared to null.
        stateFlow.update { it.copy(accountItem = bankItem) }
    }
}
