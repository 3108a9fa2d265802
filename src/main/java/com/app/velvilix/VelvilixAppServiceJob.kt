/*
 * Suspend-lambda coroutine body over an XmppConnectionService, with create, invoke and
 * invokeSuspend native. The suppressions are needed because SuspendLambda is internal to the
 * Kotlin runtime. Arity 2 means invoke takes one value plus its continuation. The companion's
 * Loader.l runs at class initialization.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package com.app.velvilix

import com.app.velvilix.conversation.main.services.XmppConnectionService
import velvilix.Loader
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

class VelvilixAppServiceJob constructor(
    @JvmField val service: XmppConnectionService,
    continuation: Continuation<VelvilixAppServiceJob>?
) : SuspendLambda(2, continuation as Continuation<Any?>?), Function2<Any?, Any?, Any?> {

    companion object {
        init {
            Loader.l(-2115395610)
        }
    }

    override external fun create(value: Any?, completion: Continuation<*>): Continuation<Unit>

    override external fun invoke(value: Any?, completion: Any?): Any?

    public override external fun invokeSuspend(result: Result<Any?>): Any?
}
