/*
 * Puts an error into the view model's payout source state when the stored throwable is an
 * ApiException, using its message and error type; any other throwable leaves the state unchanged.
 */
package payment

import kotlinx.coroutines.flow.update
import app.network.ApiException
import app.ui2.Resource as Result2

class ErrorStateUpdater(
    private val viewModel: FundInViewModel,
    private val error: Throwable
) {
    suspend fun update(): Unit {
        if (error is ApiException) {
            viewModel._uiState.update {
                it.copy(
                    payoutSourceAccountState = Result2.ResourceFactory.createError(
                        error.message,
                        error.errorType
                    )
                )
            }
        }
    }
}
