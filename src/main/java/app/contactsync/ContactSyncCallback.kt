package app.contactsync

import com.app.velvilix.util.contactsync.ContactSyncService
import velvilix.Loader
import kotlin.jvm.internal.Ref
import io.socket.emitter.Emitter
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Socket listener for contact sync; it holds the service and a shared result holder in which the
 * waiting batch sits.
 */
internal class ContactSyncCallback(
    private val syncService: ContactSyncService,
    private val resultHolder: Ref.ObjectRef<*>
) : Emitter.Listener {
    /** The server's answer (its first argument) resumes the batch waiting in the holder, once. */
    override fun call(vararg args: Any?) {
        @Suppress("UNCHECKED_CAST")
        val waiting = resultHolder.element as? CancellableContinuation<Any?> ?: return
        (resultHolder as Ref.ObjectRef<Any?>).element = null
        if (waiting.isActive) waiting.resume(args.firstOrNull())
    }

    companion object {
        init {
            // Native code must be loaded before any call reaches the external method.
            Loader.l(-72850438)
        }
    }
}
