package payout

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * This class represents a reference to a function that has no parameters and returns no value.
 * It extends the FunctionReferenceImpl class and implements the Function0 interface.
 * This function is used as a callback for refreshing payout sources and recent payment methods.
 */
class ReceiverRefreshFunction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,

    flags: Int
) : FunctionReferenceImpl(
    arity,
    receiver,
    owner,
    name,
    signature,

    flags
), Function0<Any?> {
    /**
     * Invokes the function.
     */
    override fun invoke() {
        // Only works when the receiver is a WalletWithdrawViewModel; anything else throws
        // ClassCastException.
        val vm = (receiver as WalletWithdrawViewModel)
        // Payout sources are reloaded before recent payment methods, so both lists are refreshed
        // in one call.
        vm.loadPayoutSources(true)
        vm.loadRecentPaymentMethods()
    }

}
