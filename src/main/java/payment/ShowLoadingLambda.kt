package payment

import flow.Collector

/**
 * Turns the loader on when collection starts.
 */
class ShowLoadingLambda(private val FundInViewModel: FundInViewModel) {
    suspend operator fun Collector<*>.invoke() {
        val uiState = FundInViewModel.uiState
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
