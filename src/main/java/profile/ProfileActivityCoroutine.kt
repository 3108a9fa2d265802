@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package profile

import com.galtero.sdk.ui.settings.myProfile.MyProfileActivity

import velvilix.Loader

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Suspend lambda with arity 2, so it is invoked with a receiver and a continuation; the create,
 * invoke and invokeSuspend bodies come from the loader, not from Kotlin.
 */
public class ProfileActivityCoroutine(
    activity: MyProfileActivity,
    continuation: Continuation<in ProfileActivityCoroutine>?
) : SuspendLambda(2, continuation as Continuation<Any?>?), Function2<Any?, Any?, Any?> {
    @JvmField
    public val activity: MyProfileActivity = activity

    companion object {
        /**
         * Runs once when the class is first loaded, so the external methods are bound before any
         * instance can call them.
         */
        init {
            // The method bodies of this class are provided natively by the loader
            Loader.l(456756375)
        }
    }

    public external override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit>

    public external override fun invoke(p1: Any?, p2: Any?): Any?

    public external override fun invokeSuspend(result: Result<Any?>): Any?
}
