@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package app.kyc.flow

import com.galtero.sdk.ui.registration.completeProfile.KycActivity
import velvilix.Loader
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Two-argument suspend lambda bound to the activity. Its create, invoke and invokeSuspend are
 * native and need the loader call below.
 */
class KycUploadLambda(
    @JvmField val activity: KycActivity,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * Resume state read by invokeSuspend. It is 0 when the lambda is newly created.
     */
    @JvmField
    var label: Int = 0

    public external override fun invokeSuspend(result: Result<Any?>): Any?
    external override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit>
    external override fun invoke(scope: Any?, continuation: Any?): Any?

    companion object {
        init {
            // Registers this class's native methods. It runs once, on first use of the class.
            Loader.l(-20357778)
        }
    }
}
