/*
 * Declares the PIN-change coroutine body and flow collector for the payment-password activity, and
 * every member that carries behaviour is native. The suppressions let PinChangeCollectJob subclass
 * the internal SuspendLambda with arity 2, so it can be passed as a suspend CoroutineScope block
 * like the other collect jobs.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package app.paypassword.flow

import com.galtero.sdk.ui.settings.setupPin.SetupPaymentPasswordActivity
import velvilix.Loader
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.flow.FlowCollector

class PinChangeCollectJob(
    @JvmField val activity: SetupPaymentPasswordActivity,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * Holds the state-machine step and starts at 0.
     */
    @JvmField
    var label: Int = 0

    external override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit>

    external override fun invoke(p1: Any?, p2: Any?): Any?

    external override fun invokeSuspend(result: Result<Any?>): Any?

    companion object {
        // Binds the native implementations of the external members.
        init {
            Loader.l(1456113934)
        }
    }
}

class PinChangeCollector<T>(
    @JvmField val activity: SetupPaymentPasswordActivity
) : FlowCollector<T> {
    /**
     * Runs once for each collected value, in the order the values arrive.
     */
    external override suspend fun emit(value: T)

    companion object {
        // Binds the native implementations of the external members.
        init {
            Loader.l(-539295244)
        }
    }
}
