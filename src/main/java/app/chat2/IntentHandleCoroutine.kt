/*
 * Captures an intent, the chat activity, a Boolean callback and a finish-on-success flag in a
 * two-argument suspend lambda with external bodies. It also nests a listener for conference
 * configuration fetches. The outer class and the listener each register their external methods
 * from their own companion init, so each is bound when its own class is first initialized.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package app.chat2

import android.content.Intent
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.utils.OnConferenceConfigurationFetched
import com.app.velvilix.conversation.main.xml.Element
import com.app.velvilix.ui.chat.activity.ChatActivity
import velvilix.Loader
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

class IntentHandleCoroutine(
    @JvmField val intent: Intent,
    @JvmField val activity: ChatActivity,
    @JvmField val callback: (Boolean) -> Unit,
    @JvmField val finishOnSuccess: Boolean,
    continuation: Continuation<in IntentHandleCoroutine>?
) : SuspendLambda(2, continuation as Continuation<Any?>?), Function2<Any?, Any?, Any?> {

    @JvmField
    var result: Any? = null

    external override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit>

    external override fun invoke(scope: Any?, completion: Any?): Any?

    public external override fun invokeSuspend(result: Result<Any?>): Any?

    class ConferenceConfigListener(
        @JvmField val activity: ChatActivity,
        @JvmField val finishOnSuccess: Boolean,
        @JvmField val intent: Intent
    ) : OnConferenceConfigurationFetched {
        external override fun onConferenceConfigurationFetched(conversation: Conversation)

        external override fun onFetchFailed(conversation: Conversation, element: Element?)

        // A nested class is initialized separately from its outer class, so loading
        // IntentHandleCoroutine does not bind these two callbacks.
        companion object {
            init {
                // Registers the native implementations of this class
                Loader.l(802621848)
            }
        }
    }

    companion object {
        init {
            // Registers the native implementations of this class
            Loader.l(1102402775)
        }
    }
}
