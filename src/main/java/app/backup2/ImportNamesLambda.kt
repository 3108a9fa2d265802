/*
 * Suspend lambda of two arguments that captures an ImportBackupService and a list of names.
 * create, invoke and invokeSuspend are declared external, so the Kotlin side fixes only the
 * captured values and the arity given to SuspendLambda.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package app.backup2

import com.app.velvilix.ui.backup.services.ImportBackupService
import velvilix.Loader
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

class ImportNamesLambda(
    val `this$0`: ImportBackupService,
    val `$names`: List<String>,
    completion: Continuation<in ImportNamesLambda>?,
) : SuspendLambda(2, completion as Continuation<Any?>?), Function2<Any?, Any?, Any?> {
    override external fun create(value: Any?, completion: Continuation<*>): Continuation<Unit>

    override external operator fun invoke(p1: Any?, p2: Any?): Any?

    public override external fun invokeSuspend(`$result`: Result<Any?>): Any?

    companion object {
        init {
            Loader.l(1021582945)
        }
    }
}
