// The coroutine base classes are internal to the Kotlin standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.chat.tasks

import com.app.velvilix.ui.main.activity.MainActivity
import velvilix.Loader
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Two-argument suspend lambda bound to one MainActivity, with native create, invoke and
 * invokeSuspend. Unlike the nested class, completion has no default here, so each caller must pass
 * one, even if that value is null.
 */
internal class ActivityTask(
    private val activity: MainActivity,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    var label: Int = 0

    external override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit>

    external override fun invoke(p1: Any?, p2: Any?): Any?

    public external override fun invokeSuspend(result: Result<Any?>): Any?

    companion object {
        // Runs once at class initialization, so the native bodies are bound before the first call
        // on any instance.
        init {
            // Loads the native code behind the external methods.
            Loader.l(320235492)
        }
    }

    /**
     * Nested, not inner, so it holds no reference to an ActivityTask. Its companion loads its own
     * native bodies.
     */
    class ActivityFlagUpdateTask(
        private val activity: MainActivity,
        completion: Continuation<Any?>? = null
    ) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

        var flag: Boolean = false

        external override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit>

        external override fun invoke(p1: Any?, p2: Any?): Any?

        public external override fun invokeSuspend(result: Result<Any?>): Any?

        companion object {
            init {
                // Loads the native code behind the external methods.
                Loader.l(-700442303)
            }
        }
    }
}
