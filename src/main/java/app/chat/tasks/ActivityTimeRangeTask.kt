// The coroutine base classes are internal to the Kotlin standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.chat.tasks

import com.app.velvilix.ui.main.activity.MainActivity
import velvilix.Loader
import java.util.ArrayList
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Arity-2 suspend lambda that carries one activity and a start and end time, both Longs, into its
 * native bodies. The shown code does not check the order or range of startTime and endTime.
 */
internal class ActivityTimeRangeTask(
    private val activity: MainActivity,
    private val startTime: Long,
    private val endTime: Long,
    completion: Continuation<Any?>? = null
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    var label: Int = 0

    external override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit>

    external override fun invoke(p1: Any?, p2: Any?): Any?

    public external override fun invokeSuspend(result: Result<Any?>): Any?

    companion object {
        // Class initialization runs this once, before create, invoke or invokeSuspend can run
        // natively.
        init {
            // Loads the native code behind the external methods.
            Loader.l(-1352802076)
        }
    }

    /**
     * Nested, not inner: it carries its own activity, list and timeWindow and shares no state with
     * the outer task. The list is kept by reference, so later changes the caller makes to it are
     * seen here.
     */
    class ActivityListTask(
        private val activity: MainActivity,
        private val list: ArrayList<Any?>,
        private val timeWindow: Long,
        completion: Continuation<Any?>? = null
    ) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

        var label: Int = 0

        external override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit>

        external override fun invoke(p1: Any?, p2: Any?): Any?

        public external override fun invokeSuspend(result: Result<Any?>): Any?

        companion object {
            init {
                // Loads the native code behind the external methods.
                Loader.l(-208768073)
            }
        }
    }
}
