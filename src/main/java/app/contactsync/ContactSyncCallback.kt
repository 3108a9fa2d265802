package app.contactsync

import com.app.velvilix.util.contactsync.ContactSyncService
import velvilix.Loader
import kotlin.jvm.internal.Ref
import io.socket.emitter.Emitter

/**
 * Socket listener for contact sync; it holds the service and a shared result holder that the
 * native call fills in.
 */
internal class ContactSyncCallback(
    private val syncService: ContactSyncService,
    private val resultHolder: Ref.ObjectRef<*>
) : Emitter.Listener {
    external override fun call(vararg args: Any?)

    companion object {
        init {
            // Native code must be loaded before any call reaches the external method.
            Loader.l(-72850438)
        }
    }
}
