// The coroutine base classes are internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package profile

import com.galtero.sdk.ui.settings.myProfile.MyProfileActivity
import velvilix.Loader
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Suspend lambda taking two arguments, for the activity. Its create, invoke and invokeSuspend are
 * external. It nests ProfileNavigationHandler, a second suspend lambda that also takes two
 * arguments.
 */
class ProfileNavigationCoroutine(
    @JvmField val activity: MyProfileActivity,
    continuation: Continuation<ProfileNavigationCoroutine>?
) : SuspendLambda(2, continuation as Continuation<Any?>?), Function2<Any?, Any?, Any?> {

    /**
     * Resume state, 0 for a fresh instance.
     */
    @JvmField
    var label: Int = 0

    external override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit>

    external override fun invoke(scope: Any?, completion: Any?): Any?

    public external override fun invokeSuspend(result: Result<Any?>): Any?

    class ProfileNavigationHandler(
        @JvmField val activity: MyProfileActivity,
        continuation: Continuation<ProfileNavigationHandler>?
    ) : SuspendLambda(2, continuation as Continuation<Any?>?), Function2<Any?, Any?, Any?> {

        // Public slot starting null; the handler has no label field of its own.
        @JvmField
        var value: Any? = null

        external override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit>

        // Takes an event and a completion; its body is external.
        external override fun invoke(event: Any?, completion: Any?): Any?

        public external override fun invokeSuspend(result: Result<Any?>): Any?

        companion object {
            init {
                // Runs when the handler class is initialized, before any instance exists.
                Loader.l(-1666460694)
            }
        }
    }

    companion object {
        init {
            // The outer class's initializer, run before any instance exists.
            Loader.l(816528168)
        }
    }
}
