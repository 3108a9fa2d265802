/*
 * A suspend-lambda object of arity two that carries an ApiCallService, an enabled flag and a
 * LogEvent into a coroutine. Its create, invoke and invokeSuspend are all external, so building
 * and running its body happen in native code.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package com.app.velvilix.util.services

import velvilix.Loader
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import logging.LogEvent

class ApiRequestCoroutine(
    @JvmField val service: ApiCallService,
    @JvmField val enabled: Boolean,
    @JvmField val callback: LogEvent,
    continuation: Continuation<in ApiRequestCoroutine>?,
) : SuspendLambda(2, continuation as Continuation<Any?>?), Function2<Any?, Any?, Any?> {

    @JvmField
    var result: Any? = null

    external override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit>

    external override fun invoke(p1: Any?, p2: Any?): Any?

    public external override fun invokeSuspend(value: Result<Any?>): Any?

    companion object {
        init {
            Loader.l(-1563472188)
        }
    }
}
