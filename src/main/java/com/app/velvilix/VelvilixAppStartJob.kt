/*
 * Suspend-lambda coroutine body holding the VelvilixApp instance, with create, invoke and
 * invokeSuspend native. The suppressions allow extending the runtime-internal SuspendLambda. Arity
 * 2 means invoke takes one value plus the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package com.app.velvilix

import velvilix.Loader
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

class VelvilixAppStartJob(
    @JvmField val app: VelvilixApp,
    continuation: Continuation<VelvilixAppStartJob>?
) : SuspendLambda(2, continuation as Continuation<Any?>?), Function2<Any?, Any?, Any?> {

    companion object {
        init {
            Loader.l(-1339743710)
        }
    }

    override external fun create(value: Any?, completion: Continuation<*>): Continuation<Unit>

    override external fun invoke(value: Any?, completion: Any?): Any?

    public override external fun invokeSuspend(result: Result<Any?>): Any?
}
