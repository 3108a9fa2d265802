@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package app.paypassword.flow

import com.galtero.sdk.ui.settings.setupPin.SetupPaymentPasswordActivity
import velvilix.Loader
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * This is a two-argument coroutine body. Its create, invoke and invokeSuspend are bound natively.
 */
class SetupPinCollectJob(
    @JvmField val activity: SetupPaymentPasswordActivity,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * This is a plain field so native code can read and write it. It starts at 0 for the first
     * run.
     */
    @JvmField
    var label: Int = 0

    external override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit>

    external override fun invoke(p1: Any?, p2: Any?): Any?

    external override fun invokeSuspend(result: Result<Any?>): Any?

    companion object {
        // Binds the native implementations of the external members.
        init {
            // This must run before any external member is called, or the call fails with
            // UnsatisfiedLinkError.
            Loader.l(-2082266088)
        }
    }
}

/**
 * This is a two-argument coroutine body bound natively, like SetupPinCollectJob.
 */
class SetupPinStateHandler(
    @JvmField val activity: SetupPaymentPasswordActivity,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * This is a plain field for native access. It is null until set.
     */
    @JvmField
    var value: Any? = null

    external override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit>

    external override fun invoke(p1: Any?, p2: Any?): Any?

    external override fun invokeSuspend(result: Result<Any?>): Any?

    companion object {
        // Binds the native implementations of the external members.
        init {
            // This binds the natives before first use; without it, external calls throw
            // UnsatisfiedLinkError.
            Loader.l(1918341939)
        }
    }
}
