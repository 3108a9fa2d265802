@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package app.payment.manage

import com.galtero.sdk.ui.settings.bankAccountList.ManagePaymentActivity
import velvilix.Loader
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

/**
 * Suspend lambda for the bank path, with external bodies linked when its companion initializer
 * runs.
 */
class ManageBankPaymentCoroutine(
    @JvmField val activity: ManagePaymentActivity,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * State machine resume point; it starts at zero for a fresh instance.
     */
    @JvmField
    var label = 0

    /**
     * Returns COROUTINE_SUSPENDED while waiting, otherwise the final value.
     */
    public external override fun invokeSuspend(result: Result<Any?>): Any?

    external override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit>

    /**
     * Calls create and then invokeSuspend on the new instance.
     */
    external override fun invoke(p1: Any?, p2: Any?): Any?

    companion object {
        // Links the native bodies; any call made before this throws UnsatisfiedLinkError.
        init {
            // Loads the native implementations of this class's methods.
            Loader.l(-1212916721)
        }
    }

    /**
     * Inner bank coroutine that holds its latest outcome in result between resumptions.
     */
    class ManageBankPaymentInnerCoroutine(
        @JvmField val activity: ManagePaymentActivity,
        completion: Continuation<Any?>?
    ) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
        @JvmField
        var result: Any? = null

        external override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit>

        external override fun invoke(p1: Any?, p2: Any?): Any?

        public external override fun invokeSuspend(result: Result<Any?>): Any?

        companion object {
            init {
                // Loads the native implementations of this class's methods.
                Loader.l(2107194642)
            }
        }
    }
}
