@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package app.backup2

import android.net.Uri
import com.app.velvilix.ui.backup.services.ImportBackupService
import velvilix.Loader
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

/**
 * Suspend lambda taking two arguments, which captures the uri to import and the owning service.
 */
class ImportUriLambda(
    val `$uri`: Uri,
    val `this$0`: ImportBackupService,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    var label: Int = 0

    /**
     * Makes a fresh instance bound to the given completion. The captured uri and service are
     * carried into that instance.
     */
    override external fun create(value: Any?, completion: Continuation<*>): Continuation<Unit>

    /**
     * Entry point for a coroutine builder call with two arguments.
     */
    override external operator fun invoke(p1: Any?, p2: Any?): Any?

    public override external fun invokeSuspend(`$result`: Result<Any?>): Any?

    companion object {
        // Runs Loader.l with this class's key before any external member is used.
        init {
            Loader.l(282328838)
        }
    }
}
