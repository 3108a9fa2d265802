/*
 * Turns off the loader by setting showLoader to false in the view model's UI state, whatever the
 * throwable.
 */
package payment

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import app.ui2.Resource as Result2

class LoadingStopper(private val viewModel: FundInViewModel) {

    suspend fun stop(flowCollector: FlowCollector<Result2<*>>, e: Throwable) {
        viewModel._uiState.update { it.copy(showLoader = false) }
    }
}
