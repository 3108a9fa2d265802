/*
 * A two-argument suspend lambda bound to a WebrtcCallActivity and a call id. It declares no step
 * field, and its create, invoke and invokeSuspend are external.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.calling.screen

import com.app.velvilix.ui.calling.activity.WebrtcCallActivity
import velvilix.Loader
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

internal class CallStateCoroutine(
    @JvmField val activity: WebrtcCallActivity,
    @JvmField val callId: String,
    continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {

    companion object {
        init {
            // Executed once during class initialization, before any instance exists.
            Loader.l(-1259729130)
        }
    }

    public external override fun invokeSuspend(result: Result<Any?>): Any?

    external override fun create(`object`: Any?, continuation: Continuation<*>): Continuation<Unit>

    external override fun invoke(p1: Any?, p2: Any?): Any?
}
