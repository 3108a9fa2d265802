// The coroutine base classes are internal to the Kotlin standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.chat.tasks

import com.app.velvilix.ui.main.activity.MainActivity
import velvilix.Loader
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * A two-argument suspend lambda bound to a view model and an activity. Its body is native, so
 * behaviour can only change there.
 */
internal class ActivityLaunchTask(
    private val viewModel: NavigatorViewModel,
    private val activity: MainActivity,
    completion: Continuation<Any?>? = null
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * Resume point of the coroutine state machine.
     */
    var label: Int = 0

    external override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit>

    external override fun invoke(p1: Any?, p2: Any?): Any?

    public external override fun invokeSuspend(result: Result<Any?>): Any?

    companion object {
        // Must run before any external method is called, or those calls fail to link.
        init {
            // Loads the native code behind the external methods.
            Loader.l(465429041)
        }
    }
}
