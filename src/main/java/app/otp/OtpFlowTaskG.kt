/*
 * Declares OtpFlowTaskG, a two-argument coroutine lambda whose invokeSuspend passes the activity's
 * otpInput and verificationToken to the view model's verifyChangeNumberOtp. It also declares a
 * nested Inner class whose methods are external. The suppressions allow extending the standard
 * library's internal SuspendLambda and allow the unchecked continuation casts.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package app.otp

import com.galtero.sdk.ui.registration.enterOtp.EnterOtpActivity
import velvilix.Loader
import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda

// Coroutine run for EnterOtpActivity: it sends the code entered for verification.
class OtpFlowTaskG(
    val activity: EnterOtpActivity,
    continuation: Continuation<in OtpFlowTaskG>?
) : SuspendLambda(2, continuation as Continuation<Any?>?), Function2<Any?, Any?, Any?> {

    var label = 0

    /**
     * Each call returns a fresh instance with label 0, bound to the completion, so an instance
     * that has already started is not reused.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        OtpFlowTaskG(activity, completion as Continuation<OtpFlowTaskG>) as Continuation<Unit>

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<*>) as OtpFlowTaskG).invokeSuspend(Result.success(Unit))

    /** Label 0 sends the code under the screen's record (verifyChangeNumberOtp); label 1 is its end. */
    public override fun invokeSuspend(state: Result<Any?>): Any? {
        // A failure the caller resumed with is rethrown here, before any state changes.
        state.getOrThrow()
        if (label == 0) {
            // The label is set before the call starts, so a resume after suspension goes straight
            // to the end instead of sending the code a second time.
            label = 1
            val outcome = suspend { activity.viewModel.verifyChangeNumberOtp(activity.otpInput, activity.verificationToken, "") }
                .startCoroutineUninterceptedOrReturn(this as Continuation<Unit>)
            // When the call suspends, the marker is passed up to the caller; the later resume
            // re-enters with label 1 and returns Unit.
            if (outcome === COROUTINE_SUSPENDED) return outcome
        }
        return Unit
    }

    companion object {
        init {
            Loader.l(-532487869)
        }
    }

    class OtpFlowTaskGInner(
        val activity: EnterOtpActivity,
        continuation: Continuation<in OtpFlowTaskGInner>?
    ) : SuspendLambda(2, continuation as Continuation<Any?>?), Function2<Any?, Any?, Any?> {

        var result: Any? = null

        external override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit>

        external override fun invoke(p1: Any?, p2: Any?): Any?

        public external override fun invokeSuspend(state: Result<Any?>): Any?

        companion object {
            init {
                Loader.l(1553904128)
            }
        }
    }
}
