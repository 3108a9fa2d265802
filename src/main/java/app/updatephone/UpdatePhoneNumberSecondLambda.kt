@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package app.updatephone

import com.galtero.sdk.ui.settings.updatePhoneNumber.UpdatePhoneNumberActivity
import velvilix.Loader
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Two-argument suspend lambda bound to the update-phone activity; its body is native.
 */
class UpdatePhoneNumberSecondLambda(
    val activity: UpdatePhoneNumberActivity,
    continuation: Continuation<*>?
) : SuspendLambda(2, continuation as Continuation<Any?>?), Function2<Any?, Any?, Any?> {
    /**
     * Suspension state index, starting at zero before the first resume.
     */
    var label: Int = 0
    companion object {
        init {
            // Must run before any external method is called.
            Loader.l(-1866269489)
        }
    }
    external override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit>
    external override fun invoke(first: Any?, second: Any?): Any?
    public external override fun invokeSuspend(result: Result<Any?>): Any?
}
