// The coroutine base classes are internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package profile

import com.galtero.sdk.ui.settings.myProfile.MyProfileActivity
import velvilix.Loader
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Suspend lambda taking two arguments and bound to the activity. It is built like
 * ProfileCollectCoroutine, but create, invoke and invokeSuspend are external, so their behavior
 * lives in native code.
 */
class ProfileErrorCoroutine(
    @JvmField val activity: MyProfileActivity,
    continuation: Continuation<ProfileErrorCoroutine>?
) : SuspendLambda(2, continuation as Continuation<Any?>?), Function2<Any?, Any?, Any?> {

    /**
     * Resume state, 0 for a fresh instance.
     */
    @JvmField
    var label: Int = 0

    external override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit>

    external override fun invoke(scope: Any?, completion: Any?): Any?

    public external override fun invokeSuspend(result: Result<Any?>): Any?

    class ProfileErrorCollector<T>(
        @JvmField val activity: MyProfileActivity
    ) : FlowCollector<T> {

        // Receives each value of the flow being collected; the body is external.
        external override suspend fun emit(value: T)

        companion object {
            init {
                // Class initializer call, run before this collector is first used.
                Loader.l(-2044532413)
            }
        }
    }

    companion object {
        init {
            // Runs on first use of the outer class.
            Loader.l(924903111)
        }
    }
}
