/*
 * Captures a conversation and the chat activity in a two-argument suspend lambda whose create,
 * invoke and invokeSuspend are external and are bound by the companion's init.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package app.chat2

import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.ui.chat.activity.ChatActivity
import velvilix.Loader
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * The continuation cast is unchecked and is allowed by the file's UNCHECKED_CAST suppression; a
 * null continuation passes through as null.
 */
class OpenChatCoroutine(
    @JvmField val conversation: Conversation,
    @JvmField val activity: ChatActivity,
    continuation: Continuation<in OpenChatCoroutine>?
) : SuspendLambda(2, continuation as Continuation<Any?>?), Function2<Any?, Any?, Any?> {

    external override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit>

    external override fun invoke(scope: Any?, completion: Any?): Any?

    public external override fun invokeSuspend(result: Result<Any?>): Any?

    companion object {
        init {
            // Registers the native implementations of this class
            Loader.l(-1554206143)
        }
    }
}
