/*
 * Captures a conversation in a two-argument suspend lambda whose create, invoke and invokeSuspend
 * are external, bound by the companion's init before any instance exists.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package app.chat2

import com.app.velvilix.conversation.main.entities.Conversation
import velvilix.Loader
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * The arity 2 passed to SuspendLambda matches the two parameters of Function2.invoke, a scope and
 * a completion.
 */
class ConversationFetchCoroutine(
    @JvmField val conversation: Conversation,
    continuation: Continuation<in ConversationFetchCoroutine>?
) : SuspendLambda(2, continuation as Continuation<Any?>?), Function2<Any?, Any?, Any?> {

    external override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit>

    external override fun invoke(scope: Any?, completion: Any?): Any?

    public external override fun invokeSuspend(result: Result<Any?>): Any?

    companion object {
        init {
            // Registers the native implementations of this class
            Loader.l(-534393099)
        }
    }
}
