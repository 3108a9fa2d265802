@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.contactsync

import com.app.velvilix.util.contactsync.ContactSyncService
import velvilix.Loader
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Holds the suspended state of a contact sync, with the service, a list and two integer counters
 * kept across suspension points.
 */
internal class SyncContactsContinuation(
    val `this$0`: ContactSyncService,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    var `L$0`: ContactSyncService? = null
    var `L$1`: List<*>? = null
    var `I$0` = 0
    var `I$1` = 0
    var result: Any? = null
    var label: Int = 0

    external override fun invokeSuspend(result: Result<Any?>): Any?

    companion object {
        init {
            // Loads the native body of invokeSuspend before the class is first used.
            Loader.l(276809735)
        }
    }
}
