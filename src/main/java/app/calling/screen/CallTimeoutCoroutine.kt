/*
 * A two-argument suspend lambda bound to a WebrtcCallActivity, with a nested TimeoutAction lambda
 * that holds its own activity reference. Both leave create, invoke and invokeSuspend external, and
 * each calls Loader.l with its own fixed argument during static initialization.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.calling.screen

import com.app.velvilix.ui.calling.activity.WebrtcCallActivity
import velvilix.Loader
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

internal class CallTimeoutCoroutine(
    @JvmField val activity: WebrtcCallActivity,
    continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {

    /**
     * Initialized to 0 and not written by any Kotlin code in this file.
     */
    @JvmField var step = 0

    companion object {
        init {
            Loader.l(-513463025)
        }
    }

    public external override fun invokeSuspend(result: Result<Any?>): Any?

    external override fun create(`object`: Any?, continuation: Continuation<*>): Continuation<Unit>

    external override fun invoke(p1: Any?, p2: Any?): Any?

    class TimeoutAction(
        @JvmField val activity: WebrtcCallActivity,
        continuation: Continuation<Any?>?
    ) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {

        // TimeoutAction is a nested class, not an inner one, so it has no outer instance and
        // receives the activity through its own constructor.
        companion object {
            init {
                Loader.l(1993493103)
            }
        }

        public external override fun invokeSuspend(result: Result<Any?>): Any?

        external override fun create(`object`: Any?, continuation: Continuation<*>): Continuation<Unit>

        external override fun invoke(p1: Any?, p2: Any?): Any?
    }
}
