/*
 * Reacts to add-account results for BankAccountViewModel, and only success resources matter:
 * loading and error values return at once.
 */
package bank.account

import api.ApiResponse
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import app.ui2.Resource
import app.account.ui.ScreenState

internal class AddAccountStateHandler(
  private val viewModel: BankAccountViewModel,
) : FlowCollector<Resource<ApiResponse>> {

  override suspend fun emit(value: Resource<ApiResponse>) {
    if (value !is Resource.SuccessResource) return

    value.data

    // Emits the one-off BankAccountAdded event first, then atomically clears the pending withdraw
    // request and resets the screen to the default loading state.
    viewModel.events.emit(BankAccountEvent.BankAccountAdded)

    viewModel.state.update { state ->
      state.copy(
        validateWithdrawBankRequest = null,
        currentScreen = ScreenState.Loading.Default
      )
    }
  }
}
