/*
 * Copies the bank list from a successful result into the view model's UI state; any other result
 * is ignored.
 */
package payment

import app.payments.dto.BanksListResponse
import kotlinx.coroutines.flow.update
import okhttp3.internal.toImmutableList
import app.ui2.Resource as Result2

class ItemsUpdater(
    private val viewModel: FundInViewModel
) {
    suspend fun update(result:Result2<BanksListResponse>): Unit {
        if (result is Result2.SuccessResource) {
            val response = result.data
            viewModel._uiState.update {
                // A null list is stored as an empty one, so bankList is never null after this
                // update.
                val items = response.result.banksList ?: emptyList()
                it.copy(bankList = items.toImmutableList())
            }
        }
    }
}
