// The coroutine base classes are internal to the Kotlin standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.chat.tasks

import com.app.velvilix.ui.main.activity.MainActivity
import velvilix.Loader
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * A suspend lambda over an activity that keeps a boolean across suspension. Its body is native.
 */
internal class ActivityFlagTask(
    private val activity: MainActivity,
    completion: Continuation<Any?>? = null
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * Kept across suspension points.
     */
    var flag: Boolean = false

    external override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit>

    external override fun invoke(p1: Any?, p2: Any?): Any?

    public external override fun invokeSuspend(result: Result<Any?>): Any?

    companion object {
        // Loads the native implementations of the external methods.
        init {
            // Loads the native code behind the external methods.
            Loader.l(1119269073)
        }
    }
}
