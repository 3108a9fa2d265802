@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package profile

import com.galtero.sdk.ui.settings.myProfile.MyProfileActivity

import velvilix.Loader

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Suspend lambda with arity 2, so it is invoked with a receiver and a continuation: it fetches the
 * profile for the activity.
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

    @JvmField
    public var label: Int = 0

    public override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        ProfileActivityCoroutine(activity, completion as Continuation<ProfileActivityCoroutine>) as Continuation<Unit>

    public override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<*>) as ProfileActivityCoroutine).invokeSuspend(Result.success(Unit))

    /** Asks the server for the profile (FetchProfileAction); its result reaches the view model's profileState. */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        if (label == 0) {
            label = 1
            val outcome = suspend { FetchProfileAction(activity.y1()).invoke() }
                .startCoroutineUninterceptedOrReturn(this as Continuation<Unit>)
            if (outcome === COROUTINE_SUSPENDED) return outcome
        }
        return Unit
    }
}
