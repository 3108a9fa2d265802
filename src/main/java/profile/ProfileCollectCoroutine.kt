// The coroutine base classes are internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package profile

import com.galtero.sdk.ui.settings.myProfile.MyProfileActivity
import velvilix.Loader
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Two-argument suspend lambda run for the activity; its body is native.
 */
class ProfileCollectCoroutine(
    @JvmField val activity: MyProfileActivity,
    continuation: Continuation<ProfileCollectCoroutine>?
) : SuspendLambda(2, continuation as Continuation<Any?>?), Function2<Any?, Any?, Any?> {

    /**
     * State-machine position, zero before the first resume.
     */
    @JvmField
    var label: Int = 0

    external override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit>

    external override fun invoke(scope: Any?, completion: Any?): Any?

    public external override fun invokeSuspend(result: Result<Any?>): Any?

    class ProfileStateCollector<T>(
        @JvmField val activity: MyProfileActivity
    ) : FlowCollector<T> {

        // Each emitted value is handled natively for the activity.
        external override suspend fun emit(value: T)

        companion object {
            init {
                // Registers native emit on class initialisation.
                Loader.l(-534657497)
            }
        }
    }

    companion object {
        init {
            // Must run before create, invoke or invokeSuspend are used.
            Loader.l(-407683756)
        }
    }
}
