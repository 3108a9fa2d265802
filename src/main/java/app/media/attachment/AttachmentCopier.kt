/*
 * Declares a two-argument suspend lambda that receives attachments, an application Context and a
 * progress listener, plus a nested suspend lambda that carries per-file progress values. Their
 * create, invoke and invokeSuspend are external, so the bodies are supplied by native code. Each
 * companion initializer calls Loader.l when its class is initialized, which happens before any
 * instance exists. ProgressUpdate takes copiedBytes and totalBytes as Ref holders, so it reads
 * values stored through those same holders after it is built.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package app.media.attachment

import android.content.Context
import com.app.velvilix.conversation.main.ui.util.Attachment
import velvilix.Loader
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref

// ============ 附件复制逻辑 ============
class AttachmentCopier(
    val attachments: List<Attachment>,
    val appContext: Context,
    val progressListener: CopyProgressListener,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    public external override fun invokeSuspend(result: Result<Any?>): Any?

    external override fun create(
        value: Any?,
        completion: Continuation<*>
    ): Continuation<Unit>

    /**
     * Function2 entry point of a two-argument suspend lambda; the second argument is the
     * continuation that gets the final result.
     */
    external override fun invoke(p1: Any?, p2: Any?): Any?

    // 向进度回调上报复制进度的挂起 lambda
    class ProgressUpdate(
        val onProgress: (CopyProgress) -> Unit,
        val fileIndex: Int,
        val attachments: List<Attachment>,
        val fileName: String,
        val copiedBytes: Ref.LongRef,
        val totalBytes: Ref.ObjectRef<Long>,
        completion: Continuation<in ProgressUpdate>?
    ) : SuspendLambda(2, completion as Continuation<Any?>?), Function2<Any?, Any?, Any?> {

        external override fun create(
            value: Any?,
            completion: Continuation<*>
        ): Continuation<Unit>

        external override fun invoke(p1: Any?, p2: Any?): Any?

        public external override fun invokeSuspend(result: Result<Any?>): Any?

        companion object {
            init {
                Loader.l(813538022)
            }
        }
    }

    companion object {
        init {
            Loader.l(536173793)
        }
    }
}
