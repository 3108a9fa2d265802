/*
 * A two-argument suspend lambda bound to MediaEditorActivity, built directly on the coroutine
 * runtime's internal SuspendLambda. The file-level Suppress list is what lets it extend and
 * override that internal class. create, invoke and invokeSuspend are all declared external, so
 * their work runs in the native library.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package com.app.velvilix.ui.mediaview.editor

import velvilix.Loader
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

class ActivitySuspendLambda(
    val activity: MediaEditorActivity,
    continuation: Continuation<in ActivitySuspendLambda>?
) : SuspendLambda(2, continuation as Continuation<Any?>?), Function2<Any?, Any?, Any?> {

    var label = 0

    companion object {
        init {
            Loader.l(1935900243)
        }
    }

    external override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit>

    external override fun invoke(p1: Any?, p2: Any?): Any?

    public external override fun invokeSuspend(result: Result<Any?>): Any?
}
