@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package com.app.velvilix

import com.app.velvilix.conversation.main.ui.BaseXmppActivity
import velvilix.Loader
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

/**
 * A two-argument suspend lambda that holds an activity and the app; its body is native code that
 * the class loads itself.
 */
class ActivityLaunchCoroutine(
    val activity: BaseXmppActivity,
    val app: VelvilixApp,
    completion: Continuation<*>?
) : SuspendLambda(2, completion as Continuation<Any?>?), Function2<Any?, Any?, Any?> {
    /**
     * Suspension point index for the state machine; it starts at zero for a fresh invocation.
     */
    var label: Int = 0

    external override fun invoke(p1: Any?, p2: Any?): Any?
    public external override fun invokeSuspend(result: Result<Any?>): Any?
    external override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit>

    companion object {
        init {
            // Runs once when the class is first used, before any native method here can be called.
            Loader.l(229611605)
        }
    }
}
