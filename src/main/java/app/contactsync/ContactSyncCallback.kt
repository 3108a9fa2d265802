package app.contactsync

import com.app.velvilix.util.contactsync.ContactSyncService
import velvilix.Loader
import kotlin.jvm.internal.Ref
import nv.SocketIo

/**
 * Socket listener for contact sync; it holds the service and a shared result holder that the
 * native call fills in.
 */
internal class ContactSyncCallback(
    private val syncService: ContactSyncService,
    private val resultHolder: Ref.ObjectRef<*>
) : SocketIo.SocketListener {
    external override fun call(args: Array<Any?>?)

    companion object {
        init {
            // Native code must be loaded before any call reaches the external method.
            Loader.l(-72850438)
        }
    }
}
