/*
 * Turns on the loader by setting showLoader to true in the view model's UI state.
 */
package payment

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import app.ui2.Resource as Result2

class LoadingStarter(private val viewModel: FundInViewModel) {

    suspend fun start(flowCollector: FlowCollector<Result2<*>>) {
        viewModel._uiState.update { it.copy(showLoader = true) }
    }

}
