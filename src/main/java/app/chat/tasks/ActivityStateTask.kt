// The coroutine base classes are internal to the Kotlin standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.chat.tasks

import com.app.velvilix.ui.main.activity.MainActivity
import velvilix.Loader
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

/**
 * Two-argument suspend lambda (arity 2 passed to SuspendLambda) tied to one MainActivity. Its
 * create, invoke and invokeSuspend bodies are native, so the Kotlin here only fixes their
 * signatures and the fields they can reach.
 */
internal class ActivityStateTask(
    private val activity: MainActivity,
    completion: Continuation<Any?>? = null
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    var label: Int = 0
    var result: Any? = null

    external override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit>

    external override fun invoke(p1: Any?, p2: Any?): Any?

    public external override fun invokeSuspend(result: Result<Any?>): Any?

    companion object {
        // Runs once when the class is initialized, before any external method on it can be called.
        init {
            // Loads the native code behind the external methods.
            Loader.l(1606748293)
        }
    }

    /**
     * Nested, not inner, so it keeps no reference to the outer task. It gets the scope and
     * activity only through its constructor, and its own companion loads its native bodies
     * separately.
     */
    class ActivityUpdateTask(
        private val usecase: CoroutineScope,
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
                Loader.l(-1019349062)
            }
        }
    }
}
