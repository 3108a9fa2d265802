/*
 * Declares two coroutine lambdas for EnterOtpActivity: the outer class and its nested Inner class.
 * Each takes two arguments through Function2 and SuspendLambda, and each declares create, invoke
 * and invokeSuspend as external. The suppressions let both classes extend SuspendLambda, which the
 * standard library keeps internal.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package app.otp

import com.galtero.sdk.ui.registration.enterOtp.EnterOtpActivity
import velvilix.Loader
import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

// Coroutine run for EnterOtpActivity; its bodies are native and registered through Loader.
class OtpFlowTaskB(
    val activity: EnterOtpActivity,
    continuation: Continuation<in OtpFlowTaskB>?
) : SuspendLambda(2, continuation as Continuation<Any?>?), Function2<Any?, Any?, Any?> {

    var label = 0

    external override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit>

    external override fun invoke(p1: Any?, p2: Any?): Any?

    public external override fun invokeSuspend(state: Result<Any?>): Any?

    companion object {
        // This runs once, when the class is first initialized, so Loader.l runs before any
        // external method of the class is reached.
        init {
            Loader.l(-271782525)
        }
    }

    /**
     * It has the same shape as the outer class and holds only its own activity, with no reference
     * to the outer instance.
     */
    class OtpFlowTaskBInner(
        val activity: EnterOtpActivity,
        continuation: Continuation<in OtpFlowTaskBInner>?
    ) : SuspendLambda(2, continuation as Continuation<Any?>?), Function2<Any?, Any?, Any?> {

        var result: Any? = null

        external override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit>

        external override fun invoke(p1: Any?, p2: Any?): Any?

        public external override fun invokeSuspend(state: Result<Any?>): Any?

        companion object {
            init {
                Loader.l(-815303423)
            }
        }
    }
}
