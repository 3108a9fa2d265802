/*
 * Declares a two-argument suspend lambda that holds the activity and a result field; its create,
 * invoke and invokeSuspend are external, so their bodies live in native code, not in Kotlin.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package app.kyc.flow

import com.galtero.sdk.ui.registration.completeProfile.KycActivity
import velvilix.Loader
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

class KycSubmitInnerLambda(
    @JvmField val activity: KycActivity,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    @JvmField
    var result: Any? = null

    external override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit>
    external override fun invoke(scope: Any?, continuation: Any?): Any?
    public external override fun invokeSuspend(result: Result<Any?>): Any?

    companion object {
        // Runs once during the class's static initialization, before any instance exists.
        init {
            Loader.l(522033124)
        }
    }
}
