/*
 * Declares a suspend lambda that can also be called as a two-argument function. Its invoke, create
 * and invokeSuspend bodies are external and are bound through Loader.l in the companion's
 * initialiser.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package com.app.velvilix.util.imageUploadUtils

import velvilix.Loader
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

class ProfileImageUploadCoroutine : SuspendLambda(0), (Any?, Any?) -> Any? {
    @JvmField var label: Int = 0

    init {
        // Construction always fails.
        throw NullPointerException()
    }

    external override fun invoke(p1: Any?, p2: Any?): Any?

    external override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit>

    public external override fun invokeSuspend(result: Result<Any?>): Any?

    companion object {
        init {
            // Runs once, when the class is first initialised, before any of its external methods
            // can be called.
            Loader.l(-1339874669)
        }
    }
}
