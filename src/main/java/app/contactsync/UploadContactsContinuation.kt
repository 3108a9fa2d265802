@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.contactsync

import com.app.velvilix.util.contactsync.ContactSyncService
import velvilix.Loader
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Holds the suspended state of a contact upload, where only the service is kept across suspension
 * points.
 */
internal class UploadContactsContinuation(
    val `this$0`: ContactSyncService,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    var `L$0`: ContactSyncService? = null
    var result: Any? = null
    var label: Int = 0

    external override fun invokeSuspend(result: Result<Any?>): Any?

    companion object {
        init {
            // Loads the native body of invokeSuspend before the class is first used.
            Loader.l(-2122905320)
        }
    }
}
