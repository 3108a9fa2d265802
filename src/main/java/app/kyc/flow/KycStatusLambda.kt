/*
 * Runs the KYC confirmation results' collection as a suspend block that resumes itself: invoke
 * makes a fresh instance through create and starts it, and invokeSuspend passes itself as the
 * continuation of the collection. One KycStatusCollector takes every value, and plain collect
 * waits for each emit to end before taking the next value, so a later answer never cuts an earlier
 * one short.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package app.kyc.flow

import com.galtero.sdk.ui.registration.completeProfile.KycActivity
import velvilix.Loader
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Two-argument suspend lambda bound to the activity; it collects the KYC confirmation's results (confirmKycEventsFlow) with KycStatusCollector.
 */
class KycStatusLambda(
    @JvmField val activity: KycActivity,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    @JvmField
    var label: Int = 0

    /** Label 0 follows the flow (confirmKycEventsFlow); label 1 is its end. */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        if (label == 0) {
            // Advanced first, so a resumption after the collection ends returns Unit and never
            // collects twice.
            label = 1
            val outcome = suspend { activity.viewModel.confirmKycEventsFlow.collect(KycStatusCollector<Any>(activity)) }
                .startCoroutineUninterceptedOrReturn(this as Continuation<Unit>)
            // Handing COROUTINE_SUSPENDED back tells the caller this lambda finishes later, on
            // resumption.
            if (outcome === COROUTINE_SUSPENDED) return outcome
        }
        return Unit
    }
    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        KycStatusLambda(activity, completion as Continuation<Any?>) as Continuation<Unit>
    override fun invoke(scope: Any?, continuation: Any?): Any? =
        (create(scope, continuation as Continuation<*>) as KycStatusLambda).invokeSuspend(Result.success(Unit))

    companion object {
        init {
            Loader.l(-1140762752)
        }
    }
}
