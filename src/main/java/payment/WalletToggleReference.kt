/*
 * Function reference bound to a FundInViewModel that records whether wallet payment is allowed. On
 * enabling while the selection is Wallet or None, it first switches the selection to Card. It then
 * writes allowWalletPayment in a separate update.
 */
package payment

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.flow.update

class WalletToggleReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(
    arity,
    receiver,
    owner,
    name,
    signature,
    flags
), Function1<Any?,Any?> {
    override fun invoke(p1: Any?): Any? {
        val enabled = p1 as Boolean
        val viewModel: FundInViewModel = this.receiver as FundInViewModel
        val value = viewModel.uiStateFlow.value
        // For example, enabled true with Wallet selected makes the selection Card and sets
        // allowWalletPayment true, while enabled false leaves the selection unchanged.
        val logic = value.selectedPaymentType ==PaymentType.Wallet || viewModel.uiStateFlow.value.selectedPaymentType ==PaymentType.None
        if (logic && enabled) {
            viewModel._uiState.update { it.copy(selectedPaymentType = PaymentType.Card) }
        }
        viewModel._uiState.update { it.copy(allowWalletPayment = enabled) }
        return Unit
    }
}
