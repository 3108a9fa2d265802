package payout

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * This class represents a receiver string function used within the `WalletWithdrawViewModel` class.
 *
 * @constructor Creates a new instance of the ReceiverStringFunction class.
 *
 * @param arity The number of parameters the function accepts.
 * @param receiver The receiver object on which the function is invoked.
 * @param owner The class that owns the function.
 * @param name The name of the function.
 * @param signature The signature of the function.
 * @param flags The flags of the function.
 *
 * @see WalletWithdrawViewModel
 */
class ReceiverStringFunction(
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
), Function1<String, Any?> {
    /**
     * Forwards the entered string unchanged to withdraw; the receiver must be a
     * WalletWithdrawViewModel or the cast throws.
     */
    override fun invoke(value: String) {
        (receiver as WalletWithdrawViewModel).withdraw(value)
    }

}
