@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package app.cyrovo

import com.app.velvilix.ui.settings.fragment.privacy.cyrovo.service.CyroVoContentClearingService
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.bumptech.glide.HiddenChat
import velvilix.Loader
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * The clearing service's coroutine block (a two-argument suspend lambda bound to the service).
 */
class CyroVoClearingLambda(
    val service: CyroVoContentClearingService,
    continuation: Continuation<*>?
) : SuspendLambda(2, continuation as Continuation<Any?>?), Function2<Any?, Any?, Any?> {
    companion object {
        init {
            // Registers the native bodies for this class; must run before any external method is
            // called.
            Loader.l(-451736515)
        }
    }
    /** A new run of the block for [completion], on the same service. */
    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        CyroVoClearingLambda(service, completion) as Continuation<Unit>

    override fun invoke(first: Any?, second: Any?): Any? =
        (create(first, second as Continuation<*>) as CyroVoClearingLambda).invokeSuspend(Result.success(Unit))

    /**
     * Clears the hidden chats: each one's messages and files leave the database and the device, and the chat itself
     * is removed; then the service stops.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        XmppConnectionService.xmppConnectionServiceRef?.let { chats ->
            for (conversation in chats.conversations.filter(HiddenChat::isHidden)) {
                chats.clearConversationHistory(conversation, deleteConversation = true, deleteMedia = true)
            }
        }
        service.stopSelf()
        return Unit
    }
}
