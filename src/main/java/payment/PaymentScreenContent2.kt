/*
 * Renders PayoutStatusDialog from the current payment state, with a remembered PaymentStatusBranch
 * as its action.
 */
package payment

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import app.payment.ui.PayoutStatusDialog

class PaymentScreenContent2(
    private val paymentState: MutableState<PaymentUiState>,
    private val onCancel: () -> Unit,
    private val onConfirm: () -> Unit,
) {

    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
       // Reading value here subscribes this composable to state changes.
       val paymentUiState = paymentState.value
        PayoutStatusDialog(
            paymentUiState,
            remember(paymentState, onCancel, onConfirm) {
                PaymentStatusBranch(paymentState, onCancel, onConfirm) as () -> Unit
            }
        )
    }
}
