@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package app.backup2

import com.app.velvilix.ui.backup.services.ExportBackupService
import velvilix.Loader
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

/**
 * Suspend lambda taking two arguments for an export run on the given service.
 */
class ExportBackupLambda(
    val `this$0`: ExportBackupService,
    completion: Continuation<in ExportBackupLambda>?,
) : SuspendLambda(2, completion as Continuation<Any?>?), Function2<Any?, Any?, Any?> {
    var label: Int = 0

    /**
     * Makes a fresh instance bound to the completion, sharing the captured service.
     */
    override external fun create(value: Any?, completion: Continuation<*>): Continuation<Unit>

    /**
     * Entry point for two arguments used by the coroutine builder.
     */
    override external operator fun invoke(p1: Any?, p2: Any?): Any?

    public override external fun invokeSuspend(`$result`: Result<Any?>): Any?

    companion object {
        // Loader.l is called during class initialization, before any external member.
        init {
            Loader.l(1901644073)
        }
    }
}
