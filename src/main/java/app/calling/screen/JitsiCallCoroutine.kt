/*
 * A two-argument suspend lambda bound to a JitsiMeetCallActivity, with an int step field that
 * starts at 0. Its create, invoke and invokeSuspend are external.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.calling.screen

import com.app.velvilix.ui.calling.activity.JitsiMeetCallActivity
import velvilix.Loader
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

internal class JitsiCallCoroutine(
    @JvmField val activity: JitsiMeetCallActivity,
    continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {

    @JvmField var step = 0

    companion object {
        init {
            // Runs before the first instance is constructed, so Loader.l is called before any
            // external method here.
            Loader.l(-569297995)
        }
    }

    external override fun create(`object`: Any?, continuation: Continuation<*>): Continuation<Unit>

    external override fun invoke(p1: Any?, p2: Any?): Any?

    public external override fun invokeSuspend(result: Result<Any?>): Any?
}
