/*
 * Runs the reactivation results' collection as a suspend block that can resume itself. invoke
 * builds a fresh instance through create, which keeps only the activity and the completion, and
 * runs it at once. invokeSuspend starts the collection with itself as the continuation, so when
 * the collection suspends it is resumed later and then just returns Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package app.kyc.flow

import com.galtero.sdk.ui.registration.completeProfile.KycActivity
import velvilix.Loader
import kotlinx.coroutines.flow.collectLatest
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Two-argument suspend lambda bound to the activity; it follows the reactivation's results (reactivationEventsFlow)
 * with KycRetryInnerLambda.
 */
class KycRetryLambda(
    @JvmField val activity: KycActivity,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    @JvmField
    var label: Int = 0

    /** Label 0 follows the flow (reactivationEventsFlow); label 1 is its end. */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        if (label == 0) {
            // Set before starting, so the resumption after the collection ends skips this branch
            // instead of collecting a second time.
            label = 1
            // collectLatest cancels the inner lambda still handling an older result once a newer
            // one arrives.
            val outcome = suspend { activity.viewModel.reactivationEventsFlow.collectLatest(KycRetryInnerLambda(activity, null) as suspend (Any?) -> Unit) }
                .startCoroutineUninterceptedOrReturn(this as Continuation<Unit>)
            if (outcome === COROUTINE_SUSPENDED) return outcome
        }
        return Unit
    }
    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        KycRetryLambda(activity, completion as Continuation<Any?>) as Continuation<Unit>
    override fun invoke(scope: Any?, continuation: Any?): Any? =
        (create(scope, continuation as Continuation<*>) as KycRetryLambda).invokeSuspend(Result.success(Unit))

    companion object {
        init {
            Loader.l(-104590776)
        }
    }
}
