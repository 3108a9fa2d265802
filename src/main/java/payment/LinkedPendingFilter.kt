/*
 * Splits the payout sources of a successful result by their linked status and stores both groups
 * in the view model's UI state; any other result is ignored.
 */
package payment

import app.payments.dto.PayoutSourcesResponse
import kotlinx.coroutines.flow.update
import app.ui2.Resource as Result2

class LinkedPendingFilter(private val viewModel: FundInViewModel) {

    suspend fun filter(result:Result2<PayoutSourcesResponse>): Unit {
        if (result is Result2.SuccessResource) {
            val response = result.data
            // Matching ignores case, and a null status is treated as empty, so a source whose
            // status is "linked" counts here, while a null or any other status lands in neither
            // list.
            val linked = response.result.filter { it.linkedStatus.orEmpty().equals("LINKED", ignoreCase = true) }
            val pending = response.result.filter { it.linkedStatus.orEmpty().equals("PENDING", ignoreCase = true) }
            viewModel._uiState.update {
                // The linked sources replace the payout source state, and the pending ones become
                // the unlinked list.
                it.copy(
                    payoutSourceAccountState = Result2.SuccessResource(linked),
                    unlinkedPayoutSources = pending,
                    selectedPayoutSource = viewModel.uiStateFlow.value.selectedPayoutSource
                )
            }
        }
    }
}
