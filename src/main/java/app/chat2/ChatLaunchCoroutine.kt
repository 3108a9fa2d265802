/*
 * Holds the chat activity, the conversation, an optional bundle and a notification flag as
 * captured state of a two-argument suspend lambda. Its create, invoke and invokeSuspend are
 * external and are bound when the companion's init runs. The suppressions allow it to extend the
 * standard library's internal SuspendLambda and to make the unchecked continuation cast.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package app.chat2

import android.os.Bundle
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.ui.chat.activity.ChatActivity
import velvilix.Loader
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

class ChatLaunchCoroutine(
    @JvmField val activity: ChatActivity,
    @JvmField val conversation: Conversation,
    @JvmField val bundle: Bundle?,
    @JvmField val fromNotification: Boolean,
    continuation: Continuation<in ChatLaunchCoroutine>?
) : SuspendLambda(2, continuation as Continuation<Any?>?), Function2<Any?, Any?, Any?> {

    external override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit>

    external override fun invoke(scope: Any?, completion: Any?): Any?

    public external override fun invokeSuspend(result: Result<Any?>): Any?

    companion object {
        init {
            // Registers the native implementations of this class
            Loader.l(-1102198100)
        }
    }
}
