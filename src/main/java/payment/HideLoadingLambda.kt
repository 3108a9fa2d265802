package payment

import flow.Collector

/**
 * Hides the loader on completion whether the cause is null or an error.
 */
class HideLoadingLambda(private val FundInViewModel: FundInViewModel) {
    suspend operator fun Collector<*>.invoke(cause: Throwable?) {
        val uiState = FundInViewModel.uiState
        // Retry until the state is swapped without a concurrent change in between.
        while (true) {
            val current = uiState.value
            if (uiState.compareAndSet(
                    current,
                    current.copy(
                        showLoader = false,
                    )
                )
            ) break
        }
    }
}
