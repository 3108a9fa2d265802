package payment

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class ResetStateLambda(
    private val viewModel: FundInViewModel
) {
    @Suppress("UNUSED_PARAMETER")
    suspend operator fun invoke(currentFlow: FlowCollector<Nothing?>) {
        viewModel._uiState.update { old ->
            old.copy(showLoader = true)
        }
    }
}
