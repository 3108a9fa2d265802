/*
 * Has the same resumable-frame shape as MediaEditorContinuation, but it re-enters
 * EditorViewModel.transcodeVideos and adds an attachments slot.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package app.media.attachment

import com.app.velvilix.conversation.main.ui.util.Attachment
import com.app.velvilix.ui.mediaview.editor.EditorViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// transcodeVideos 的挂起续体
class MediaEditorFetchContinuation(
    val editor: EditorViewModel,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    var savedEditor: EditorViewModel? = null

    var attachments: List<Attachment>? = null

    var lastResult: Any? = null

    var resumeFlags: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.lastResult = result
        // Stores the Result and sets the sign bit before re-entry, in the same way as its sibling
        // frame.
        this.resumeFlags = resumeFlags or Int.MIN_VALUE
        // Passes null for the list and returns whatever transcodeVideos returns, so a suspension
        // marker or a final value goes straight back to the caller.
        return (editor::transcodeVideos as (ArrayList<Attachment>?, Continuation<Any?>) -> Any?).invoke(null, this)
    }
}
