/*
 * Suspend lambda of two arguments that captures a Uri and an ImportBackupService. create, invoke
 * and invokeSuspend are declared external, so the Kotlin side fixes only the captured values and
 * the arity given to SuspendLambda.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package app.backup2

import android.net.Uri
import com.app.velvilix.ui.backup.services.ImportBackupService
import velvilix.Loader
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

class ImportFileLambda(
    val `$uri`: Uri,
    val `this$0`: ImportBackupService,
    completion: Continuation<in ImportFileLambda>?,
) : SuspendLambda(2, completion as Continuation<Any?>?), Function2<Any?, Any?, Any?> {
    override external fun create(value: Any?, completion: Continuation<*>): Continuation<Unit>

    override external operator fun invoke(p1: Any?, p2: Any?): Any?

    public override external fun invokeSuspend(`$result`: Result<Any?>): Any?

    companion object {
        init {
            Loader.l(311446152)
        }
    }
}
