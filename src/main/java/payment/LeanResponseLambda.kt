/*
 * Forwards each bank-link response as an OnLeanPaymentFinished event and only then hides the
 * loader.
 */
package payment

import kotlinx.coroutines.flow.update
import me.leantech.link.android.Lean

class LeanResponseLambda(
    private val viewModel: FundInViewModel
) {
    suspend operator fun invoke(it: Lean.Response) {
        viewModel.messageEvents.emit(
            LeanPaymentEvent.OnLeanPaymentFinished(
                it
            )
        )
        viewModel._uiState.update { old -> old.copy(showLoader = false) }
    }
}
