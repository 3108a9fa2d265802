/*
 * A two-argument suspend lambda bound to a MediaEditorActivity, with a nested FlowCollector that
 * receives emitted values for that same activity. Every lambda and collector method is external,
 * and each class calls Loader.l from its companion initializer when the class is first
 * initialized.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package app.media.attachment

import com.app.velvilix.ui.mediaview.editor.MediaEditorActivity
import velvilix.Loader
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

class MediaEditorLoader(
    val activity: MediaEditorActivity,
    completion: Continuation<in MediaEditorLoader>?
) : SuspendLambda(2, completion as Continuation<Any?>?), Function2<Any?, Any?, Any?> {

    public external override fun invokeSuspend(result: Result<Any?>): Any?

    // MediaEditorCollector Flow 收集器
    class MediaEditorCollector<T>(val activity: MediaEditorActivity) : FlowCollector<T> {
        // A suspend function with a native body, called once for each value that the collected
        // flow produces.
        external override suspend fun emit(value: T)

        companion object {
            init {
                Loader.l(123024397)
            }
        }
    }

    external override fun create(
        value: Any?,
        completion: Continuation<*>
    ): Continuation<Unit>

    external override fun invoke(p1: Any?, p2: Any?): Any?

    companion object {
        init {
            Loader.l(-717654699)
        }
    }
}
