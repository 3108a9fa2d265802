package payout

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * This class represents a function reference that launches a coroutine
 * in the view model scope of the receiver.
 *
 * @param arity The number of arguments the function takes.
 * @param receiver The receiver object to which the function is applied.
 * @param owner The owner of the receiver object.
 * @param name The name of the function.
 * @param signature The signature of the function.
 * @param flags The flags of the function.
 */
class ReceiverLaunchFunction(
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
     * Launches the receiver's task in its view model scope.
     */
    override fun invoke() {
        // The cast fails with ClassCastException if the receiver is not a WalletWithdrawViewModel.
        val vm = receiver as WalletWithdrawViewModel
        // The work runs in viewModelScope, so it is cancelled when the view model is cleared.
        vm.viewModelScope.launch {
            vm.stateLoad()
        }
    }

}
