@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package app.updatephone

import com.galtero.sdk.ui.settings.updatePhoneNumber.UpdatePhoneNumberActivity
import velvilix.Loader
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Two-argument suspend lambda bound to the update-phone activity; its body is native and resumed
 * through the state machine.
 */
class UpdatePhoneNumberInnerLambda(
    val activity: UpdatePhoneNumberActivity,
    continuation: Continuation<*>?
) : SuspendLambda(2, continuation as Continuation<Any?>?), Function2<Any?, Any?, Any?> {
    /**
     * Holds the value carried across a suspension point.
     */
    var result: Any? = null
    companion object {
        init {
            // Must run before any external method is called.
            Loader.l(657922285)
        }
    }
    external override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit>
    external override fun invoke(first: Any?, second: Any?): Any?
    public external override fun invokeSuspend(result: Result<Any?>): Any?
}
