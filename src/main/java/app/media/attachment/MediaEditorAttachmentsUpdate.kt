/*
 * A suspend lambda that writes a fixed attachment list into the editor's attachmentsState and
 * finishes in one step without suspending.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package app.media.attachment

import com.app.velvilix.conversation.main.ui.util.Attachment
import com.app.velvilix.ui.mediaview.editor.EditorViewModel
import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

class MediaEditorAttachmentsUpdate(
    val editor: EditorViewModel,
    val attachments: List<Attachment>,
    completion: Continuation<in MediaEditorAttachmentsUpdate>?
) : SuspendLambda(2, completion as Continuation<Any?>?), Function2<Any?, Any?, Any?> {

    /**
     * getOrThrow rethrows any failure carried in result before the write, so a failed resumption
     * never replaces the state.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        editor.attachmentsState.value = attachments
        return Unit
    }

    /**
     * Builds a fresh instance with the same editor and attachments, and ignores value because this
     * lambda uses no receiver.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return MediaEditorAttachmentsUpdate(
            editor,
            attachments,
            completion as Continuation<in MediaEditorAttachmentsUpdate>
        ) as Continuation<Unit>
    }

    /**
     * Chains create and invokeSuspend with a successful Unit, so calling it as a Function2 applies
     * the update at once and returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation<*>) as MediaEditorAttachmentsUpdate)
            .invokeSuspend(Result.success(Unit))
    }
}
