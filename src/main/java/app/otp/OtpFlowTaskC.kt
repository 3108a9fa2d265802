@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package app.otp

import kotlinx.coroutines.flow.FlowCollector
import com.galtero.sdk.ui.registration.enterOtp.EnterOtpActivity
import velvilix.Loader
import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

// Coroutine run for EnterOtpActivity; its bodies are native and registered through Loader.
class OtpFlowTaskC(
    val activity: EnterOtpActivity,
    continuation: Continuation<in OtpFlowTaskC>?
) : SuspendLambda(2, continuation as Continuation<Any?>?), Function2<Any?, Any?, Any?> {

    /**
     * Holds the resume point of the suspend body between invokeSuspend calls.
     */
    var label = 0

    external override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit>

    external override fun invoke(p1: Any?, p2: Any?): Any?

    public external override fun invokeSuspend(state: Result<Any?>): Any?

    companion object {
        init {
            // Registers the native bodies when the class is initialized, before any coroutine
            // runs.
            Loader.l(-381304242)
        }
    }

    // Receives emitted values for the activity; emit is native.
    class OtpFlowCollector<T>(
        val activity: EnterOtpActivity
    ) : FlowCollector<T> {

        /**
         * Suspends, so each value is handled before the producer goes on.
         */
        external override suspend fun emit(value: T)

        companion object {
            init {
                // The collector registers its own native emit apart from the task.
                Loader.l(734526579)
            }
        }
    }
}
