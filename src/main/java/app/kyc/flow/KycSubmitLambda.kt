/*
 * Declares a two-argument suspend lambda bound to the activity with a public label field;
 * invokeSuspend, create and invoke are external, so native code carries out all three.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package app.kyc.flow

import com.galtero.sdk.ui.registration.completeProfile.KycActivity
import velvilix.Loader
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

class KycSubmitLambda(
    @JvmField val activity: KycActivity,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    @JvmField
    var label: Int = 0

    public external override fun invokeSuspend(result: Result<Any?>): Any?
    external override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit>
    external override fun invoke(scope: Any?, continuation: Any?): Any?

    companion object {
        // Executed once when the class initializes, which happens before its first instance or
        // external call.
        init {
            Loader.l(-591997935)
        }
    }
}
