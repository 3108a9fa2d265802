/*
 * A two-argument suspend lambda that captures a MediaEditorActivity and a path string, with
 * external create, invoke and invokeSuspend.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package app.media.attachment

import com.app.velvilix.ui.mediaview.editor.MediaEditorActivity
import velvilix.Loader
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

// SuspendLambda 模式
class MediaEditorOpenTask(
    val activity: MediaEditorActivity,
    val path: String,
    completion: Continuation<in MediaEditorOpenTask>?
) : SuspendLambda(2, completion as Continuation<Any?>?), Function2<Any?, Any?, Any?> {

    external override fun create(
        value: Any?,
        completion: Continuation<*>
    ): Continuation<Unit>

    external override fun invoke(p1: Any?, p2: Any?): Any?

    public external override fun invokeSuspend(result: Result<Any?>): Any?

    companion object {
        // Runs Loader.l once at class initialization, which comes before any instance is built or
        // any external method can run.
        init {
            Loader.l(-427543771)
        }
    }
}
