@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package app.payment.manage

import com.galtero.sdk.ui.settings.bankAccountList.ManagePaymentActivity
import velvilix.Loader
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

/**
 * Suspend lambda taking two arguments; its bodies are external and bound when the companion
 * initializer loads them.
 */
class ManagePaymentCoroutine(
    @JvmField val activity: ManagePaymentActivity,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * Resume point of the state machine; invokeSuspend reads it to pick up where the last
     * suspension left off.
     */
    @JvmField
    var label = 0

    /**
     * Returns COROUTINE_SUSPENDED while waiting, otherwise the final value.
     */
    public external override fun invokeSuspend(result: Result<Any?>): Any?

    external override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit>

    /**
     * Builds a fresh instance with create, then runs it through invokeSuspend.
     */
    external override fun invoke(p1: Any?, p2: Any?): Any?

    companion object {
        // Must run before any external method is called, or the call fails with
        // UnsatisfiedLinkError.
        init {
            // Loads the native implementations of this class's methods.
            Loader.l(347406073)
        }
    }

    /**
     * Nested two-argument suspend lambda over the same activity; it keeps its last outcome in
     * result.
     */
    class ManagePaymentInnerCoroutine(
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
                Loader.l(-796488373)
            }
        }
    }
}
