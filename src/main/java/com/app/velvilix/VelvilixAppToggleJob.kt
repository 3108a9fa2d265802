/*
 * Suspend-lambda coroutine body carrying a Boolean flag and the VelvilixApp instance, with create,
 * invoke and invokeSuspend native. The suppressions allow extending the runtime-internal
 * SuspendLambda. The companion's Loader.l runs at class initialization, before any native method.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package com.app.velvilix

import velvilix.Loader
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

class VelvilixAppToggleJob constructor(
    @JvmField val enabled: Boolean,
    @JvmField val app: VelvilixApp,
    continuation: Continuation<VelvilixAppToggleJob>?
) : SuspendLambda(2, continuation as Continuation<Any?>?), Function2<Any?, Any?, Any?> {

    companion object {
        init {
            Loader.l(155188325)
        }
    }

    override external fun create(value: Any?, completion: Continuation<*>): Continuation<Unit>

    override external fun invoke(value: Any?, completion: Any?): Any?

    public override external fun invokeSuspend(result: Result<Any?>): Any?
}
