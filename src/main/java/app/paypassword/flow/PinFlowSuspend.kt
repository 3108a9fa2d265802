@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package app.paypassword.flow

import com.galtero.sdk.ui.settings.setupPin.SetupPaymentPasswordActivity
import velvilix.Loader
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import app.account.model.InitCreatePinResponse
import app.ui2.Resource

/**
 * This is a two-argument coroutine body: it follows the PIN's creation (the view model's updatePinState)
 * with PinFlowCollector.
 */
class PinFlowCollectJob(
    @JvmField val activity: SetupPaymentPasswordActivity,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * This is a plain field for native access. It starts at 0.
     */
    @JvmField
    var label: Int = 0

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        PinFlowCollectJob(activity, completion as Continuation<Any?>) as Continuation<Unit>

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<*>) as PinFlowCollectJob).invokeSuspend(Result.success(Unit))

    /** Label 0 starts the collection (suspending while the scope lives); label 1 is its end. */
    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        if (label == 0) {
            label = 1
            val outcome = suspend { activity.x1().updatePinState.collect(PinFlowCollector(activity)) }
                .startCoroutineUninterceptedOrReturn(this as Continuation<Unit>)
            if (outcome === COROUTINE_SUSPENDED) return outcome
        }
        return Unit
    }

    companion object {
        // Binds the native implementations of the external members.
        init {
            // This must run before any external member is used, or UnsatisfiedLinkError follows.
            Loader.l(628758132)
        }
    }
}

/**
 * Follows the PIN's creation: once the server has opened it under a record, the new PIN is bound to that
 * record (the submit that PinSubmitCollector follows); a refusal is shown under the PIN field.
 */
class PinFlowCollector<T>(
    @JvmField val activity: SetupPaymentPasswordActivity
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        when (value) {
            is Resource.SuccessResource<*> -> {
                val record = (value.data as InitCreatePinResponse).result.recordId
                activity.x1().bindFullAccount(activity.newPin.orEmpty(), "SET_PIN", record, null)
            }
            is Resource.ErrorResource<*> -> SetupPaymentPasswordActivity.w1(activity, value.message)
        }
    }

    companion object {
        // Binds the native implementations of the external members.
        init {
            // This binds the native emit before the first emission.
            Loader.l(-823008918)
        }
    }
}
