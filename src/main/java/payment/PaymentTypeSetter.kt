/*
 * Function reference bound to a FundInViewModel. Invoking it casts its argument to PaymentType,
 * throwing ClassCastException on any other type, and stores the result as selectedPaymentType.
 */
package payment

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.flow.update

class PaymentTypeSetter(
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
        val paymentType = p1 as PaymentType
        val viewModel = this.receiver as FundInViewModel
        viewModel._uiState.update { it.copy(selectedPaymentType = paymentType) }
        return Unit
    }
}
