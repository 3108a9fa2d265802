@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package com.app.velvilix

import velvilix.Loader
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

/**
 * Unlike the other launch lambdas, this one takes a non-null completion continuation.
 */
class NestedLaunchCoroutine(
    val app: VelvilixApp,
    completion: Continuation<*>
) : SuspendLambda(2, completion as Continuation<Any?>), Function2<Any?, Any?, Any?> {
    /**
     * State machine position shared across resumptions; zero marks the first entry.
     */
    var label = 0

    external override fun invoke(p1: Any?, p2: Any?): Any?
    public external override fun invokeSuspend(result: Result<Any?>): Any?
    external override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit>

    companion object {
        init {
            // Triggered on first class access so that the native bodies are ready.
            Loader.l(1206127494)
        }
    }
}
