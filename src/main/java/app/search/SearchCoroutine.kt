/*
 * Declares suspend lambda classes for the search screen whose create, invoke and invokeSuspend
 * have no Kotlin bodies. Each companion initializer calls Loader.l with its own number when the
 * class is initialized, before any of those external methods can run. The file-level suppressions
 * allow extending SuspendLambda, which is internal to the Kotlin standard library. SearchCoroutine
 * and Capture take the activity and a parent continuation with arity 2, while Collector has arity
 * 0 and a protected constructor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER", "UNCHECKED_CAST")

package app.search

import kotlinx.coroutines.flow.FlowCollector
import velvilix.Loader
import com.app.velvilix.ui.search.VelvilixSearchActivity
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

/** Suspend lambdas of the search screen; their bodies are bound natively through [Loader]. */
class SearchCoroutine(
    @JvmField val activity: VelvilixSearchActivity,
    continuation: Continuation<in SearchCoroutine>?
) : SuspendLambda(2, continuation as Continuation<Any?>?), Function2<Any?, Any?, Any?> {

    @JvmField
    var state: Any? = null

    external override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit>

    external override fun invoke(p1: Any?, p2: Any?): Any?

    public external override fun invokeSuspend(result: Result<Any?>): Any?

    class Capture(
        @JvmField val activity: VelvilixSearchActivity,
        continuation: Continuation<in Capture>?
    ) : SuspendLambda(2, continuation as Continuation<Any?>?), Function2<Any?, Any?, Any?> {

        @JvmField
        var state: Any? = null

        external override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit>

        external override fun invoke(p1: Any?, p2: Any?): Any?

        public external override fun invokeSuspend(result: Result<Any?>): Any?

        companion object {
            init {
                Loader.l(-1856183583)
            }
        }
    }

    class Collector protected constructor() : SuspendLambda(0), Function3<Any?, Any?, Any?, Any?> {

        @JvmField
        var collector: FlowCollector<String>? = null

        external override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any?

        public external override fun invokeSuspend(result: Result<Any?>): Any?

        companion object {
            init {
                Loader.l(-1632663942)
            }
        }
    }

    companion object {
        init {
            Loader.l(1725582706)
        }
    }
}
