/*
 * A resumable frame for EditorViewModel.prepareAttachments that, when resumed, stores the result
 * and calls that method again with itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package app.media.attachment

import com.app.velvilix.conversation.main.ui.util.Attachment
import com.app.velvilix.ui.mediaview.editor.EditorViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// 协程继续封装 ContinuationImpl
class MediaEditorContinuation(
    val editor: EditorViewModel,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    var savedEditor: EditorViewModel? = null

    /**
     * Holds the Result from the latest resumption so that prepareAttachments can read it through
     * this frame.
     */
    var lastResult: Any? = null

    var resumeFlags: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.lastResult = result
        // ORs in the sign bit, so the flag is set on every resumption while the lower bits stay as
        // prepareAttachments left them.
        this.resumeFlags = resumeFlags or Int.MIN_VALUE
        // 调用路由到 prepareAttachments
        return (editor::prepareAttachments as (ArrayList<Attachment>?, Continuation<Any?>) -> Any?).invoke(null, this)
    }
}
