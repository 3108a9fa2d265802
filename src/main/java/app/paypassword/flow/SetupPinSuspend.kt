@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package app.paypassword.flow

import com.galtero.sdk.ui.settings.setupPin.SetupPaymentPasswordActivity
import velvilix.Loader
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * This is a two-argument coroutine body: while the screen is started, SetupPinStateHandler follows the
 * view model's results.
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

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        SetupPinCollectJob(activity, completion as Continuation<Any?>) as Continuation<Unit>

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<*>) as SetupPinCollectJob).invokeSuspend(Result.success(Unit))

    /** Label 0 starts the repeat (suspending while the screen lives); label 1 is its end. */
    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        if (label == 0) {
            label = 1
            val handler = SetupPinStateHandler(activity, null) as suspend CoroutineScope.() -> Unit
            val outcome = suspend { activity.repeatOnLifecycle(Lifecycle.State.STARTED, handler) }
                .startCoroutineUninterceptedOrReturn(this as Continuation<Unit>)
            if (outcome === COROUTINE_SUSPENDED) return outcome
        }
        return Unit
    }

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
 * This is a two-argument coroutine body run by SetupPinCollectJob in the started scope ([value]): it
 * follows the PIN's creation (PinFlowCollectJob) and the PIN's submit (PinSubmitCollectJob).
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

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        SetupPinStateHandler(activity, completion as Continuation<Any?>).also { it.value = value } as Continuation<Unit>

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<*>) as SetupPinStateHandler).invokeSuspend(Result.success(Unit))

    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        val scope = value as CoroutineScope
        scope.launch(block = PinFlowCollectJob(activity, null) as suspend CoroutineScope.() -> Unit)
        scope.launch(block = PinSubmitCollectJob(activity, null) as suspend CoroutineScope.() -> Unit)
        return Unit
    }

    companion object {
        // Binds the native implementations of the external members.
        init {
            // This binds the natives before first use; without it, external calls throw
            // UnsatisfiedLinkError.
            Loader.l(1918341939)
        }
    }
}
