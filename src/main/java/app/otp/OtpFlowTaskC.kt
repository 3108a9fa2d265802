@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package app.otp

import android.app.Activity
import app.ui2.Resource
import kotlinx.coroutines.flow.FlowCollector
import com.galtero.sdk.ui.registration.enterOtp.EnterOtpActivity
import velvilix.Loader
import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda

// Coroutine run for EnterOtpActivity: it follows the OTP verification results while the screen lives.
class OtpFlowTaskC(
    val activity: EnterOtpActivity,
    continuation: Continuation<in OtpFlowTaskC>?
) : SuspendLambda(2, continuation as Continuation<Any?>?), Function2<Any?, Any?, Any?> {

    /**
     * Holds the resume point of the suspend body between invokeSuspend calls.
     */
    var label = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        OtpFlowTaskC(activity, completion as Continuation<OtpFlowTaskC>) as Continuation<Unit>

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<*>) as OtpFlowTaskC).invokeSuspend(Result.success(Unit))

    /** Label 0 starts following the view model's verifyOtpFlow with OtpFlowCollector; label 1 is its end. */
    public override fun invokeSuspend(state: Result<Any?>): Any? {
        state.getOrThrow()
        if (label == 0) {
            label = 1
            val outcome = suspend { activity.viewModel.verifyOtpFlow.collect(OtpFlowCollector(activity)) }
                .startCoroutineUninterceptedOrReturn(this as Continuation<Unit>)
            if (outcome === COROUTINE_SUSPENDED) return outcome
        }
        return Unit
    }

    companion object {
        init {
            // Registers the native bodies when the class is initialized, before any coroutine
            // runs.
            Loader.l(-381304242)
        }
    }

    // Receives the verification results for the activity.
    class OtpFlowCollector<T>(
        val activity: EnterOtpActivity
    ) : FlowCollector<T> {

        /**
         * Suspends, so each value is handled before the producer goes on. A verified code ends the
         * screen with an OK result; a refusal shows the server's message in the SDK's dialog.
         */
        override suspend fun emit(value: T) {
            when (value) {
                is Resource.SuccessResource<*> -> {
                    activity.setResult(Activity.RESULT_OK)
                    activity.finish()
                }
                is Resource.ErrorResource<*> -> activity.dialogManager.showSimpleDialog(activity, description = value.message)
                else -> {}
            }
        }

        companion object {
            init {
                // The collector registers its own native emit apart from the task.
                Loader.l(734526579)
            }
        }
    }
}
