package payment

import kotlinx.coroutines.flow.FlowCollector

/**
 * Hides the loader on completion whether the cause is null or an error.
 */
class HideLoadingLambda(private val FundInViewModel: FundInViewModel) {
    suspend operator fun FlowCollector<*>.invoke(cause: Throwable?) {
        val uiState = FundInViewModel._uiState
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
