package payment

import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns the loader on when collection starts.
 */
class ShowLoadingLambda(private val FundInViewModel: FundInViewModel) {
    suspend operator fun FlowCollector<*>.invoke() {
        val uiState = FundInViewModel._uiState
        // Retry until the state is swapped without a concurrent change in between.
        while (true) {
            val current = uiState.value
            if (uiState.compareAndSet(
                    current,
                    current.copy(
                        showLoader = true,
                    )
                )
            ) break
        }
    }
}
