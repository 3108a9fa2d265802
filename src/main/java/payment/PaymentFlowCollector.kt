package payment

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

@OptIn(ExperimentalMaterial3Api::class)
class PaymentFlowCollector(
    private val state: SheetState
) {
    /**
     * Only forwards to b on the held state; suspends until that returns.
     */
    suspend operator fun invoke() {
        state.hide()
    }
}
