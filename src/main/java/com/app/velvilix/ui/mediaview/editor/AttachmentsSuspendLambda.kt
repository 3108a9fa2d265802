/*
 * A two-argument suspend lambda holding MediaEditorActivity and a list of attachments, built
 * directly on the coroutine runtime's internal SuspendLambda. The file-level Suppress list is what
 * lets it extend and override that internal class. create, invoke and invokeSuspend are all
 * declared external, so the work on the attachments runs in the native library.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package com.app.velvilix.ui.mediaview.editor

import com.app.velvilix.conversation.main.ui.util.Attachment
import velvilix.Loader
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

class AttachmentsSuspendLambda(
    val activity: MediaEditorActivity,
    val attachments: List<Attachment>,
    continuation: Continuation<in AttachmentsSuspendLambda>?
) : SuspendLambda(2, continuation as Continuation<Any?>?), Function2<Any?, Any?, Any?> {

    var label = 0

    companion object {
        init {
            Loader.l(234469308)
        }
    }

    external override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit>

    external override fun invoke(p1: Any?, p2: Any?): Any?

    public external override fun invokeSuspend(result: Result<Any?>): Any?
}
