/*
 * Collects the view model's sessionState, passing each value to an UpdatePhoneNumberInnerLambda
 * whose create gives every value its own instance. invoke builds a fresh instance for the supplied
 * completion and runs it at once. label lets the collection start only on the first pass; when
 * this coroutine is resumed afterwards it just returns Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package app.updatephone

import com.galtero.sdk.ui.settings.updatePhoneNumber.UpdatePhoneNumberActivity
import velvilix.Loader
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.collectLatest
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Two-argument suspend lambda bound to the update-phone activity; its body follows
 * the change-number session's results (the view model's sessionState).
 */
class UpdatePhoneNumberLambda(
    val activity: UpdatePhoneNumberActivity,
    continuation: Continuation<*>?
) : SuspendLambda(2, continuation as Continuation<Any?>?), Function2<Any?, Any?, Any?> {
    var label: Int = 0
    companion object {
        init {
            Loader.l(1677486597)
        }
    }
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        UpdatePhoneNumberLambda(activity, completion) as Continuation<Unit>
    override fun invoke(first: Any?, second: Any?): Any? =
        (create(first, second as Continuation<*>) as UpdatePhoneNumberLambda).invokeSuspend(Result.success(Unit))
    /** Label 0 follows the change-number session's results (the view model's sessionState) with UpdatePhoneNumberInnerLambda; label 1 is its end. */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        if (label == 0) {
            label = 1
            // collectLatest cancels the handler for an older value as soon as a newer one arrives,
            // so only the newest session result is sure to finish.
            val outcome = suspend { activity.viewModel.sessionState.collectLatest(UpdatePhoneNumberInnerLambda(activity, null) as suspend (Any?) -> Unit) }
                .startCoroutineUninterceptedOrReturn(this as Continuation<Unit>)
            // If the collection suspends, the marker goes back to the caller; a later resume
            // re-enters with label 1.
            if (outcome === COROUTINE_SUSPENDED) return outcome
        }
        return Unit
    }
}
